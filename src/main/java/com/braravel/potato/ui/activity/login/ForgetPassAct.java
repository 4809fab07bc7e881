package com.braravel.potato.ui.activity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;

import app.common.util.StringUtils;
import app.face.SmsCodeController;
import app.login.auth.LoginFormKt;
import app.login.auth.ResetPasswordCallback;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;
import app.util2.AppUtils;

/**
 * Sets a new password with an SMS code. ResetPasswordCallback closes this screen on success, so the
 * user is back on the login screen to sign in with it.
 */
public final class ForgetPassAct extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentLayout(R.layout.activity_forget_pass);
        setTitleLayout(R.layout.title_close);
        setGoBackView(findViewById(R.id.close_act_button));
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
        String password = ((EditText) findViewById(R.id.pass_edt)).getText().toString();
        // Phone, code and password follow the registration rules; there is no agreement to accept.
        if (LoginFormKt.validateRegisterForm(this, phone, code, password, true)) {
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("code", code);
            // Encoded as login sends it, so the new password works there.
            json.put("password", StringUtils.encodePassword(password));
            ApiClient.instance.post("https://api.server.example/potato/user/resetPassword/encrypt", json, null,
                    new ResetPasswordCallback(this, this), true);
        }
    }
}
