/*
 * Registration form that reads the account, verification code, password and agreement checkbox,
 * and submits them through an encrypted login call. initView wires an SmsCodeController to the
 * account field and the get-code button, passing this activity as its LoadingView, and attaches
 * click handling to the register button, three agreement links and the agreement row. The
 * agreement links open WebAct with a URL built from a base plus the app name.
 */
package com.braravel.potato.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.ui.activity.WebAct;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.text.StringsKt;

import app.face.SmsCodeController;
import app.login.auth.LoginFormKt;
import app.ui.observer.BaseActivity;
import app.helper.ChatHelper;
import app.util2.AppUtils;
import app.base.web.callback.LoadingView;

public final class RegPhoneAct extends BaseActivity implements View.OnClickListener, LoadingView {
    /**
     * Caches views by id so repeated lookups skip findViewById; misses are not stored and are
     * retried.
     */
    public  Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    @Override
    public View statusBarView() {
        // Supplies the title view set up in initView as the status-bar view.
        return getTitleView();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int viewId) {
        Map<Integer, View> cache = _$_findViewCache;
        View view = cache.get(viewId);
        if (view == null) {
            view = findViewById(viewId);
            if (view != null) {
                cache.put(viewId, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public void initView() {
        setContentLayout(2131492928);
        setTitleLayout(2131493191);
        // Uses the close button in the title layout as the go-back view.
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("注册");
        
        final EditText emailInput = (EditText) _$_findCachedViewById(R.id.phone_edt);

        TextView getVerificationCode = (TextView) _$_findCachedViewById(R.id.get_code);

        // The controller is not kept in a field; it works through the views and this LoadingView
        // it was given.
        new SmsCodeController(this, emailInput, getVerificationCode, this);
        
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.login), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.user_agreement_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.privacy_agreement_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.privacy_third_agreement_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.agree_button), this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.login  : {
                String email = ((EditText) _$_findCachedViewById(R.id.phone_edt)).getText().toString();
                String verificationCode = ((EditText) _$_findCachedViewById(R.id.code_edt)).getText().toString();
                String password = ((EditText) _$_findCachedViewById(R.id.pass_edt)).getText().toString();
                String inviteCode = ((EditText) _$_findCachedViewById(R.id.et_invite)).getText().toString();
                boolean isAgreed = ((CheckBox) _$_findCachedViewById(R.id.agree_check)).isChecked();
                //注册逻辑
                Activity activity = this;

                LoadingView listener = this;
                // Params are built and sent only when validateRegisterForm returns true; the
                // agreement flag is checked there but is not part of the request params.
                boolean valid = LoginFormKt.validateRegisterForm(activity,email, verificationCode, password,isAgreed);
                if (valid) {
                    JSONObject map = LoginFormKt.buildLoginParams(activity,email, verificationCode, password);
                    // This activity is passed as the LoadingView that loginEncrypted reports its
                    // progress to.
                    ChatHelper.loginEncrypted(activity, map, listener);
                }
                break;
            }
            case R.id.user_agreement_button: {
                String base = getResources().getString(2131820931);
                String url = base + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
                // Opens the page only when the URL starts with "http", matched case-sensitively;
                // the CONTENT extra is sent as null so WebAct gets only the URL and title.
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(this, WebAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "用户协议");
                    intent.putExtra("CONTENT", (String) null);
                    startActivity(intent);
                }
                break;
            }
            case R.id.privacy_agreement_button: {
                String base = getResources().getString(2131820844);
                String url = base + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(this, WebAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "隐私政策");
                    intent.putExtra("CONTENT", (String) null);
                    startActivity(intent);
                }
                break;
            }
            case R.id.privacy_third_agreement_button: {
                // The third-party SDK policy uses a fixed base URL instead of a string resource,
                // with the same name parameter and prefix check.
                String url = "http://sdk-privacy.example?name="
                        + getResources().getString(com.braravel.potato.R.string.app_name);
                if (url != null && StringsKt.startsWith(url, "http", false)) {
                    Intent intent = new Intent(this, WebAct.class);
                    intent.putExtra("URL", url);
                    intent.putExtra("TITLE", "第三方SDK隐私协议");
                    intent.putExtra("CONTENT", (String) null);
                    startActivity(intent);
                }
                break;
            }
            case R.id.agree_button:
                ((CheckBox) _$_findCachedViewById(R.id.agree_check)).setChecked(((CheckBox) _$_findCachedViewById(R.id.agree_check)).isChecked() ? false : true);
                break;
            default:
                break;
        }
    }
}
