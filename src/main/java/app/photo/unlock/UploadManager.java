/*
 * Prepares local photos and videos for upload and asks the server for an upload token for each
 * one. Each selected item becomes an UpLoadFileMode holding its local path, a type of 1 for an
 * image or 2 for a video, and a width and height. Its file extension goes into a request body.
 * That body, with the extensions array and an overall type, is posted with the caller's token. The
 * reply is handled by UploadTokenCallback, which reads this manager's files, tag, listener,
 * loading view, context and failMessage, so these are state shared between the request and its
 * reply. Upload errors can also be sent as an analytics event.
 */
package app.photo.unlock;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.config.PictureMimeType;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;
import com.umeng.analytics.MobclickAgent;
import app.photo.PictureHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;

import kotlin.text.StringsKt;


/**
 * T is the caller's tag type; the tag is handed back through UploadListener so the caller can tell
 * which upload finished.
 */
public final class UploadManager<T> {
    public final Context context;
    /**
     * Holds one entry per media from the last upload call, in input order; the token reply is
     * matched to it by index, so that order must not change.
     */
    public final List<UpLoadFileMode> files;
    /**
     * Fixed, non-empty text posted as a toast on the failure paths in UploadTokenCallback.
     */
    public final String failMessage;
    public final UploadListener<T> listener;
    public final LoadingView loadingView;
    public T tag;

    /**
     * The loading view and listener may be null and are checked before each use; context is used
     * without a check.
     */
    public UploadManager(Context context, LoadingView loadingView, UploadListener<T> uploadListener) {
        this.context = context;
        this.loadingView = loadingView;
        this.listener = uploadListener;
        this.files = new ArrayList<>();
        this.failMessage = "哎哟，不小心失败了哟~";
    }

    /**
     * Starting a second upload before the first token reply arrives resets files and replaces tag,
     * so that reply would pair its tokens with the second call's files.
     */
    public final void upload(String token, List<LocalMedia> needUpData, T tag) {
        this.tag = tag;
        files.clear();
        LoadingView loadingView = this.loadingView;
        if (loadingView != null) {
            loadingView.showLoading("文件上传...");
        }
        JSONObject params = new JSONObject();
        JSONArray extensions = new JSONArray();
        // Set to 2 as soon as isHasVideo is true for any item, otherwise it stays 1.
        int uploadType = 1;
        // Each media adds exactly one file entry and one extension entry, so extensions[i] and
        // files[i] describe the same item.
        for (LocalMedia media : needUpData) {
            UpLoadFileMode mode = new UpLoadFileMode();
            String path = PictureHelper.pathOf(media);
            mode.setLoctionPath(path);
            boolean isVideo = PictureMimeType.isHasVideo(media.getMimeType());
            int pathLength = 0;
            // Videos keep the dimensions the picker recorded; only images are measured here.
            if (isVideo) {
                mode.setType(2);
                mode.setWidth(media.getWidth());
                mode.setHeight(media.getHeight());
            } else {
                mode.setType(1);
                Context context = this.context;
                Bitmap bitmap;
                // With no local path, a blank 1080x1920 bitmap is created, so the size recorded is
                // 1080 by 1920.
                if (path == null) {
                    bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    int widthPixels = context.getResources().getDisplayMetrics().widthPixels;
                    int heightPixels = context.getResources().getDisplayMetrics().heightPixels;
                    int outHeight = options.outHeight;
                    int outWidth = options.outWidth;
                    int sampleSize;
                    if (outHeight <= heightPixels && outWidth <= widthPixels) {
                        sampleSize = 1;
                    } else {
                        int halfHeight = outHeight / 2;
                        int halfWidth = outWidth / 2;
                        for (sampleSize = 1; halfHeight / sampleSize >= heightPixels && halfWidth / sampleSize >= widthPixels; sampleSize *= 2) {}
                    }
                    options.inSampleSize = sampleSize;
                    options.inJustDecodeBounds = false;
                    bitmap = BitmapFactory.decodeFile(path, options);
                }
                // decodeFile returns null when the file cannot be decoded, and the recorded size
                // then falls back to 1080 by 1920.
                mode.setWidth(bitmap != null ? bitmap.getWidth() : 1080);
                mode.setHeight(bitmap != null ? bitmap.getHeight() : 1920);
            }
            mode.setType(PictureMimeType.isHasVideo(media.getMimeType()) ? 2 : 1);
            files.add(mode);
            // Extension is the text after the last dot of the local path
            int extensionStart = (path != null ? StringsKt.lastIndexOf(path, ".", StringsKt.getLastIndex(path), false) : 0) + 1;
            if (path != null) {
                pathLength = path.length();
            }
            // For "/a/b.jpg" the start is 5 and "jpg" is added; a path ending in a dot, or a null
            // path (start 1, length 0), adds an empty string; a path with no dot gives start 0, so
            // the whole path is added.
            if (extensionStart < pathLength) {
                String extension;
                if (path != null) {
                    extension = path.substring(extensionStart);
                } else {
                    extension = null;
                }
                // Writing at size() puts the entry in the next position, keeping its index equal
                // to the file's index.
                extensions.set(extensions.size(), extension);
            } else {
                extensions.set(extensions.size(), "");
            }
            if (PictureMimeType.isHasVideo(media.getMimeType())) {
                uploadType = 2;
            }
        }
        params.put("extensions", extensions);
        params.put("type", uploadType);
        // Nothing is returned here; success, failure and the listener calls all happen later in
        // UploadTokenCallback.
        ApiClient.instance.post("https://image.service.example/app/other/uploadToken", params, token,
                new UploadTokenCallback(this), false);
    }

    /**
     * Sends the Umeng event "up_err". Only whether a token is present is sent, and a null message
     * is replaced by placeholder text; a null code becomes the text "null".
     */
    public final void reportUploadError(String str, Integer num, String str2) {
        Map<String, String> eVar = new HashMap<>();
        eVar.put("token", str == null ? "未知token" : "present");
        eVar.put("code", String.valueOf(num));
        eVar.put("err", str2 == null ? "未知错误" : str2);
        MobclickAgent.onEvent(this.context, "up_err", eVar);
    }
}
