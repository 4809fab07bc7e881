package app.pay.result;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.user.coin.CoinVipBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.ui.activity.user.VipAct;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.coin.vip.VipCallback;
import app.ui.callback.coin.vip.VipPayCallback;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static entry points for the VIP purchase and media-unlock requests. Each one reports back
 * through the listener passed in, never through a return value.
 */
public final class VipPayments {
    public static String emptyText = "";

    /**
     * A null l means no price option was picked. The message is posted on the main thread and no
     * request is sent.
     */
    public static final void openVip(final Context context, Long l, final VipPayCallback vipPayCallback, LoadingView loadingView) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(vipPayCallback, "listener");
        Intrinsics.checkNotNullParameter(loadingView, "baseImpl");
        if (l == null) {
            String str = "请选择规格";
            if (!TextUtils.isEmpty(str)) {
                AppHelpers.postContextTask(context, str, 0, new Handler(Looper.getMainLooper()));
                return;
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("pricesVipId", (Object) l);
        ApiClient.instance.put("https://backend.example/potato/priceVip/openVip", jSONObject, new BaseHttpCallback(loadingView, 0, null, 6) {
            @Override
            public void onSuccessData(Object obj, int i) {
                CoinVipBean coinVipBean = (CoinVipBean) obj;
                boolean z = false;
                // Result 3 means the server sent prices to show instead of completing the
                // purchase. A null body falls to the else branch.
                if (coinVipBean != null && coinVipBean.getResult() == 3) {
                    z = true;
                }
                if (z) {
                    if (coinVipBean.getPricesVO() == null) {
                        showToast("数据异常");
                    } else {
                        vipPayCallback.showPrices(coinVipBean.getPricesVO());
                    }
                } else {
                    // Any result other than 3, including a null body, marks the stored user as VIP
                    // and reports ADDFRIEND to the listener. saveUser still runs when no user is
                    // logged in.
                    UserBean loginUser = UserUtils.Companion.getUserUtils(context).getLoginUser();
                    if (loginUser != null) {
                        loginUser.setVip(1);
                    }
                    UserUtils.Companion.getUserUtils(context).saveUser(loginUser);
                    vipPayCallback.onVipPayResult(PayEnumMode.ADDFRIEND, null, null, null);
                }
            }
        });
    }

    public static final void loadPrices(final VipCallback vipCallback, LoadingView loadingView) {
        Intrinsics.checkNotNullParameter(vipCallback, "listener");
        Intrinsics.checkNotNullParameter(loadingView, "baseImpl");
        ApiClient.instance.get("https://backend.example/potato/price/getPrices", null, new BaseHttpCallback(loadingView, 0, null, 6) {
            @Override
            public void onSuccessData(Object obj, int i) {
                vipCallback.onVipLoaded((CoinVipBean) obj);
            }
        });
    }

    /**
     * The id field is sent only when l is non-null. The other fields are always sent as strings,
     * so a null str or payEnumMode is sent as the text "null".
     */
    public static final void unlockMedia(final Context context, final Long l, final PayEnumMode payEnumMode, final Object obj, int i, final VipPayCallback vipPayCallback, LoadingView loadingView, final Object obj2, String str) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(vipPayCallback, "listener");
        JSONObject jSONObject = new JSONObject();
        if (l != null) {
            jSONObject.put("id", (Object) String.valueOf(l));
        }
        jSONObject.put("imUserId", (Object) String.valueOf(str));
        jSONObject.put("confirm", (Object) String.valueOf(i));
        jSONObject.put("type", (Object) String.valueOf(payEnumMode != null ? Integer.valueOf(payEnumMode.getValue()) : null));
        ApiClient.instance.put("https://backend.example/potato/priceVip/unlockMedia", jSONObject, new BaseHttpCallback<CoinVipBean>(loadingView, 0, null, 6) {
            @Override
            public void onSuccessData(CoinVipBean data, int i) {
                CoinVipBean coinVipBean = (CoinVipBean) data;
                if (coinVipBean != null) {
                    // The callback's own int argument is stored as the type here, not the confirm
                    // value passed to unlockMedia.
                    coinVipBean.setType(i);
                }
                boolean z = false;
                if (coinVipBean != null && coinVipBean.getResult() == 3) {
                    z = true;
                }
                if (z) {
                    if (coinVipBean.getPricesVO() != null) {
                        vipPayCallback.showPrices(coinVipBean.getPricesVO());
                    } else {
                        showToast("数据异常");
                    }
                } else if ((coinVipBean == null || coinVipBean.getResult() != 1) ? false : true) {
                    vipPayCallback.onVipPayResult(payEnumMode, obj, l, String.valueOf(obj2));
                    if ((payEnumMode != PayEnumMode.LOOKACCOUNT && payEnumMode != PayEnumMode.REDPHOTP) && context != null) {
                        String str = "解锁成功";
                        if (!TextUtils.isEmpty(str)) {
                            AppHelpers.postContextTask(context, str, 0, new Handler(Looper.getMainLooper()));
                        }
                    }
                } else if ((coinVipBean == null || coinVipBean.getResult() != 0) ? false : true) {
                    String hint = coinVipBean != null ? coinVipBean.getHint() : null;
                    // Result 0 shows the server's hint. A null hint throws here, so no toast is
                    // shown.
                    Intrinsics.checkNotNullExpressionValue(hint, "data?.hint");
                    showToast(hint);
                } else if ((coinVipBean == null || coinVipBean.getResult() != 2) ? false : true) {
                    // Result 2 hands over to the listener to start payment and result 4 opens
                    // VipAct. Any other result does nothing.
                    vipPayCallback.onVipPayStart(l, payEnumMode, obj, String.valueOf(obj2));
                } else if (coinVipBean != null && coinVipBean.getResult() == 4) {
                    context.startActivity(new Intent(context, VipAct.class));
                }
            }
        });
    }
}
