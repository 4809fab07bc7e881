/*
 * Sends a feedback form once its attached files have uploaded. The UploadManager built here
 * reports back to this object. On success, the uploaded file keys are added to the form, and the
 * form is posted to the server with this same object as the HTTP callback. The server's reply
 * reaches onSuccessData, which runs the caller's completion function. The form travels as the
 * upload tag, so that tag must be a JSONObject or null.
 */
package app.photo.unlock;

import android.app.Activity;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackUploadTask extends BaseHttpCallback<String> implements UploadListener
{
 public final Activity activity;
 public final Function0<Unit> onSuccess;
 public UploadManager<JSONObject> uploader;

 public FeedbackUploadTask(Activity activity, Function0<Unit> suc, LoadingView listener)
 {
  super(listener, 0, null, 6);
  Intrinsics.checkNotNullParameter(activity, "activity");
  Intrinsics.checkNotNullParameter(suc, "suc");
  Intrinsics.checkNotNullParameter(listener, "listener");
  this.activity = activity;
  onSuccess = suc;
  uploader = new UploadManager<JSONObject>(activity, listener, this);
 }

/*---------------------------
 * UploadListener interface
---------------------------*/

 @Override
 public void onSuccess(Object tag, List data)
 {
  // The tag is the form itself. A null tag skips the post and ends in the error toast below.
  JSONObject postData = (JSONObject) tag;
  Intrinsics.checkNotNullParameter(data, "data");
  JSONArray backfiles = new JSONArray();
  // Each uploaded file's key becomes one entry of the images array, in the order of the upload
  // list.
  for (UpLoadFileMode upLoadFileMode : (List<UpLoadFileMode>) data)
  {
   backfiles.add(upLoadFileMode.getFileKey());
  }
  if (postData != null)
  {
   postData.put("images", backfiles);
  }
  if (postData == null)
  {
   showToast("数据异常");
  }
  else {
   // Because this object is also the HTTP callback, the server's answer comes back through
   // onSuccessData below.
   ApiClient.postDefaults$default(ApiClient.instance, "https://files.example/app/other/feedback", postData,
   null, this, false, 16);
  }
 }

 @Override
 public void onFailure(Object tag)
 {
  JSONObject jSONObject = (JSONObject) tag;
  showToast("上传文件错误");
}

 @Override
 public void onSuccessData(String data, int requestCode)
 {
  String str = (String) data;
  onSuccess.invoke();
 }

}
