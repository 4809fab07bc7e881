/*
 * Fetches resource lists of two types, caches them in ResLists and hands them to a callback.
 * loadResources first checks the cached list for the given type and returns it without a request
 * when it is non-empty. Otherwise it posts the type name to the server with this object as the
 * callback, having first set requestCode so that onSuccessData knows which cache list to refill.
 * The loading2 flag from each call decides whether the loading view and toasts appear, so a silent
 * load shows neither.
 */
package app.photo.unlock;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.mvp.mode.tool.ResMode;
import com.lzy.okgo.request.base.Request;

import app.base.web.callback.LoadingView;
import app.mvp.tool.ResLists;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResourceLoader extends BaseHttpCallback<ResFatherMode>
{
 public final Function1<List<ResMode>, Unit> onResult;
 public boolean loading2;

 public ResourceLoader(LoadingView listener, Function1<? super List<ResMode>, Unit> action)
 {
  super(listener, 0, null, 6);
  Intrinsics.checkNotNullParameter(listener, "listener");
  Intrinsics.checkNotNullParameter(action, "action");
  // The cast only narrows the generic wildcard; the same function object is stored.
  onResult = (Function1<List<ResMode>, Unit>) (Function1) action;
 }

 @Override
 public void onStart(Request request)
 {
  if (loading2)
  {
   LoadingView loadingView = loading;
   if (loadingView != null) {
    loadingView.showLoading(getHintStr());
   }
  }
 }

 @Override
 public void showToast(String str)
 {
  Intrinsics.checkNotNullParameter(str, "str");
  if (loading2) {
   super.showToast(str);
  }
 }

 @Override
 public void onSuccessData(ResFatherMode tag, int requestCode)
 {
  ResFatherMode resFatherMode = (ResFatherMode) tag;
  // A reply missing the DYNAMIC list for type 1, or the PROFESSION list for type 2, ends in the
  // error toast. That toast stays silent unless loading2 is set.
  if ((requestCode == 1 && (resFatherMode == null ? null : resFatherMode.getDYNAMIC()) == null) || (requestCode == 2 && (resFatherMode == null ? null : resFatherMode.getPROFESSION()) == null))
   showToast("数据异常");
  else {
   Object obj;
   // Any other requestCode returns without calling onResult.
   if (requestCode != 1) {
    if (requestCode != 2)
    {
     return;
    }
    ResLists resLists = ResLists.INSTANCE;
    ArrayList<ResMode> list = ResLists.type2Items;
    // The shared cache list is cleared and refilled in place, and onResult receives that same list
    // object.
    list.clear();
    Intrinsics.checkNotNull(resFatherMode);
    obj = resFatherMode.getPROFESSION();
    Intrinsics.checkNotNull(obj);
    list.addAll((List < ResMode >)obj);
    onResult.invoke(list);
   } else {
    ResLists resLists = ResLists.INSTANCE;
    ArrayList<ResMode> list = ResLists.type1Items;
    list.clear();
    Intrinsics.checkNotNull(resFatherMode);
    obj = resFatherMode.getDYNAMIC();
    Intrinsics.checkNotNull(obj);
    list.addAll((List < ResMode >)obj);
    onResult.invoke(list);
   }
  }
 }

 // serves cached lists when present, otherwise requests them from the server
 public final void loadResources(boolean isLoading, int type)
 {
  loading2 = isLoading;
  // Set before posting so onSuccessData picks the branch for this type.
  requestCode = type;
  ResLists resLists = ResLists.INSTANCE;
  List<ResMode> listByType2 = ResLists.listByType(type);
  // Types other than 1 or 2 still post, but onSuccessData drops their response.
  String str = type == 1 ? "DYNAMIC" : type == 2 ? "PROFESSION" : "";
  // An empty cached list counts as not loaded, so a server reply with an empty list leads to
  // another request on the next call.
  if(listByType2.size() <= 0)
  {
   JSONObject jSONObject = new JSONObject();
   jSONObject.put("type", str);
   ApiClient.postDefaults$default(ApiClient.instance, "https://files.example/app/other/queryResPoList", jSONObject,
    null, this, false, 16);
  }
  else {
   onResult.invoke(listByType2);
  }
 }

}
