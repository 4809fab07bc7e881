package com.netease.nimlib.sdk.team;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for NIM's TeamServiceObserver (the NetEase NIM SDK is not served): told on the main
 * thread when the logged-in account leaves a team, is removed from it, or it is dismissed.
 */
public class TeamServiceObserver {
    private static final List<Observer<Team>> REMOVE = new CopyOnWriteArrayList<>();

    public void observeTeamRemove(Observer<Team> observer, boolean register) {
        REMOVE.remove(observer);
        if (register) {
            REMOVE.add(observer);
        }
    }

    static void notifyRemove(Team team) {
        for (Observer<Team> observer : REMOVE) {
            new Handler(Looper.getMainLooper()).post(() -> observer.onEvent(team));
        }
    }
}
