/*
 * Publishes a new dynamic with optional location and media, and handles the manual-review path.
 * publish validates the input, stores every argument and builds the request JSON. It then either
 * sends the JSON at once or hands it to UploadManager, whose onSuccess feeds the uploaded files
 * into sendDynamic. sendDynamic posts to the normal issue endpoint with this object as callback,
 * or, while auditing is true, to the audit endpoint with a separate callback. A flagged post sets
 * auditing and fills the audit dialog. onCircleStop then republishes the stored fields, while
 * onCircleStart drops the post and closes the activity.
 */
package app.circle.dynamic.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.model.LatLng;
import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.mvp.controller.circle.CircleAgreementController;
import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.base.web.callback.LoadingView;
import app.circle.dialog.CircleAuditDialog;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import app.ui.callback.circle.CircleStateCallback;
import app.user.setting.UserSettingUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class DynamicIssuePresenter extends BaseHttpCallback<DynamicMode> implements UploadListener, CircleStateCallback {

    /**
     * These fields hold the arguments of the last publish call that passed validation, so
     * onCircleStop can repeat that call unchanged.
     */
    public CircleAgreementController agreementController;
    public String content;
    public Object location;
    public String address;
    public ArrayList<LocalMedia> images;
    /**
     * Stays true from a flagged response until the audit request succeeds or onCircleStart runs,
     * and selects the endpoint in sendDynamic.
     */
    public boolean auditing;
    public UploadManager<JSONObject> uploader;
    public CircleAuditDialog dialog;
    public int mayComment;
    public int mayLook;
    public final Activity activity;

    public DynamicIssuePresenter( Activity activity, LoadingView listener) {
        super(listener, 0, (String)null, 6);
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(listener, "listener");
        uploader = new UploadManager(activity, listener, this);
        dialog = new CircleAuditDialog(activity, (CircleStateCallback)this);
        this.activity= activity;
    }

    public final void publish(CircleAgreementController agreement, String content, Object location, String address, ArrayList<LocalMedia> imgs, int mayComment, int mayLook) {
        // Empty or null content and an unchecked agreement each stop here with a toast. The stored
        // fields are not yet overwritten, so a rejected call leaves the previous post intact.
        if(TextUtils.isEmpty(content) ) {
            AppHelpers.postActivityTask(this.activity, "请输入内容", 0, new Handler(Looper.getMainLooper()));
        } else if(agreement != null && !agreement.isChecked()) {
            AppHelpers.postActivityTask(this.activity, "请先阅读并同意豆圈发布须知", 0, new Handler(Looper.getMainLooper()));
        } else {
            // kept so the same post can be sent again after the audit prompt
            this.agreementController = agreement;
            this.content = content;
            this.location = location;
            this.address = address;
            this.images = imgs;
            this.mayComment = mayComment;
            this.mayLook = mayLook;
            JSONObject json;

            (json = new JSONObject()).put("content", content);

            // The type is fixed at 1 in this presenter, whatever media is attached.
            json.put("type", 1);
            json.put("mayComment", mayComment);
            json.put("mayLook", mayLook);

            // location is used only when it is a LatLng. Any other object is ignored, and address
            // is then not sent either.
            if(location != null && (location instanceof LatLng)) {
                LatLng geoLocation = (LatLng)location;
                json.put("lat", geoLocation.latitude);
                json.put("lon", geoLocation.longitude);
                json.put("location", address);
            }

            // Without images the upload step is skipped and sendDynamic gets an empty list, so
            // imgs goes out as an empty array.
            if(imgs == null || imgs.size() <= 0) {
                this.sendDynamic(json, (List)(new ArrayList()));
            } else if(uploader != null) {
                uploader.upload((String)null, (List)imgs, json);
            }
        }
    }

    @Override
    public void onSuccess(Object data, List list) {
        this.sendDynamic((JSONObject) data, list);
    }

    /**
     * An upload failure only hides the loading view. No request is sent, and the stored fields are
     * kept.
     */
    @Override
    public void onFailure(Object data) {
        LoadingView loading = this.loading;
        if(loading != null) {
            loading.disLoading();
        }
    }

    /**
     * A null body goes to the inherited showToast. On success, the user's setting records that a
     * dynamic was posted, an event with code 13 and position -1 is posted, and the activity is
     * closed.
     */
    @Override
    public void onSuccessData(DynamicMode data, int code) {
        if(data == null) {
            this.showToast("数据异常");
        } else {
            UserSettingBean userSetting;
            (userSetting = UserSettingUtils.Companion.getUserUtils(this.activity).getUserSetting(this.activity)).setDynamicStatus(true);
            UserSettingUtils.Companion.getUserUtils(this.activity).saveUser(userSetting);
            if(this.activity != null) {
                AppHelpers.postActivityTask(this.activity, "发布成功", 0, new Handler(Looper.getMainLooper()));
            }

            EventBus.getDefault().post(new DynamicActionBean(data, -1, 13));
            this.activity.finish();
        }

    }

    @Override
    public void onCircleStart() {
        // Clearing auditing here means nothing keeps the audit endpoint selected.
        this.auditing = false;
        this.activity.finish();
    }

    @Override
    public void onCircleStop() {
        // Resends the stored post. auditing is still true from handleOtherCode, so sendDynamic picks
        // the audit endpoint.
        this.publish(this.agreementController, this.content, this.location, this.address, this.images, this.mayComment, this.mayLook);
    }

    // the content was flagged: offer to submit it for manual review
    @Override
    public void handleOtherCode(int code, org.json.JSONObject json) {
        Intrinsics.checkNotNullParameter(json, "json");
        this.auditing = true;
        CircleAuditDialog ad = this.dialog;
        if(ad != null) {
            ad.setAuditInfo("继续发布将会进入人工审核，如确实存在暴露诱惑嫌疑，会限时禁止使用豆圈处理", "违规提示", "提交审核", "取消发布");
        }

    }

    /**
     * Builds the imgs array with one object per uploaded file, in list order: the file key as
     * path, burn fixed at 0, then type, h and w. It then picks the endpoint from auditing. A null
     * json sends nothing. For example, two uploaded files give an imgs array of two objects.
     */
    public void sendDynamic(JSONObject json, final List<UpLoadFileMode> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        if(json != null) {
            JSONArray imageArray = new JSONArray();
            Iterator iterator = data.iterator();

            while(iterator.hasNext()) {
                UpLoadFileMode fileMode;
                JSONObject item = new JSONObject();
                fileMode = (UpLoadFileMode)iterator.next();

                item.put("path", fileMode.getFileKey());
                item.put("burn", 0);
                item.put("type", fileMode.getType());
                item.put("h", fileMode.getHeight());
                item.put("w", fileMode.getWidth());
                imageArray.add(item);
            }


            json.put("imgs", imageArray);
            if(this.auditing) {
                String url = "https://api.service.example/app/friendsDynamic/issueToAudit";

                // The audit request has its own callback, so its response never reaches
                // onSuccessData above. Its success clears auditing and closes the activity,
                // without a settings update or an event.
                ApiClient.postDefaults$default(ApiClient.instance, url, json, null, (BaseHttpCallback)(new BaseHttpCallback<String>((LoadingView)null, 0, (String)null, 7) {
                    @Override
                    public void onSuccessData(String result, int code) {
                        DynamicIssuePresenter.this.auditing = false;
                        Activity activity = DynamicIssuePresenter.this.activity;
                        if(activity != null) {
                            AppHelpers.postActivityTask(activity, "发布成功，正在审核中，请耐心等待", 0, new Handler(Looper.getMainLooper()));
                        }

                        DynamicIssuePresenter.this.activity.finish();
                    }
                }), false, 16);
            } else {
                String url = "https://api.service.example/app/friendsDynamic/issue";
                // The plain issue request answers through this object's onSuccessData.
                ApiClient.postDefaults$default(ApiClient.instance, url, json, null, (BaseHttpCallback)this, false, 16);
            }
        }
    }
}
