package app.net;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

public final class PushTagAliasCallback implements TagAliasCallback {
    public final PushAliasTask owner;
    public final boolean notifyServer;

    public PushTagAliasCallback(PushAliasTask pushAliasTask, boolean notifyServer) {
        this.owner = pushAliasTask;
        this.notifyServer = notifyServer;
    }

    @Override
    public final void gotResult(int code, String alias, Set tags) {
        PushAliasTask owner = this.owner;
        boolean notifyServer = this.notifyServer;

        // A timeout (6002) posts the owning task again after 500 ms on the main handler. Other
        // failures, such as an invalid alias, would fail again and are not retried.
        if (code != 0) {
            // 超时后延迟重试
            if (code == 6002) {
                PushAliasTask.mainHandler.postDelayed(owner, 500L);
            }
        } else if (notifyServer) {
            // 16：最后一个参数取默认值
            ApiClient.postDefaults$default(ApiClient.instance, "https://image.api.example/potato/userOperation/pushNewUserInfo", null, null, new ResetPushFlagHandler(), false, 16);
        }
    }
}
