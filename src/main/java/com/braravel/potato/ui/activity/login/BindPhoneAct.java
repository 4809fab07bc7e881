/*
 * Checks a phone number and a six-digit SMS code on the device, then posts them with the login way
 * id, the device id and the platform through ChatHelper. SmsCodeController handles the code
 * request from the phone field and the get-code button, while the sure button runs onClick.
 * onClick stops at the first failed check, toasts it and sends nothing.
 */
package com.braravel.potato.ui.activity.login;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;

import app.face.SmsCodeController;
import app.helper.ChatHelper;
import app.ui.observer.BaseActivity;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * A WeChat or QQ account that has no phone yet binds one with an SMS code. "ID" is the login way
 * the server named; the reply is a user that ChatHelper's result callback routes on.
 */
public final class BindPhoneAct extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentLayout(R.layout.activity_bind_phone);
        setTitleLayout(R.layout.title_close);
        setGoBackView(findViewById(R.id.close_act_button));
        // The controller is not kept in a field; it works through the views and the activity it is
        // handed.
        new SmsCodeController(this, (TextView) findViewById(R.id.phone_edt), (TextView) findViewById(R.id.get_code), this);
        AppUtils.setSafeClickListener(findViewById(R.id.sure_button), this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void onClick(View v) {
        String phone = ((EditText) findViewById(R.id.phone_edt)).getText().toString();
        String code = ((EditText) findViewById(R.id.code_edt)).getText().toString();
        // The phone must be exactly 11 digits: a 1, then a digit from 3 to 9, then nine more.
        // "13800000000" passes, "12800000000" fails at the second digit, and "+8613800000000"
        // fails because matches tests the whole string.
        if (!phone.matches("[1][3456789]\\d{9}")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "请输入有效手机号", 0));
        } else if (code.length() != 6) {
            // Only the length is checked, so any six characters pass here.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "请输入正确验证码", 0));
        } else {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("code", code);
            // A missing "ID" extra is sent as 0.
            json.put("userLoginInfoWayId", getIntent().getLongExtra("ID", 0L));
            json.put("deviceId", AppUtils.getDeviceId(this));
            json.put("platforms", "android");
            // This activity is passed both as the context and as the receiver of the reply.
            ChatHelper.INSTANCE.postJson(this, "https://api.server.example/potato/user/bindPhone/encrypt", json, this, true);
        }
    }
}
