package standin;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the push service (JPush's servers and the connection its SDK keeps on the device): a device
 * binds an alias (JPushInterface.setAlias), a server pushes a custom message to an alias, and the device bound
 * to it gets the message as the broadcast its receiver registers for, on the main thread. A message to an
 * alias that no device holds is dropped.
 */
public final class PushService {
    /** The broadcast the SDK hands a custom message to the app's receiver with, and its extras. */
    public static final String RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    public static final String MESSAGE_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA = "cn.jpush.android.EXTRA";

    static final Map<String, Context> devices = new HashMap<>();

    private PushService() {
    }

    /** The device now answers to this alias only; an empty alias unbinds it. */
    public static synchronized void bind(Context context, String alias) {
        Context device = context.getApplicationContext();
        devices.values().removeIf(d -> d == device);
        if (alias != null && !alias.isEmpty()) {
            devices.put(alias, device);
        }
    }

    /** Pushes a custom message (its id and payload) to the device bound to the alias, if one is. */
    public static synchronized void send(String alias, String messageId, String extra) {
        Context device = alias == null ? null : devices.get(alias);
        if (device == null) {
            return;
        }
        Intent intent = new Intent(RECEIVE_MESSAGE).addCategory(device.getPackageName()).setPackage(device.getPackageName())
                .putExtra(MESSAGE_ID, messageId).putExtra(EXTRA, extra);
        new Handler(Looper.getMainLooper()).post(() -> device.sendBroadcast(intent));
    }
}
