/*
 * Handles the completion of one file upload for an UploadManager, using the file key and token
 * captured when it was created. On success it marks the matching entry in the manager's file list
 * as uploaded. Once every entry is marked, it passes the manager's tag and the full file list to
 * the manager's listener. On failure it reports the token, status code and error through the
 * manager, then notifies the listener and hides the loading view. When a fail message is set, it
 * posts that message on the main thread.
 */
package app.photo.unlock;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.base.web.callback.LoadingView;
import app.util.text.AppHelpers;

import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class UploadResultListener implements UpCompletionHandler
{
 public final UploadManager owner;
 public final String fileKey;
 public final String token;

 public UploadResultListener(UploadManager uploadmanager, String filekey, String str)
 {
  owner = uploadmanager;
  fileKey = filekey;
  token = str;
 }

 @Override
 public final void complete(String key, ResponseInfo respInfo, JSONObject jsonData)
 {
  UploadManager uploadmanager = owner;
  String filekey = fileKey;
  String str = token;
  UploadManager uploadmanager1 = uploadmanager;
  Intrinsics.checkNotNullParameter(uploadmanager1, "this$0");
  Intrinsics.checkNotNullParameter(filekey, "$fileKey");
  Intrinsics.checkNotNullParameter(str, "$token");
  if (respInfo.isOK())
  {
   int i = 0;
   int size = uploadmanager1.files.size();
   boolean flag = true;
   // mark this file as uploaded and check whether all files are done
   for (i = 0; i < size; i++)
   {
    // Every entry is compared, so duplicate keys are all marked. The loop continues past the match
    // so that flag sees the state of every file.
    if (Intrinsics.areEqual(((UpLoadFileMode) uploadmanager1.files.get(i)).getFileKey(), filekey))
    {
     ((UpLoadFileMode) uploadmanager1.files.get(i)).setUpLoad(true);
    }
    if (!((UpLoadFileMode) uploadmanager1.files.get(i)).isUpLoad())
    {
     flag = false;
    }
   }
   Log.e("==``", String.valueOf(flag));
   // With three files, the listener fires from whichever completion marks the last one, regardless
   // of the order in which they finish.
   if (flag)
   {
    UploadListener uploadlistener = uploadmanager1.listener;
    if(uploadlistener != null)
     uploadlistener.onSuccess(uploadmanager1.tag, uploadmanager1.files);
   }
  }
  else
  {
   // A single failed file triggers onFailure at once, without waiting for the other uploads to
   // finish.
   uploadmanager1.reportUploadError(str, respInfo.statusCode, respInfo.error);
   UploadListener uploadlistener = uploadmanager1.listener;
   if(uploadlistener != null)
    uploadlistener.onFailure(uploadmanager1.tag);
   LoadingView loadingView = uploadmanager1.loadingView;
   if(loadingView != null)
    loadingView.disLoading();
   Context context = uploadmanager1.context;
   String errorMessage = uploadmanager1.failMessage;
   if (context != null && !TextUtils.isEmpty(errorMessage))
   {
    AppHelpers.postContextTask(context, errorMessage, 0, new Handler(Looper.getMainLooper()));
   }
  }
 }
}
