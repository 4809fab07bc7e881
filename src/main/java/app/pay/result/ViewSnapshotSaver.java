/*
 * Permission action that renders a view into a bitmap and saves it as a PNG in a potato folder on
 * external storage, named by the current time in milliseconds. On success it asks the media
 * scanner to index the file and shows a saved tip; when writing fails it shows a failure tip. All
 * the work runs in onAction on the calling thread, and only the toasts are posted to the main
 * looper.
 */
package app.pay.result;

import com.yanzhenjie.permission.Action;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import app.util2.ToastRunnable;
import kotlin.jvm.internal.Intrinsics;

public final class ViewSnapshotSaver implements Action<List<String>> {
    public final Activity activity;
    public final View view;

    @Override
    public final void onAction(List<String> o) {
        Activity act = activity;
        View view = this.view;
        List data = (List) o;
        Intrinsics.checkNotNullParameter(act, "$act");
        Intrinsics.checkNotNullParameter(view, "$view");
        // The bitmap matches the view's measured size; an unmeasured view has zero width or
        // height, which createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        Intrinsics.checkNotNullExpressionValue(bitmap, "bitmap");
        String dir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/potato";
        File dirFile = new File(dir);
        // mkdir creates only the last folder and its result is not checked; if it fails, the
        // failure surfaces as FileNotFoundException below.
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            dirFile.mkdir();
        }
        String str = dir + "/" + System.currentTimeMillis() + ".png";
        File fileResult = null;
        try {
            fileResult = new File(str);
            // If a file with the same timestamp name already exists, it is removed before writing.
            if (fileResult.exists()) {
                fileResult.delete();
            }
            FileOutputStream out = new FileOutputStream(str);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // close runs even when compress or flush throws, and its own IOException is caught
                // below.
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            fileResult = null;
        } catch (IOException e) {
            e.printStackTrace();
            fileResult = null;
        }
        // Either catch sets fileResult to null, so the failure tip covers every write error.
        if (fileResult != null && fileResult.exists()) {
            Uri picuri = Uri.fromFile(fileResult);
            act.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", picuri));
            String tip = "保存成功";
            if (!TextUtils.isEmpty(tip)) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(act, tip, 0));
            }
        } else {
            String str2 = "保存失败";
            if (!TextUtils.isEmpty(str2)) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(act, str2, 0));
            }
        }
    }

    public ViewSnapshotSaver(Activity activity, View view) {
        this.activity = activity;
        this.view = view;
    }
}
