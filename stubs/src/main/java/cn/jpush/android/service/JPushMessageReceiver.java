package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.CustomMessage;
import standin.PushService;

/**
 * Stand-in for JPush's JPushMessageReceiver (cn.jpush.android, not served): a custom message that the push service
 * (standin.PushService) delivers as its broadcast is handed to onMessage.
 */
public abstract class JPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (PushService.RECEIVE_MESSAGE.equals(intent.getAction())) {
            CustomMessage message = new CustomMessage();
            message.messageId = intent.getStringExtra(PushService.MESSAGE_ID);
            message.extra = intent.getStringExtra(PushService.EXTRA);
            onMessage(context, message);
        }
    }

    public void onMessage(Context context, CustomMessage message) {
    }
}
