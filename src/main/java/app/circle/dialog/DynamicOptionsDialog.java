/*
 * A bottom options sheet for one dynamic post, offering delete for the viewer's own post and
 * report or block for anyone else's. setDynamic shows the sheet, stores the post and its list
 * position, and toggles the buttons by comparing the post author's user id with the logged-in
 * user's id. onClick dismisses the sheet and then dispatches on the clicked view id. Report opens
 * the report screen, block hands the author's ids and the position to the BlacklistDialog, and
 * delete posts the post id to the delete endpoint, with DynamicActionPresenter handling the
 * response.
 */
package app.circle.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.ui.activity.report.ReportSingleAct;

import java.util.Objects;

import app.base.web.callback.LoadingView;
import app.circle.dynamic.presenter.DynamicActionPresenter;
import app.ui.dialog3.BlacklistDialog;
import app.net.ApiClient;
import app.ui.dialog.BaseDialog;
import app.user.login.UserUtils;
import app.util2.AppUtils;

public final class DynamicOptionsDialog extends BaseDialog implements View.OnClickListener {


    public final LoadingView listener;
    public DynamicMode dynamicMode;
    public int position;
    public BlacklistDialog blockDialog;

    public DynamicOptionsDialog(Context context, LoadingView listener) {
        super(context);
        this.listener = listener;
        // -1 marks that no list position has been supplied yet; setDynamic overwrites it.
        position = -1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_dynamic_options;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public void initViews() {
        // The blacklist dialog shares this sheet's LoadingView, so its progress and results go to
        // the same caller.
        blockDialog = new BlacklistDialog(getContext(),listener);
        AppUtils.setSafeClickListener(findViewById(R.id.report_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.block_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.del_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.cancel_button), this);
    }

    @Override
    public double getWidthRatio() {
        return 0.95;
    }

    public final void setDynamic(DynamicMode dynamic, int position) {
        show();
        this.position = position;
        this.dynamicMode = dynamic;
        UserUtils util = UserUtils.Companion.getUserUtils(getContext());
        UserBean myselfMode = util.getLoginUser();
        QueryUserMode user = dynamic != null ? dynamic.getUser() : null;
        Long userId = user != null ? user.getUserId() : null;
        // Objects.equals counts two nulls as equal, so the myselfMode null check stops an
        // author-less post from counting as the viewer's own when nobody is logged in. For
        // example, userId null and no login user goes to the else branch.
        if (Objects.equals(userId, myselfMode != null ? myselfMode.getUserId() : null) && myselfMode != null){
            findViewById(R.id.del_button).setVisibility(View.VISIBLE);
            findViewById(R.id.block_button).setVisibility(View.GONE);
            findViewById(R.id.report_button).setVisibility(View.GONE);
        }else{
            findViewById(R.id.del_button).setVisibility(View.GONE);
            findViewById(R.id.block_button).setVisibility(View.VISIBLE);
            findViewById(R.id.report_button).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The sheet closes on every click, including cancel_button, which matches none of the
        // branches below and so only dismisses.
        dismiss();
        QueryUserMode data = dynamicMode != null ? dynamicMode.getUser() : null;
        // Without an author, no action runs at all, not even report or delete.
        if (data == null){
            return;
        }
        Integer viewId = v != null ? v.getId() : null;
        // Report is handled in the final else; this branch covers block, delete and any other id.
        if (viewId == null || viewId != R.id.report_button){
            if (viewId != null && viewId == R.id.block_button){
                if (blockDialog != null){
                    Long userId = data.getUserId();
                    // Blocking needs a non-null author id, because it is unboxed to a long for
                    // configure.
                    if (userId == null) {
                        return;
                    }
                    long longValue = userId.longValue();
                    String imUserId = data.getImUserId();
                    blockDialog.configure( longValue, imUserId, data,position);
                }
            }else if (viewId != null && viewId == R.id.del_button){
                DynamicMode dynamic = this.dynamicMode;
                int position = this.position;
                LoadingView loadingView = this.listener;
                if (dynamic == null) {
                    return;
                }
                JSONObject dataMap = new JSONObject();
                dataMap.put("id", dynamic.getId());
                // The presenter gets the loading view, the post and its position so it can react
                // to the delete result.
                ApiClient.postDefaults$default(ApiClient.instance, "https://image.server.example/potato/friendsDynamic/delete", dataMap, null, new DynamicActionPresenter(loadingView, dynamic, position), false, 16);
            }
        }else{
            // A post with no id, or a missing post, sends 0 as the reported id.
            ReportSingleAct.Companion.startReport(getContext(),2L,dynamicMode != null ? (dynamicMode.getId() == null ? 0 : dynamicMode.getId()) : 0);
        }
    }
}
