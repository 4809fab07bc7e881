/*
 * Asks the user to send a photo before signing up for an activity post, then picks a photo and
 * uploads it for that post. The flow runs show(dynamic, index), then the sure button,
 * PictureHelper.pickImage and onResult. It ends in the UploadManager held by the
 * DynamicApplyPresenter created in initViews. Before the upload, the presenter is given the row
 * position and the post, and the login token goes with the request.
 */
package app.ui.dialog3;

import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.entity.LocalMedia;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import app.photo.PictureHelper;

import java.util.List;
import java.util.Map;

import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.circle.dynamic.presenter.DynamicApplyPresenter;
import app.photo.unlock.UploadManager;
import app.user.login.UserUtils;

import kotlin.jvm.internal.Intrinsics;

public final class PhotoPickDialog extends BaseConfirmDialog implements OnResultCallbackListener<LocalMedia> {
    public DynamicMode dynamic;
    /**
     * The picker is started from this fragment.
     */
    public final Fragment fragment;
    public final LoadingView listener;
    /**
     * Row of the post in the caller's list, copied into the presenter's position before uploading.
     */
    public int index;
    public DynamicApplyPresenter presenter;

    /**
     * The fragment must be attached: a null context from getContext() fails the check.
     */
    public PhotoPickDialog(Fragment fragment, LoadingView loadingView) {
        super(fragment.getContext());
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(loadingView, "baseImpl");
        Intrinsics.checkNotNull(fragment.getContext());
        this.fragment = fragment;
        this.listener = loadingView;
    }

    @Override
    public void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.title_tv)).setText("报名需先发送一张照片");
        ((TextView) findViewById(R.id.content_tv)).setText("照片为阅后即焚，对方查看后便会焚毁掉");
        ((TextView) findViewById(R.id.sure_button)).setText("选择照片");
        ((TextView) findViewById(R.id.cancel_button)).setText("取消");
        Context context = getContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // Built in initViews; until then onResult finds no presenter and does nothing.
        this.presenter = new DynamicApplyPresenter(context, this.listener);
    }

    // Remembers the activity post the picked photo signs up for, and its row, then asks.
    public final void show(DynamicMode dynamic, int index) {
        this.dynamic = dynamic;
        this.index = index;
        show();
    }

    /**
     * Picker cancel callback: closing the picker without a choice changes nothing.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
        // PictureHelper.pickImage receives this dialog as the listener, so the picked photos come back through onResult().
        PictureHelper.pickImage(this.fragment, this);
    }

    @Override
    public void onResult(List<LocalMedia> list) {
        DynamicMode dynamicMode;
        // Nothing happens if the picker returns null or if no post was set through show(dynamic,
        // index).
        if (list != null && (dynamicMode = this.dynamic) != null) {
            DynamicApplyPresenter dynamicApplyPresenter = this.presenter;
            if (dynamicApplyPresenter != null) {
                Intrinsics.checkNotNull(dynamicMode);
                int index = this.index;
                Intrinsics.checkNotNullParameter(list, "imgData");
                Intrinsics.checkNotNullParameter(dynamicMode, "mode");
                // uploads the picked photos together with the dynamic's id
                Map<String, Object> params = new JSONObject();
                params.put("friendsDynamicId", dynamicMode.getId());
                // position and dynamicMode are set on the presenter before the upload starts.
                dynamicApplyPresenter.position = index;
                dynamicApplyPresenter.dynamicMode = dynamicMode;
                UploadManager uploadManager = dynamicApplyPresenter.uploader;
                // With no uploader on the presenter, the photos are not sent.
                if (uploadManager != null) {
                    // The token comes from the logged-in user; with no user or no token, an empty
                    // string is sent.
                    UserBean loginUser = UserUtils.Companion.getUserUtils(BaseApplication.appContext).getLoginUser();
                    String token;
                    if (loginUser != null) {
                        token = loginUser.getToken();
                    } else {
                        token = null;
                    }
                    uploadManager.upload(token == null ? "" : token, list, params);
                }
            }
        }
    }
}
