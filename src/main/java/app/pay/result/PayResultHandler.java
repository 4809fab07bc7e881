/*
 * Turns a coin payment order response into a started payment. When payType is 1, the server's pay
 * channel picks one of three flows: an Alipay task on a new thread; an Adapay flow that parses the
 * pay info into a Payment and then polls, opens a view intent or starts UnionPay; or a Sandpay
 * flow that builds a signed query string and opens SandWebActivity. Any other payType sends a
 * WeChat pay request. The Adapay flow writes static state on StringUtils and reads it from
 * PaymentContext, so the PaymentContext constructor runs before PaymentContext.payment is read.
 */
package app.pay.result;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.chinapnr.android.adapay.bean.Payment;
import com.braravel.potato.mvp.PayTypeEnumMode;
import com.braravel.potato.mvp.mode.user.coin.CoinPayResultBean;
import com.braravel.potato.mvp.mode.user.vip.PayResultParametersMode;
import com.pay.paytypelibrary.OrderInfo;
import com.pay.paytypelibrary.activity.SandWebActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Objects;

import app.base.web.callback.LoadingView;
import app.common.sdk.util.StringUtils;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PaymentContext;
import unnamed.PaymentPoller;

public final class PayResultHandler extends BaseHttpCallback<CoinPayResultBean> {

    /**
     * The value 1 selects the pay-channel dispatch, and any other value takes the WeChat branch.
     */
    public final int payType;
    /**
     * This is the context for every launch in this class. The payType 1 branch shadows it with a
     * local copy.
     */
    public final Activity activity;

    public PayResultHandler(LoadingView loadingView, int payType, Activity activity) {
        super(loadingView, 0, null, 6);
        this.payType = payType;
        this.activity = activity;

    }

