/*
 * Drives the verification-code button. A click checks the phone number and posts it to the
 * SMS-code endpoint, and a successful response starts a 60-second countdown on that same button.
 * One instance is both the click listener and the HTTP callback for the request, so it carries the
 * whole flow. An invalid number only shows a toast and sends nothing.
 */
package app.face;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import app.base.web.callback.LoadingView;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.util.text.AppHelpers;
import app.util2.AppUtils;
import app.util2.CountDownTextTimer;

public final class SmsCodeController extends BaseHttpCallback<String> implements View.OnClickListener {

    public final Context context;

    public final TextView phoneTv;

    public final TextView getCodeTv;

    public SmsCodeController(Context context, TextView phoneTv, TextView getCodeTv, LoadingView loadingView) {
        super(loadingView, 0, null, 6);
        this.context = context;
        this.phoneTv = phoneTv;
        this.getCodeTv = getCodeTv;
        // onClick reacts only when the clicked view's id equals this button's id.
        AppUtils.setSafeClickListener(getCodeTv, this);
    }

    @Override
    public void onSuccessData(String data, int i2) {
        String str = (String) data;
        // Each success builds a fresh timer: 60000 ms in 1000 ms ticks gives 60 updates before the
        // idle text comes back.
        CountDownTextTimer timer = new CountDownTextTimer(this.context, this.getCodeTv, 60000L, 1000L);
        // colour and background resources for the idle and counting states
        timer.finishTextColor = 2131099867;
        timer.tickTextColor = 2131100150;
        timer.finishBackground = 2131230869;
        timer.tickBackground = 2131230980;
        timer.finishText = "获取验证码";
        timer.tickPrefix = "";
        timer.tickSuffix = "";
        if (TextUtils.isEmpty("")) {
            timer.tickPrefix = "";
        }
        if (TextUtils.isEmpty(timer.tickSuffix)) {
            timer.tickSuffix = "";
        }
        if (TextUtils.isEmpty(timer.finishText)) {
            timer.finishText = "";
        }
        timer.start();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == this.getCodeTv.getId()) {
            String obj = this.phoneTv.getText().toString();
            // Accepts exactly eleven digits that start with 1 and have 3-9 as the second digit.
            // For example, 13800000000 passes, while 12800000000 and any 10-digit number fail,
            // because matches() needs the whole string to match.
            if ((TextUtils.isEmpty(obj) ? true : !new Regex("[1][3456789]\\d{9}", RegexOption.IGNORE_CASE).matches(obj))) {
                Context context2 = this.context;
                if (context2 != null && !TextUtils.isEmpty("请输入有效手机号")) {
                    AppHelpers.postContextTask(context2, "请输入有效手机号", 0, new Handler(Looper.getMainLooper()));
                }
            } else {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("phone", obj);
                ApiClient.instance.post("https://image.ezhanshuju.com/potato/user/getSmsCode/encrypt", jSONObject, null, this, true);
            }
        }
    }
}
