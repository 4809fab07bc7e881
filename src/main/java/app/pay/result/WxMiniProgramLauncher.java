/*
 * Launches a WeChat mini program named by the server response, then hides the loading view. The
 * response's originalAccount and wxCellMiniPath become the request's user name and path. A null
 * response still sends a request, with both fields null.
 */
package app.pay.result;

import android.app.Activity;

import com.braravel.potato.mvp.mode.user.coin.CoinWxResultBean;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;

public final class WxMiniProgramLauncher extends BaseHttpCallback<CoinWxResultBean> {

    public final Activity activity;

    public final LoadingView loadingView;

    public WxMiniProgramLauncher(LoadingView loadingView, Activity activity) {
        super(loadingView, 0, null, 6);
        this.loadingView = loadingView;
        this.activity = activity;

    }

    @Override
    public void onSuccessData(CoinWxResultBean object, int status) {
        CoinWxResultBean data = (CoinWxResultBean) object;
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = data == null ? null : data.originalAccount;
        req.path = data == null ? null : data.wxCellMiniPath;
        req.miniprogramType = 0;
        api.sendReq(req);
        // The loading view is dismissed only after sendReq returns on this success path.
        loadingView.disLoading();
    }

    /**
     * Overridden so that every toast, including an error toast from the base callback, also
     * dismisses the loading view instead of leaving it showing.
     */
    @Override
    public void showToast(String str) {
        super.showToast(str);
        loadingView.disLoading();
    }
}