    @Override
    public void onSuccessData(CoinPayResultBean object, int status) throws JSONException {
        CoinPayResultBean data = (CoinPayResultBean) object;
        // With no body nothing is launched; only the toast is shown.
        if (data == null) {
            showToast("数据异常");
            return;
        }
        if (this.payType == 1) {
            String payChannel = data.getPayChannel();
            Activity activity = this.activity;
            // Objects.equals accepts a null payChannel. A channel that matches none of the three
            // keys launches nothing and shows no message.
            if (Objects.equals(payChannel, PayTypeEnumMode.ALIPAY.getKeyType())) {
                String alipayBody = data.getExtendedParameters().getAlipayBody();
                // The task is started on its own thread rather than run inline in this callback.
                AlipayPayTask alipayPayTask = new AlipayPayTask(activity, alipayBody);
                new Thread(alipayPayTask).start();
            } else if (Objects.equals(payChannel, PayTypeEnumMode.ADAPAY.getKeyType())) {
                PayResultParametersMode extendedParameters = data.getExtendedParameters();
                JSONObject payInfoJson = new JSONObject(extendedParameters != null ? extendedParameters.getPayInfo() : null);
                Activity adapayActivity = this.activity;
                // The pay info is parsed by org.json and re-serialized, and the resulting string
                // is what fastjson maps onto Payment below.
                String orderInfoStr = payInfoJson.toString();
                Payment payment = null;
                // These statics are set before any check, so they stay set even when the flow
                // stops early.
                StringUtils.callback = AdapayPayCallback.INSTANCE;
                StringUtils.queryTimeout = -1;
                boolean invalid = false;
                if (adapayActivity == null) {
                    Log.e("adapay_log", "activity can't be null when start alipay");
                    invalid = true;
                } else {
                    if (TextUtils.isEmpty(orderInfoStr)) {
                        Log.e("adapay_log", "order info is empty");
                        invalid = true;
                    }
                }
                if (invalid) {
                    adapayActivity.getString(2131820760);
                    return;
                }
                // A parse failure leaves payment null, and the flow then falls through to the
                // final string lookup.
                try {
                    payment = JSON.parseObject(orderInfoStr, Payment.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Routing: not succeeded with an error message stops silently. Not succeeded with
                // no message falls to the final lookup. Succeeded on a channel ending in "qr" or
                // "scan" goes to polling, so "alipay_qr" polls without opening any app. Any other
                // succeeded channel takes the expend route.
                if (payment != null) {
                    if (!"succeeded".equals(payment.getStatus())) {
                        if (!TextUtils.isEmpty(payment.getError_msg())) {
                            return;
                        }
                    } else if (payment.getPay_channel().endsWith("qr") || payment.getPay_channel().endsWith("scan")) {
                        new PaymentPoller(adapayActivity, payment).startPolling();
                        return;
                    } else {
                        Payment.Expend expend = payment.getExpend();
                        // && binds tighter than ||, so the flow stops when expend is null or when
                        // both qrcode_url and pay_info are empty. Having either one present is
                        // enough to continue.
                        if (expend == null || TextUtils.isEmpty(expend.getQrcode_url()) && TextUtils.isEmpty(expend.getPay_info())) {
                            adapayActivity.getString(2131820640);
                            return;
                        }
                        PaymentContext adapayHandler = new PaymentContext(adapayActivity, payment);
                        // From here the static payment of PaymentContext is used, not the local payment.
                        // If it is null, the flow ends with code 0001.
                        Payment currentPayment = PaymentContext.payment;
                        if (currentPayment == null) {
                            PaymentContext.reportEvent("0001", adapayActivity.getString(2131820640));
                            return;
                        }
                        // The match is exact. Only "alipay" and "union" go on, and channels such
                        // as "alipay_qr" were already sent to polling above.
                        String channel = currentPayment.getPay_channel();
                        if (!channel.equals("alipay")) {
                            if (!channel.equals("union")) {
                                return;
                            }
                            // The union route hands the expend pay info to UPPayAssistEx and
                            // returns without starting PaymentPoller, unlike the alipay route.
                            String unionPayInfo = PaymentContext.payment.getExpend().getPay_info();
                            Activity unionActivity = adapayHandler.activity;
                            UPPayAssistEx.startPay(unionActivity, null, null, unionPayInfo, "00");
                            return;
                        }
                        String payInfo = PaymentContext.payment.getExpend().getPay_info();
                        if (TextUtils.isEmpty(payInfo)) {
                            PaymentContext.reportEvent("0001", adapayHandler.activity.getString(2131820640));
                            return;
                        }
                        StringBuilder builder;
                        // prod_mode is compared as the string "false"; any other value, including
                        // null, takes the else branch. Example: payInfo "X", id "p1", channel
                        // "alipay" builds "X?payment_id=p1&pay_channel=alipay". payInfo is then
                        // reassigned to the scheme parameter, so the append below adds that
                        // parameter and not the pay info again.
                        if ("false".equals(PaymentContext.payment.getProd_mode())) {
                            builder = AppHelpers.newBuilderTwoStrings(payInfo, "?payment_id=");
                            builder.append(PaymentContext.payment.getId());
                            builder.append("&pay_channel=");
                            builder.append(PaymentContext.payment.getPay_channel());
                            payInfo = "&scheme=adapay://demo";
                        } else {
                            // In this branch the append below puts the raw pay info, not
                            // URL-encoded, after the fixed "qrcode=" prefix.
                            builder = AppHelpers.newBuilderWithString("alipays://platformapi/startapp?saId=10000007&qrcode=");
                        }
                        String uri = builder.append(payInfo).toString();
                        // The VIEW intent goes to whichever app handles the URI. Android's
                        // startActivity throws ActivityNotFoundException when no app does.
                        Intent intent = AppHelpers.actionIntent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(uri));
                        // After the view intent starts, the payment is also handed to PaymentPoller.
                        adapayHandler.activity.startActivity(intent);
                        Activity handlerActivity = adapayHandler.activity;
                        new PaymentPoller(handlerActivity, PaymentContext.payment).startPolling();
                        return;
                    }
                }
                // Reached when payment is null, or when it is not succeeded and has no error
                // message.
                adapayActivity.getString(2131820609);
            } else if (Objects.equals(payChannel, PayTypeEnumMode.SANDPAY.getKeyType())) {
                PayResultParametersMode extendedParameters = data.getExtendedParameters();
                JSONObject payInfoJson = new JSONObject(extendedParameters != null ? extendedParameters.getPayInfo() : null);
                Activity sandActivity = this.activity;
                OrderInfo orderInfo = new OrderInfo();
                String payInfoStr = payInfoJson.toString();
                // org.json getString throws JSONException for a missing key, and the catch below
                // swallows it. Fields after the first missing key stay unset, yet the method still
                // builds and starts the intent. Only activity_no, benefit_amount and extend are
                // checked with has() and treated as optional.
                try {
                    JSONObject json = new JSONObject(payInfoStr);
                    orderInfo.setVersion(json.getString("version"));
                    orderInfo.setMerNo(json.getString("mer_no"));
                    orderInfo.setMerKey(json.getString("mer_key"));
                    orderInfo.setMerOrderNo(json.getString("mer_order_no"));
                    orderInfo.setCreateTime(json.getString("create_time"));
                    orderInfo.setExpireTime(json.getString("expire_time"));
                    orderInfo.setOrderAmt(json.getString("order_amt"));
                    orderInfo.setNotifyUrl(json.getString("notify_url"));
                    orderInfo.setReturnUrl(json.getString("return_url"));
                    orderInfo.setCreateIp(json.getString("create_ip"));
                    orderInfo.setGoodsName(json.getString("goods_name"));
                    orderInfo.setStoreId(json.getString("store_id"));
                    orderInfo.setProductCode(json.getString("product_code"));
                    orderInfo.setClearCycle(json.getString("clear_cycle"));
                    orderInfo.setPayExtra(json.getString("pay_extra"));
                    orderInfo.setAccsplitFlag(json.getString("accsplit_flag"));
                    orderInfo.setJumpScheme(json.getString("jump_scheme"));
                    orderInfo.setSignType(json.getString("sign_type"));
                    orderInfo.setSign(json.getString("sign"));
                    if (json.has("activity_no")) {
                        orderInfo.setActivityNo(json.getString("activity_no"));
                    }
                    if (json.has("benefit_amount")) {
                        orderInfo.setBenefitAmount(json.getString("benefit_amount"));
                    }
                    if (json.has("extend")) {
                        orderInfo.setExtend(json.getString("extend"));
                    }

                    String productCode = orderInfo.getProductCode();
                    // A product code containing either fixed code means pay_extra is itself JSON
                    // carrying the mini-program fields. A parse failure here also lands in the
                    // catch.
                    if (!TextUtils.isEmpty(productCode) && (productCode.contains("01010005") || productCode.contains("02010005"))) {
                        JSONObject json2 = new JSONObject(orderInfo.getPayExtra());
                        orderInfo.setWxAppId(json2.getString("wx_app_id"));
                        orderInfo.setGhOriId(json2.getString("gh_ori_id"));
                        orderInfo.setPathUrl(json2.getString("path_url"));
                        orderInfo.setMiniProgramType(json2.getString("miniProgramType"));
                    }
                } catch (Exception e2) {
                    e2.getStackTrace();
                    Log.i(">", "------ERR----缺少参数------");
                }
                // The meta option map holds the platform, the app name, the package name and the
                // jump scheme. It is sent as a one-element JSON array, URL-encoded, under
                // meta_option.
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("s", "Android");
                String appName = null;
                // The app name is found through the "app_name" string resource of this package. On
                // any failure it stays null and null is put under "n".
                try {
                    PackageManager packageManager = sandActivity.getPackageManager();
                    PackageInfo packageInfo = packageManager.getPackageInfo(sandActivity.getPackageName(), 0);
                    Resources resources = packageManager.getResourcesForApplication(packageInfo.packageName);
                    appName = resources.getText(resources.getIdentifier("app_name", "string", packageInfo.packageName)).toString();
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                hashMap.put("n", appName);
                String packageName = null;
                try {
                    packageName = sandActivity.getPackageManager().getPackageInfo(sandActivity.getPackageName(), 0).packageName;
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                hashMap.put("id", packageName);
                hashMap.put("sc", orderInfo.getJumpScheme());
                JSONObject metaDataConfig = new JSONObject(hashMap);
                JSONArray metaDataArr = new JSONArray();
                metaDataArr.put(metaDataConfig);
                //平台活动号
                String activityNoParam = "";
                // Each optional parameter is added only when its value is non-null. These values
                // are appended without URL encoding and come just before sign_type and sign.
                if (orderInfo.getActivityNo() != null) {
                    activityNoParam = "&activity_no=" + orderInfo.getActivityNo();
                }
                //平台优惠金额
                String benefitAmountParam = "";
                if (orderInfo.getBenefitAmount() != null) {
                    benefitAmountParam = "&benefit_amount=" + orderInfo.getBenefitAmount();
                }
                //扩展域
                String extendParam = "";
                if (orderInfo.getExtend() != null) {
                    extendParam = "&extend=" + orderInfo.getExtend();
                }

                Intent intent = new Intent(sandActivity, SandWebActivity.class);
                // Only mer_key, notify_url, return_url, goods_name, pay_extra, meta_option and
                // sign are URL-encoded; the other values go in raw. The order is fixed and runs
                // through accsplit_flag, followed by the optional parameters.
                StringBuilder urlBuilder = AppHelpers.newBuilderWithString("version=")
                        .append(orderInfo.getVersion()).append("&mer_no=")
                        .append(orderInfo.getMerNo()).append("&mer_key=")
                        .append(URLEncoder.encode(orderInfo.getMerKey()))
                        .append("&mer_order_no=").append(orderInfo.getMerOrderNo())
                        .append("&create_time=").append(orderInfo.getCreateTime())
                        .append("&expire_time=").append(orderInfo.getExpireTime())
                        .append("&order_amt=").append(orderInfo.getOrderAmt())
                        .append("&notify_url=").append(URLEncoder.encode(orderInfo.getNotifyUrl()))
                        .append("&return_url=").append(URLEncoder.encode(orderInfo.getReturnUrl()))
                        .append("&create_ip=").append(orderInfo.getCreateIp())
                        .append("&goods_name=").append(URLEncoder.encode(orderInfo.getGoodsName()))
                        .append("&store_id=").append(orderInfo.getStoreId())
                        .append("&product_code=").append(orderInfo.getProductCode())
                        .append("&clear_cycle=").append(orderInfo.getClearCycle())
                        .append("&pay_extra=").append(URLEncoder.encode(orderInfo.getPayExtra()))
                        .append("&meta_option=").append(URLEncoder.encode(metaDataArr.toString()))
                        .append("&accsplit_flag=").append(orderInfo.getAccsplitFlag())
                        .append(activityNoParam).append(benefitAmountParam).append(extendParam);
                // sign_type and sign always end the query string, after the optional parameters.
                // The whole string is prefixed with the fixed base address.
                String url = AppHelpers.concatStrings("https://sandcash.mixienet.com.cn/h5/?", urlBuilder.append("&sign_type=")
                        .append(orderInfo.getSignType()).append("&sign=").append(URLEncoder.encode(orderInfo.getSign())).toString());
                // The full URL and the serializable OrderInfo travel under the keys "url" and
                // "orderInfo".
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putSerializable("orderInfo", orderInfo);
                intent.putExtras(bundle);
                // Request code 100 is what identifies this result when it comes back to
                // sandActivity's onActivityResult.
                sandActivity.startActivityForResult(intent, 100);
            }
        } else {
            // In the WeChat branch, each request field is read from the extended parameters, and
            // every field is null when the extended parameters are missing.
            IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, null);
            // The app is registered with the API before the request is sent.
            iwxapi.registerApp("YOUR_WECHAT_APP_ID");
            PayReq payReq = new PayReq();
            payReq.appId = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getAppid();
            payReq.partnerId = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getPartnerid();
            payReq.prepayId = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getPrepayid();
            // Unlike the other fields, the package value is a fixed string and is not taken from
            // the response.
            payReq.packageValue = "Sign=WXPay";
            payReq.nonceStr = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getNoncestr();
            payReq.timeStamp = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getTimestamp();
            payReq.sign = data.getExtendedParameters() == null ? null : data.getExtendedParameters().getSign();
            iwxapi.sendReq(payReq);
        }
    }
}
