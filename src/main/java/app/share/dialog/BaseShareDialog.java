package app.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import app.helper.ChatHelper;
import app.share.wechat.WxShareRunnable;
import app.share.wechat.WxWeChatContent;
import app.ui.dialog.BaseDialog;

/**
 * The share sheet's base: it holds what showShareDialog was given and shares it as a web page to
 * WeChat or as text to QQ. Subclasses give the layout and wire its buttons.
 */
public abstract class BaseShareDialog extends BaseDialog implements View.OnClickListener {
    public final Activity activity;
    public String title;
    public String content;
    public String url;

    public BaseShareDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1.0;
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    public void showShareDialog(Context context, String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
        show();
    }

    /**
     * Shows only the buttons of the apps that are installed, each with its spacer.
     */
    public void updateButtonVisibility(LinearLayout wechatButton, LinearLayout qqButton, Space wechatSpace, Space qqSpace) {
        int wechat = ChatHelper.isPackageInstalled(activity, "com.tencent.mm") ? View.VISIBLE : View.GONE;
        int qq = ChatHelper.isPackageInstalled(activity, "com.tencent.mobileqq") ? View.VISIBLE : View.GONE;
        wechatButton.setVisibility(wechat);
        qqButton.setVisibility(qq);
        if (wechatSpace != null) {
            wechatSpace.setVisibility(wechat);
        }
        if (qqSpace != null) {
            qqSpace.setVisibility(qq);
        }
    }

    public void shareToWeChat() {
        WxWeChatContent share = new WxWeChatContent(activity, 0);
        share.title = title;
        share.description = content;
        share.url = url;
        // The thumbnail may be read from the network, so the message is built off the main thread.
        new Thread(new WxShareRunnable(share, 1)).start();
    }

    public void shareToQQ() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage("com.tencent.mobileqq");
        intent.putExtra(Intent.EXTRA_TEXT, title + "\n" + content + "\n" + url);
        activity.startActivity(intent);
    }
}
