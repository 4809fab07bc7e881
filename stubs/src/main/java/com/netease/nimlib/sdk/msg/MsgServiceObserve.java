/*
 * Holds one observer list per event kind. The observe methods edit these lists through toggle, and
 * tell walks them on the main thread. The lists are static, so every instance shares them.
 */
package com.netease.nimlib.sdk.msg;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.model.AttachmentProgress;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.msg.model.RevokeMsgNotification;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for NIM's MsgServiceObserve (the NetEase NIM SDK is not served): the message observers.
 * MsgService tells them what happened, on the main thread as the real SDK does: each observer
 * registered when the call runs. Registering an observer twice keeps one registration.
 */
public class MsgServiceObserve {
    static final List<Observer<List<IMMessage>>> RECEIVE = new CopyOnWriteArrayList<>();
    static final List<Observer<IMMessage>> STATUS = new CopyOnWriteArrayList<>();
    static final List<Observer<List<RecentContact>>> RECENT = new CopyOnWriteArrayList<>();
    static final List<Observer<RevokeMsgNotification>> REVOKE = new CopyOnWriteArrayList<>();
    static final List<Observer<AttachmentProgress>> PROGRESS = new CopyOnWriteArrayList<>();

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        toggle(RECEIVE, observer, register);
    }

    public void observeMsgStatus(Observer<IMMessage> observer, boolean register) {
        toggle(STATUS, observer, register);
    }

    public void observeRecentContact(Observer<List<RecentContact>> observer, boolean register) {
        toggle(RECENT, observer, register);
    }

    public void observeRevokeMessage(Observer<RevokeMsgNotification> observer, boolean register) {
        toggle(REVOKE, observer, register);
    }

    public void observeAttachmentProgress(Observer<AttachmentProgress> observer, boolean register) {
        toggle(PROGRESS, observer, register);
    }

    private static <T> void toggle(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        observers.remove(observer);
        if (register) {
            observers.add(observer);
        }
    }

    static <T> void tell(List<Observer<T>> observers, T event) {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Observer<T> observer : observers) {
                observer.onEvent(event);
            }
        });
    }
}
