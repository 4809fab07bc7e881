package com.braravel.potato.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import app.model.event.ErrorInfo;
import app.ui.observer.BaseActivity;

/**
 * WeChat returns its results to this screen. loginPattern is 1 while a login started on
 * LoginIndexAct waits; then the granted code goes back to that screen.
 */
public final class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static int loginPattern;

    @Override
    public void initView() {
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true).handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // LoginIndexAct signs in with the code of event 1; event 2 only hides its loading.
        if (loginPattern == 1 && resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new ErrorInfo(1, ((SendAuth.Resp) resp).code, null, 0));
        } else {
            EventBus.getDefault().post(new ErrorInfo(2));
        }
        finish();
    }
}
