package app.photo.unlock;

import android.util.Log;

/**
 * Shared stateless progress callback that only logs the percentage.
 */
public final class UploadProgressLogger implements l.d0.a.d.j
{
 public static final UploadProgressLogger INSTANCE = new UploadProgressLogger();

 @Override
 public final void a(String key, double percent)
 {
  Log.e("==``", "上传进度" + percent);
 }
}
