package com.braravel.potato.ui.activity.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;

import app.common.util.StringUtils;
import app.helper.ChatHelper;
import app.ui.observer.BaseActivity;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * Phone + password login. The reply goes through ChatHelper's login callback, which routes the
 * user by the account's state; a wrong password comes back as the server's message.
 */
public final class LoginAct extends BaseActivity implements View.OnClickListener {

    @Override
    public void initView() {
        setContentLayout(R.layout.activity_login);
        setTitleLayout(R.layout.title_close);
        setGoBackView(findViewById(R.id.close_act_button));
        AppUtils.setSafeClickListener(findViewById(R.id.login), this);
        AppUtils.setSafeClickListener(findViewById(R.id.forget_pass), this);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.forget_pass) {
            startActivity(new Intent(this, ForgetPassAct.class));
            return;
        }
        String phone = ((EditText) findViewById(R.id.phone_edt)).getText().toString();
        String password = ((EditText) findViewById(R.id.pass_edt)).getText().toString();
        // The same phone rule as the SMS code request, so nothing malformed reaches the server.
        if (!phone.matches("[1][3456789]\\d{9}")) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "请输入有效手机号", 0));
        } else if (TextUtils.isEmpty(password)) {
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "请输入密码", 0));
        } else {
            // The password is encoded as registration stores it; type 1 is password login, 2 the
            // SMS code registration of LoginFormKt.
            JSONObject json = new JSONObject();
            json.put("phone", phone);
            json.put("password", StringUtils.encodePassword(password));
            json.put("platforms", "android");
            json.put("deviceId", AppUtils.getDeviceId(this));
            json.put("type", "1");
            ChatHelper.INSTANCE.loginEncrypted(this, json, this);
        }
    }
}
