/*
 * Builds a WeChat webpage share request from a WxWeChatContent and posts a WxSendRunnable to the
 * main handler, which performs the actual send. The message, thumbnail and scene are prepared
 * inside run, so the bitmap decoding and compression in getThumbData happen on whatever thread
 * runs this.
 */
package app.share.wechat;

import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import app.util.text.AppHelpers;

public final class WxShareRunnable implements Runnable {
    public final WxWeChatContent content;
    public final int scene;

    @Override
    public final void run() {
        int i;
        String str;
        WxWeChatContent content = this.content;
        int scene = this.scene;
        WXMediaMessage wXMediaMessage = new WXMediaMessage();
        WXWebpageObject wXWebpageObject = new WXWebpageObject();
        // An empty content URL falls back to a fixed page, so webpageUrl is never empty.
        if (!TextUtils.isEmpty(content.url)) {
            str = content.url;
        } else {
            str = "http://www.baidu.com";
        }
        wXWebpageObject.webpageUrl = str;
        wXMediaMessage.mediaObject = wXWebpageObject;
        wXMediaMessage.title = content.title;
        // The description is copied into both messageExt and description.
        wXMediaMessage.messageExt = content.description;
        wXMediaMessage.description = content.description;
        // When getThumbData returns null, the thumbData field is left unset.
        byte[] thumbData = content.getThumbData();
        if (thumbData != null) {
            wXMediaMessage.thumbData = thumbData;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "weixin" followed by the current time in milliseconds, which
        // distinguishes successive requests.
        StringBuilder newBuilderWithString = AppHelpers.newBuilderWithString("weixin");
        newBuilderWithString.append(System.currentTimeMillis());
        req.transaction = newBuilderWithString.toString();
        req.message = wXMediaMessage;
        // Maps the caller's scene onto the SDK's scene values: 1 becomes 0 (chat session), 2
        // becomes 1 (timeline), and any other value becomes 2 (favorites).
        if (scene != 1) {
            i = 2;
            if (scene == 2) {
                i = 1;
            }
        } else {
            i = 0;
        }
        req.scene = i;
        WxApiHolder.mainHandler.post(new WxSendRunnable(req));
    }

    public WxShareRunnable(WxWeChatContent wxWeChatContent, int i) {
        this.content = wxWeChatContent;
        this.scene = i;
    }
}
