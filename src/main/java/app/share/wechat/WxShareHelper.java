/*
 * Keeps static state for a Tencent share flow: the registered listener, the active ShareCallback
 * and an optional temporary file path. ShareCallback reacts to each of the three share outcomes by
 * deleting that temporary file if it exists, then showing a toast for the outcome. The path must
 * be set before an outcome arrives for the cleanup to take effect.
 */
package app.share.wechat;

import android.content.Context;

import java.io.File;

import l.helper.common.util.DesUtils;

public final class WxShareHelper {
    public static com.tencent.tauth.Tencent uiListener;
    public static ShareCallback shareCallback;
    /**
     * Read by every ShareCallback outcome; when it is null, no file is deleted.
     */
    public static String tempFilePath;

    public static final class ShareCallback implements com.tencent.tauth.IUiListener {
        public final Context context;

        @Override
        public void onError(com.tencent.tauth.UiError uiError) {
            String str = WxShareHelper.tempFilePath;
            if (str != null) {
                File file = new File(str);
                if (file.exists()) {
                    file.delete();
                }
            }
            // The cleanup above runs before the toast, the same order as in onComplete and
            // onCancel; the toast text means "share failed".
            DesUtils.showToast(this.context, "分享失败");
        }

        @Override
        public void onComplete(Object result) {
            String str = WxShareHelper.tempFilePath;
            if (str != null) {
                File file = new File(str);
                if (file.exists()) {
                    file.delete();
                }
            }
            DesUtils.showToast(this.context, "分享成功");
        }

        @Override
        public void onCancel() {
            String str = WxShareHelper.tempFilePath;
            if (str != null) {
                File file = new File(str);
                if (file.exists()) {
                    file.delete();
                }
            }
            DesUtils.showToast(this.context, "取消分享");
        }

        public ShareCallback(Context context) {
            this.context = context;
        }
    }
}
