/*
 * On each event, casts the payload to a List and sends the activity ErrorInfo(15) through
 * onMessageEvent. This is the same call LoginStatusObserver makes after login.
 */
package app.ui.observer;

import com.braravel.potato.ui.activity.MainActivity;
import com.netease.nimlib.sdk.Observer;

import java.io.Serializable;
import java.util.List;

import app.model.event.ErrorInfo;

import kotlin.jvm.internal.Intrinsics;

public final class MessageListObserver implements Observer, Serializable {


    public final MainActivity activity;

    public MessageListObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onEvent(Object event) {
        final MainActivity activity = this.activity;
        final List imMessages = (List) event;
        final int homeIndex = MainActivity.HOME_INDEX;
        // Throws if the observer was built with a null activity.
        Intrinsics.checkNotNullParameter(activity, "this$0");


        activity.onMessageEvent(new ErrorInfo(15));
    }
}
