/*
 * Carries the title, description, thumbnail and URL for a WeChat webpage share. getThumbData turns
 * the thumbnail into image bytes, falling back to a bundled default image. compressBitmap
 * re-encodes a bitmap until it fits under 32 KB or the quality steps run out. Fields are public
 * and are set directly by callers after construction.
 */
package app.share.wechat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.net.URL;

/**
 * 分享的内容类
 */
public class WxWeChatContent {
    public Context context;
    public java.lang.String title = "";
    public java.lang.String description = "";
    public android.graphics.Bitmap thumbnail = null;
    public java.lang.String url = "";

    public WxWeChatContent(Context context, int mode){
        this.context = context;
    }
    /**
     * 获取缩略图，2131624262 为默认图片资源
     */
    public byte[] getThumbData() {
        byte[] data = null;
        Bitmap bitmap = thumbnail;
        try {
            if (bitmap == null && !TextUtils.isEmpty("")) {
                bitmap = BitmapFactory.decodeStream(new URL("").openStream());
            }
            // A missing or zero-byte bitmap is replaced by the bundled default image. An image
            // that compresses to more than 32 KB is also replaced by the compressed default image.
            if (bitmap == null || bitmap.getByteCount() <= 0) {
                Bitmap bitmaphe = BitmapFactory.decodeResource(context.getResources(), 2131624262, null);
                data = compressBitmap(bitmaphe);
                //限制32k
                if (data.length > 32 * 1024) {
                    data = compressBitmap(BitmapFactory.decodeResource(context.getResources(), 2131624262, null));
                }
            } else {
                data = compressBitmap(bitmap);
                if (data.length > 32 * 1024) {
                    data = compressBitmap(BitmapFactory.decodeResource(context.getResources(), 2131624262, null));
                }
            }
        } catch (Exception e) {
            // Any decoding or compression failure falls through to the default image. That
            // fallback is not guarded, so an exception here propagates to the caller.
            e.printStackTrace();
            //如果图片无法加载，采用默认图片
            return compressBitmap(BitmapFactory.decodeResource(context.getResources(), 2131624262, null));
        }
        return data;
    }

    //PNG-二进制压缩
    public byte[] compressBitmap(Bitmap original) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts as lossless PNG, where the quality value has no effect. Only if the result is
        // over 32 KB does it switch to JPEG.
        int quality = 100;
        original.compress(Bitmap.CompressFormat.PNG, quality, baos);
        // JPEG quality runs 100, 90, ... 10, then 1, then stops. That is at most eleven JPEG
        // attempts, and the last result is returned even if it is still over 32 KB.
        while (baos.toByteArray().length > 32 * 1024 && quality > 0) {
            baos.reset();
            //jpg不支持透明
            original.compress(Bitmap.CompressFormat.JPEG, quality, baos);
            // After quality 10, subtracting 10 gives 0, which is clamped to 1. After quality 1 it
            // becomes -1, which ends the loop.
            if (quality != 1) {
                quality = quality - 10 > 0 ? quality - 10 : 1;
            }else{
                quality = -1;
            }
        }
        return baos.toByteArray();
    }
}
