package com.braravel.potato.ui.activity.login;

import android.widget.TextView;

import com.braravel.potato.R;

import app.ui.observer.BaseActivity;

/**
 * Shows why the login face check failed ("HINT_INFO"); the account stays signed out.
 */
public final class LoginAuthenticationErrorAct extends BaseActivity {

    @Override
    public void initView() {
        setContentLayout(R.layout.activity_login_authentication_error);
        ((TextView) findViewById(R.id.hint_tv)).setText(getIntent().getStringExtra("HINT_INFO"));
        setGoBackView(findViewById(R.id.sure_button));
    }
}
