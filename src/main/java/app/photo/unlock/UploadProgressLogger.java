/*
 * Shared upload progress handler that writes every reported percentage to the error log under a
 * fixed tag.
 */
package app.photo.unlock;

import android.util.Log;

import com.qiniu.android.storage.UpProgressHandler;

public final class UploadProgressLogger implements UpProgressHandler
{
 public static final UploadProgressLogger INSTANCE = new UploadProgressLogger();

 @Override
 public final void progress(String key, double percent)
 {
  Log.e("==``", "上传进度" + percent);
 }
}
