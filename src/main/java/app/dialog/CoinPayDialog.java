/*
 * Shows a full-width bottom sheet with two payment columns. A tap on either column asks for the
 * phone-state permission and hands control to the granted or denied listener built around this
 * dialog. The tapped column's id is kept in selectedViewId, which pay() reads. The right column
 * goes through a server config value named wpm, which may have to be fetched first. Any other id
 * starts a payment through ChatHelper directly, and both paths carry selectedCoin, which the
 * caller supplies.
 */
package app.dialog;

import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;
import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.tool.ResFatherMode;
import com.braravel.potato.mvp.mode.user.coin.CoinListBean;

import java.util.HashMap;

import app.face.ConfigHolder;
import app.face.ConfigLoadCallback;
import app.helper.ChatHelper;
import app.pay.result.WxMiniProgramLauncher;
import app.ui.binding.ColumnsBinding;
import app.ui.callback.ResFatherCallback;
import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.util2.AppUtils;

/**
 * @desc: 金币支付方式弹窗
 */
public final class CoinPayDialog extends BindingDialog implements View.OnClickListener {
    public final Activity activity;
    public final LoadingView listener;
    /**
     * Zero until the first click; pay() compares it against right_column_view, so any other value,
     * including zero, takes the ChatHelper branch.
     */
    public int selectedViewId;
    /**
     * Supplied by the caller; when null the mini-program request sends an empty pricesId.
     */
    public CoinListBean selectedCoin;
    public CoinPayDialog(Activity activity, LoadingView listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
    }
    @Override
    public int getGravity() {
        // 80 is Gravity.BOTTOM, so the sheet sits at the bottom of the screen, and the width ratio
        // below stretches it across the full width.
        return 80;
    }
    @Override
    public double getWidthRatio() {
        return 1.0d;
    }
    @Override
    public void initViews() {
        // Both columns share this dialog as click listener, and each is wired only if the binding
        // and that view exist.
        ColumnsBinding binding = (ColumnsBinding) this.binding;
        if (binding != null) {
            LinearLayout rightColumnView = binding.valueColumn;
            if (rightColumnView != null)
                AppUtils.setSafeClickListener(rightColumnView, this);
        }
        ColumnsBinding binding1 = (ColumnsBinding) this.binding;
        if (binding1 != null) {
            LinearLayout leftColumnView = binding1.labelColumn;
            if (leftColumnView != null)
                AppUtils.setSafeClickListener(leftColumnView, this);
        }
    }
    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(2131493025, null, false);
        // id always names the view being looked up, so a failed lookup reports that view; with the
        // left column found but the right one missing, the message names right_column_view.
        int id = R.id.left_column_view;
        LinearLayout leftColumnView = view.findViewById(R.id.left_column_view);
        if (leftColumnView != null) {
            id = R.id.right_column_view;
            LinearLayout rightColumnView = view.findViewById(R.id.right_column_view);
            if (rightColumnView != null) {
                ColumnsBinding binding = new ColumnsBinding((LinearLayout) view, leftColumnView, rightColumnView);
                return binding;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: "
                        .concat(view.getResources().getResourceName(id)));
    }


    @Override
    public void onClick(View view) {
        dismiss();
        // Stored before start() so whichever permission callback runs can read the chosen column.
        selectedViewId = view.getId();
        RuntimeOption runtimeOption = AndPermission.with(this.activity).runtime();
        String[] permissions = {"android.permission.READ_PHONE_STATE"};
        PermissionRequest permissionRequest = runtimeOption.permission(permissions);
        ListReloadListener grantedAction = new ListReloadListener(this);
        PermissionRequest request = permissionRequest;
        request.onGranted(grantedAction);
        request.onDenied(new ListUpdateListener(this));
        request.start();

    }
    public final void pay() {
        if (selectedViewId == R.id.right_column_view) {
            ResFatherMode config = ConfigHolder.config;
            // A fetch happens only when the cached config, or a fresh ResFatherMode when nothing
            // is cached, reports wpm 0; otherwise the cached value is used at once.
            if ((config == null ? new ResFatherMode() : config).getWpm() == 0) {
                if (ConfigHolder.instance == null) {
                    ConfigHolder.instance = new ConfigHolder();
                }
                Activity activity = this.activity;
                ResFatherCallback callback = new ResFatherCallback() {
                    @Override
                    public void onModeLoaded(ResFatherMode config) {
                        onConfigLoaded(config);
                    }
                };
                LoadingView listener = this.listener;
                // The loaded config reaches onConfigLoaded through the anonymous callback, and the
                // return keeps the cached path below from also running.
                ApiClient.postDefaults$default(ApiClient.instance, "https://image.example/potato/other/config", null, null, new ConfigLoadCallback(listener, callback, activity), false, 16);
                return;
            }
            ResFatherMode cfg = ConfigHolder.config;
            onConfigLoaded(cfg != null ? cfg : new ResFatherMode());
        } else {
            // Every id other than the right column, including the left column, uses this fixed
            // ChatHelper payment.
            ChatHelper.startPay(this.activity, 5, this.selectedCoin, 8, 1, this.listener);
        }
    }
    public final void onConfigLoaded(ResFatherMode config) {
        // wpm 1, or no config at all, requests mini-program pay parameters for the selected price
        // and lets WxMiniProgramLauncher act on the reply, with the loading view shown first.
        if (config == null || config.getWpm() == 1) {
            Activity activity = this.activity;
            CoinListBean coinListMode = this.selectedCoin;
            LoadingView listener = this.listener;
            listener.showLoading("发起支付");
            HashMap<String, String> params = new HashMap<>();
            String pricesId = coinListMode != null ? coinListMode.getId() : null;
            if (pricesId == null) {
                pricesId = "";
            }
            params.put("pricesId", pricesId);
            ApiClient.instance.get("https://image.example/potato/price/getWxMiniPayParam", params, new WxMiniProgramLauncher(listener, activity));
            return;
        }
        ResFatherMode cfg = ConfigHolder.config;
        // This check reads the cached ConfigHolder.config rather than the argument; wpm 3 starts a
        // ChatHelper payment, and any other value leaves the call with no effect.
        if ((cfg == null ? new ResFatherMode() : cfg).getWpm() == 3) {
            ChatHelper.startPay(this.activity, 0, this.selectedCoin, 3, 2, this.listener);
        }
    }
}
