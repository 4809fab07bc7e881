/*
 * Uploads files for an apply request on a dynamic, then posts the apply and reacts to the answer.
 * UploadManager calls onSuccess with the caller's JSON and the uploaded file list. The JSON,
 * enriched with file data, is posted to the apply endpoint with this object as callback. On
 * success the stored DynamicMode gets applyNum 0 and currApply 1, an EventBus event with code 12
 * is posted, and the dialog is shown.
 */
package app.circle.dynamic.presenter;

import android.app.Dialog;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.tool.UpLoadFileMode;

import java.util.Iterator;
import java.util.List;

import app.base.web.callback.LoadingView;
import app.circle.dialog.CancelDialog;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.UploadListener;
import app.photo.unlock.UploadManager;
import kotlin.jvm.internal.Intrinsics;
import org.greenrobot.eventbus.EventBus;

public final class DynamicApplyPresenter extends BaseHttpCallback<String> implements UploadListener {

    public final Context context;
    public CancelDialog loadingDialog;
    public UploadManager<JSONObject> uploader;
    public DynamicMode dynamicMode;
    public int position;

    public DynamicApplyPresenter(Context context, LoadingView listener) {
        super(listener, 0, null, 6);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.context = context;
        this.loadingDialog = new CancelDialog(context);
        this.uploader = new UploadManager(context, listener, this);
    }

    @Override
    public void onSuccess(Object data, List list) {
        JSONObject jsonobject = (JSONObject) data;
        Intrinsics.checkNotNullParameter(list, "data");
        // A null JSON from the uploader ends the flow without a request. Each file overwrites the
        // same img, h and w keys, so only the last file in the list is sent.
        if(jsonobject != null) {
            Iterator localiterator = list.iterator();

            while(localiterator.hasNext()) {
                UpLoadFileMode fileMode = (UpLoadFileMode)localiterator.next();
                jsonobject.put("img", fileMode.getFileKey());
                jsonobject.put("h", fileMode.getHeight());
                jsonobject.put("w", fileMode.getWidth());
            }

            ApiClient.postDefaults$default(ApiClient.instance, "https://api.service.example/app/friendsDynamic/apply", jsonobject, null, (BaseHttpCallback) this, false, 16);
        }
    }

    @Override
    public void onFailure(Object data) {
    }

    @Override
    public void onSuccessData(String data, int code) {
        // dynamicMode and position are public fields the caller must set before the request. While
        // dynamicMode is null, a successful answer changes nothing.
        if(this.dynamicMode != null && data != null) {
            DynamicMode mode;
            if((mode = this.dynamicMode) != null) {
                mode.setApplyNum(0);
            }

            if((mode = this.dynamicMode) != null) {
                mode.setCurrApply(1);
            }

            EventBus.getDefault().post(new DynamicActionBean(this.dynamicMode, this.position, 12));
            Dialog dialog;
            if((dialog = this.loadingDialog) != null) {
                dialog.show();
            }
        }

    }
}
