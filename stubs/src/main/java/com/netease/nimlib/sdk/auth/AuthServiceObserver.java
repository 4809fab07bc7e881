package com.netease.nimlib.sdk.auth;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.StatusCode;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for NIM's AuthServiceObserver (the NetEase NIM SDK is not served): online status
 * observers, told on the main thread after the call that changed the status, as the SDK reports
 * once its server has answered: those registered by then hear it.
 */
public class AuthServiceObserver {
    private static final List<Observer<StatusCode>> STATUS = new CopyOnWriteArrayList<>();

    public void observeOnlineStatus(Observer<StatusCode> observer, boolean register) {
        STATUS.remove(observer);
        if (register) {
            STATUS.add(observer);
        }
    }

    static void notifyStatus(StatusCode code) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<StatusCode> observer : STATUS) {
                observer.onEvent(code);
            }
        });
    }
}
