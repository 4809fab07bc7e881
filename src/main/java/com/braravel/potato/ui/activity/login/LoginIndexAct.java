/*
 * Entry screen for signing in, offering account login, registration, WeChat and QQ authorization,
 * and guest browsing. initView wires every button to onClick, and on first run shows the privacy
 * dialog instead of reading the launching intent; once the agreement is recorded,
 * showPendingDialogs checks that intent (and later ones via onNewIntent) for the
 * logged-in-elsewhere and token-invalid flags. View clicks and the dialog's onIndexSelected
 * callback both end up in handleLoginClick. A QQ login returns through onActivityResult, which
 * turns the result intent into onComplete, onError or onCancel on a listener. ErrorInfo events
 * from EventBus either continue a third-party login or dismiss the loading view.
 */
package com.braravel.potato.ui.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.MainActivity;
import com.braravel.potato.ui.activity.WebAct;
import com.braravel.potato.wxapi.WXEntryActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.dialog.LoginElsewhereDialog;
import app.dialog.PrivacyDialog;
import app.ui.dialog3.LoginPromptDialog;
import app.ui.callback.CancelableIndexCallback;
import app.model.event.ErrorInfo;
import app.login.auth.QqLoginListener;
import app.login.auth.WechatApiHolder;
import app.login.auth.WechatAuthTask;
import app.ui.observer.BaseActivity;
import app.helper.ChatHelper;
import com.tencent.connect.auth.AuthAgent;
import com.tencent.connect.auth.QQAuth;
import com.tencent.connect.common.UIListenerManager;
import com.tencent.open.log.SLog;
import com.tencent.open.utils.ApkExternalInfoTool;
import com.tencent.open.utils.Util;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import app.base.web.callback.LoadingView;
import app.util2.ActivityStackKt;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginIndexAct extends BaseActivity implements View.OnClickListener, LoadingView, CancelableIndexCallback {

    /**
     * Privacy agreement dialog, built in initView with this activity as its callback, so its
     * choices arrive through onIndexSelected or onCancel.
     */
    public PrivacyDialog agreementDialog;

    /**
     * Holds the Tencent API object and activity used by the QQ branch of handleLoginClick, and is
     * the fallback listener in onActivityResult when the SDK has none registered.
     */
    public QqLoginListener qqHelper;

    /**
     * Passed to WechatAuthTask; its listener shows the loading text before the background thread
     * starts.
     */
    public WechatApiHolder wechatHelper;

    /**
     * Created in initView; showPendingDialogs recreates it if it is null.
     */
    public LoginElsewhereDialog otherDeviceDialog;

    /**
     * Not created in initView; showPendingDialogs creates it the first time a TOKEN_INVALID flag
     * arrives.
     */
    public LoginPromptDialog tokenInvalidDialog;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press is always outside the 2000 ms window.
     */
    public long lastBackPressTime;

    /**
     * Cache of views by id, filled lazily by _$_findCachedViewById and emptied by
     * _$_clearFindViewByIdCache.
     */
    public Map<Integer, View> _$_findViewCache;

    public LoginIndexAct() {
        super();
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public boolean registerEventBus() {
        return true;
    }

    /**
     * Delivered on the main thread, so the loading view and ChatHelper work run on the UI thread.
     * Code 1 passes the event message to ChatHelper.loginThirdParty with this activity as context
     * and callback, code 2 hides the loading view, and any other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onMessageEvent(ErrorInfo event) {
        int errorCode = event.errorCode;
        if (errorCode == 1) {
            ChatHelper.loginThirdParty(this, event.errorMessage, null, 3, this);
        } else if (errorCode == 2) {
            disLoading();
        }
    }

    @Override
    public void initView() {
        setContentView(2131492926);
        qqHelper = new QqLoginListener(this, this);
        wechatHelper = new WechatApiHolder(this, this);
        agreementDialog = new PrivacyDialog(this, this);
        // The other-device dialog exists from the start; the token-invalid dialog does not.
        otherDeviceDialog = new LoginElsewhereDialog(this);

        ChatHelper.loadAvatar(2131624262, (ImageView) _$_findCachedViewById(R.id.login_logo), 0, 4);
        // Each wrapped listener forwards to onClick, which splits agreement links from login
        // actions.
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.login_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.reg_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.wechat_login), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.qq_login), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.stroll_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.user_agreement_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.privacy_agreement_button), this);

        LinearLayout wechat_login = (LinearLayout) _$_findCachedViewById(R.id.wechat_login);
        LinearLayout qq_login = (LinearLayout) _$_findCachedViewById(R.id.qq_login);
        // Both entries are forced visible, so the checks below resolve to VISIBLE; they only
        // matter if a visibility changes. The container and its title need either entry visible,
        // while the spacer between them needs both.
        wechat_login.setVisibility(View.VISIBLE);
        qq_login.setVisibility(View.VISIBLE);

        ((LinearLayout) _$_findCachedViewById(R.id.other_login)).setVisibility(qq_login.getVisibility() == View.VISIBLE
                || wechat_login.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        ((LinearLayout) _$_findCachedViewById(R.id.other_login_title)).setVisibility(qq_login.getVisibility() == View.VISIBLE ||
                wechat_login.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
        ((Space) _$_findCachedViewById(R.id.space)).setVisibility(qq_login.getVisibility() == View.VISIBLE &&
                wechat_login.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);

        new ArrayList<>();

        // 隐私协议未同意时先显示协议对话框，已同意才处理Intent中的对话框标志
        if (getSharedPreferences("potato", MODE_PRIVATE).getInt("AGREEMENT_KEY", 0) == 0) {
            PrivacyDialog agreementDialog = this.agreementDialog;
            if (agreementDialog != null) {
                agreementDialog.show();
                // The dialog's result is cleared after showing, so nothing left from an earlier
                // choice is carried into this one.
                agreementDialog.result = null;
            }
            return;
        }
        showPendingDialogs(getIntent());
    }

    /**
     * Shared by onClick and onIndexSelected; a null or unmatched id does nothing. The login and
     * register buttons only start their screens and leave this one open.
     */
    public final void handleLoginClick(Integer resId) {
        if (resId != null) {
            switch (resId) {
                case R.id.login_button:
                    startActivity(new Intent(this, LoginAct.class));
                    break;
                case R.id.reg_button:
                    startActivity(new Intent(this, RegPhoneAct.class));
                    break;
                case R.id.wechat_login:
                    WechatApiHolder wechatHelper = this.wechatHelper;
                    if (wechatHelper != null) {
                        wechatHelper.listener.showLoading("正在打开微信");
                        //如果是微信点击就重置为1
                        WXEntryActivity.loginPattern = 1;
                        // The auth task runs on its own thread instead of the UI thread.
                        new Thread(new WechatAuthTask(wechatHelper)).start();
                    }
                    break;
                case R.id.qq_login:
                    QqLoginListener qqHelper = this.qqHelper;
                    if (qqHelper != null) {
                        qqHelper.listener.showLoading("正在打开QQ");
                        // The QQ login runs inline: it finds this app's APK path among the
                        // installed applications (128 is PackageManager.GET_META_DATA) and reads a
                        // channel id from that file. A non-empty id sets the OEM fields on
                        // AuthAgent before login; no match, an empty id or any exception falls
                        // through to a plain login with oemLogin false.
                        Tencent connectApi = qqHelper.tencentApi;
                        if (connectApi != null) {
                            Activity activity = qqHelper.activity;
                            SLog.i("openSDK_LOG.Tencent", "login() with activity, scope is all");
                            QQAuth authClient = connectApi.mQQAuth;
                            SLog.i("openSDK_LOG.QQAuth", "login()");
                            SLog.i("openSDK_LOG.QQAuth", "-->login activity: " + activity);
                            String packageName = activity.getApplicationContext().getPackageName();
                            PackageManager packageManager = activity.getPackageManager();
                            String sourceDir = null;
                            try {
                                // 查找本应用的安装包路径，用于读取渠道号
                                for (ApplicationInfo info : packageManager.getInstalledApplications(128)) {
                                    if (packageName.equals(info.packageName)) {
                                        sourceDir = info.sourceDir;
                                        break;
                                    }
                                }
                                if (sourceDir != null) {
                                    String channelId = ApkExternalInfoTool.readChannelId(new File(sourceDir));
                                    if (!TextUtils.isEmpty(channelId)) {
                                        SLog.v("openSDK_LOG.QQAuth", "-->login channelId: " + channelId);
                                        SLog.i("openSDK_LOG.QQAuth", "loginWithOEM");
                                        AuthAgent.oemLogin = true;
                                        String sourceChannel = channelId.equals("") ? "null" : channelId;
                                        AuthAgent.channelId = channelId.equals("") ? "null" : channelId;
                                        AuthAgent.sourceChannel = sourceChannel;
                                        AuthAgent.businessId = "null";
                                        // Returning here keeps the plain login call below from
                                        // running a second time.
                                        authClient.mAuthAgent.login(activity, "all", qqHelper, false, null, false);
                                        return;
                                    }
                                }
                            } catch (Throwable e) {
                                SLog.e("openSDK_LOG.QQAuth", "-->login get channel id exception.", e);
                                e.printStackTrace();
                            }
                            SLog.d("openSDK_LOG.QQAuth", "-->login channelId is null ");
                            AuthAgent.oemLogin = false;
                            authClient.mAuthAgent.login(activity, "all", qqHelper, false, null, false);
                        }
                    }
                    break;
                case R.id.stroll_button:
                    //游客登陆，跳转到主页面
                    ActivityStackKt.finishActivity(MainActivity.class);
                    startActivity(new Intent(this, MainActivity.class));
                    ActivityStackKt.finishActivity(LoginIndexAct.class);
                    break;
            }
        }
    }

    @Override
    public void onIndexSelected(Integer index) {
        handleLoginClick(index);
    }

    @Override
    public void onCancel() {
        // Dismissing the privacy dialog closes the whole login screen.
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v != null && v.getId() == R.id.user_agreement_button) {
            // The URL is a string resource followed by "?name=" and the app name; it opens in
            // WebAct only if it starts with "http", and otherwise the click does nothing.
            String url = getResources().getString(2131820931) + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            if (url != null && url.startsWith("http")) {
                Intent intent = new Intent(this, WebAct.class);
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", "用户协议");
                intent.putExtra("CONTENT", (String) null);
                startActivity(intent);
            }
        } else if (v != null && v.getId() == R.id.privacy_agreement_button) {
            String url = getResources().getString(2131820844) + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            if (url != null && url.startsWith("http")) {
                Intent intent = new Intent(this, WebAct.class);
                intent.putExtra("URL", url);
                intent.putExtra("TITLE", "隐私政策");
                intent.putExtra("CONTENT", (String) null);
                startActivity(intent);
            }
        } else {
            // Any other view, or a null view, goes to handleLoginClick, which ignores ids it does
            // not know.
            handleLoginClick(v != null ? Integer.valueOf(v.getId()) : null);
        }
    }

    @Override
    public View statusBarView() {
        return (LinearLayout) _$_findCachedViewById(R.id.title_layout);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        // A null result from findViewById is not cached, so a later call looks the view up again.
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            }
        }
        return view;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // An intent sent to an existing instance is checked for both flags here, without the
        // agreement check done in initView.
        showPendingDialogs(intent);
    }

    public final void showPendingDialogs(Intent intent) {
        // A null intent gives null for both flags, so no dialog is shown; when both flags are
        // true, both dialogs are shown.
        Boolean value = intent != null ? Boolean.valueOf(intent.getBooleanExtra("ACCOUNT_LOGIN_OTHER_DEVICE", false)) : null;
        if (Objects.equals(value, Boolean.TRUE)) {
            if (otherDeviceDialog != null) {
                if (otherDeviceDialog != null && !otherDeviceDialog.isShowing()) {
                    if (otherDeviceDialog != null) {
                        otherDeviceDialog.show();
                    }
                }
            } else {
                otherDeviceDialog = new LoginElsewhereDialog(this);
                otherDeviceDialog.show();
            }
        }
        value = intent != null ? Boolean.valueOf(intent.getBooleanExtra("TOKEN_INVALID", false)) : null;
        // The token-invalid dialog is created on first use and shown only if it is not already on
        // screen.
        if (Objects.equals(value, Boolean.TRUE)) {
            if (tokenInvalidDialog != null) {
                if (tokenInvalidDialog != null) {
                    if (tokenInvalidDialog.isShowing()) {
                        return;
                    }
                }
                if (tokenInvalidDialog == null) {
                    return;
                }
            } else {
                tokenInvalidDialog = new LoginPromptDialog(this);
            }
            tokenInvalidDialog.show();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back acts only on a tracked, uncanceled key-up. With this activity alone on the stack,
        // the first press shows a toast, records the time and consumes the event; a second press
        // within 2000 ms goes to super. For example, presses at 5000 and 6500 ms differ by 1500,
        // so the second one is passed on. With more than one activity on the stack, super handles
        // every press.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.isTracking() && !event.isCanceled()) {
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                // 只剩当前页面时，需再按一次返回键才退出
                if (ActivityStackKt.activities.size() == 1) {
                    double2front();
                    lastBackPressTime = System.currentTimeMillis();
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 提示再按一次退出
     */
    private void double2front() {
        if (!TextUtils.isEmpty("再按一次退出")) {
            // The toast is posted to the main looper, so it is shown on the UI thread.
            new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "再按一次退出", 0));
        }
    }

    /**
     * Result handling for the QQ login: the action is looked up from the request code and matched
     * to the listener the SDK registered for it. If none is found, qqHelper is used; if that is
     * null too, the result is logged and dropped.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        QqLoginListener qQLoginListener = qqHelper;
        SLog.i("openSDK_LOG.Tencent",
                "onActivityResultData() reqcode = " + requestCode + ", resultcode = " + resultCode + ", data = null ? " + (data == null) + ", listener = null ? " + (qQLoginListener == null));
        IUiListener uiListener = null;
        UIListenerManager uiListenerManager = UIListenerManager.getInstance();
        SLog.i("openSDK_LOG.UIListenerManager", "onActivityResult req=" + requestCode + " res=" + resultCode);
        String str = Util.getActionFromRequestCode(requestCode);
        if (str == null) {
            SLog.e("openSDK_LOG.UIListenerManager", "getListner action is null! rquestCode=" + requestCode);
        } else {
            uiListener = uiListenerManager.getListener(str);
        }
        if (uiListener == null) {
            if (qQLoginListener == null) {
                SLog.e("openSDK_LOG.UIListenerManager", "onActivityResult can't find the listener");
                return;
            }
            // The three request codes only add a log line; the fallback listener is used the same
            // way for each.
            if (requestCode == 11101) {
                SLog.e("openSDK_LOG.UIListenerManager", "登录的接口回调不能重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (requestCode == 11105) {
                SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            } else if (requestCode == 11106) {
                SLog.e("openSDK_LOG.UIListenerManager", "Social Api 的H5接口回调需要使用param来重新构建，暂时无法提供，先记录下来这种情况是否存在");
            }
            uiListener = qQLoginListener;
        }
        // -1 is Activity.RESULT_OK; every other result code becomes onCancel.
        if (resultCode == -1) {
            if (data == null) {
                uiListener.onError(new UiError(-6, "onActivityResult intent data is null.", "onActivityResult intent data is null."));
                return;
            }
            String actionStr = data.getStringExtra("key_action");
            // For a login action, a non-zero error code becomes onError with the intent's message
            // and detail; a missing response completes with an empty JSONObject, and unparsable
            // JSON becomes error -4.
            if ("action_login".equals(actionStr)) {
                int statusCode = data.getIntExtra("key_error_code", 0);
                if (statusCode != 0) {
                    SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onError = " + statusCode);
                    uiListener.onError(new UiError(statusCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
                    return;
                }
                String result = data.getStringExtra("key_response");
                if (result == null) {
                    SLog.d("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, onComplete");
                    uiListener.onComplete(new JSONObject());
                    return;
                }
                try {
                    uiListener.onComplete(Util.parseJson(result));
                } catch (JSONException e) {
                    uiListener.onError(new UiError(-4, "服务器返回数据格式有误!", result));
                    SLog.e("openSDK_LOG.UIListenerManager", "OpenUi, onActivityResult, json error", e);
                }
            } else if (!"action_share".equals(actionStr) && !"action_request_avatar".equals(actionStr) && !"action_request_dynamic_avatar".equals(actionStr) && !"action_request_set_emotion".equals(actionStr)) {
                int statusCode = data.getIntExtra("key_error_code", 0);
                if (statusCode != 0) {
                    uiListener.onError(new UiError(statusCode, data.getStringExtra("key_error_msg"), data.getStringExtra("key_error_detail")));
                    return;
                }
                String offset = data.getStringExtra("key_response");
                if (offset == null) {
                    uiListener.onComplete(new JSONObject());
                    return;
                }
                try {
                    uiListener.onComplete(Util.parseJson(offset));
                } catch (JSONException e) {
                    uiListener.onError(new UiError(-4, "服务器返回数据格式有误!", offset));
                }
            } else {
                // The share-type actions report through "result" and "response". A cancel or error
                // result maps to the matching callback, and a complete result with no response
                // completes with {"ret": 0}. Any other result value triggers no listener call.
                String result = data.getStringExtra("result");
                String str1 = data.getStringExtra("response");
                if ("cancel".equals(result)) {
                    uiListener.onCancel();
                    return;
                }
                if ("error".equals(result)) {
                    // Concatenating with "" turns a null response into the text "null" for the
                    // error detail.
                    uiListener.onError(new UiError(-6, "unknown error", str1 + ""));
                    return;
                }
                if ("complete".equals(result)) {
                    try {
                        JSONObject json;
                        if (str1 == null)
                            json = new JSONObject("{\"ret\": 0}");
                        else
                            json = new JSONObject(str1);
                        uiListener.onComplete(json);
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                        uiListener.onError(new UiError(-4, "json error", str1 + ""));
                    }
                }
            }
        } else {
            uiListener.onCancel();
        }
    }
}
