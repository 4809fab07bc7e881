/*
 * Checks a registration form and builds the login request body. validateRegisterForm stops at the
 * first failing rule, posts that rule's message on the main looper and returns false, so a call
 * shows at most one message.
 */
package app.login.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

import app.common.util.StringUtils;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

public final class LoginFormKt {
    public static final boolean validateRegisterForm(Context context, String mobiles, String code, String password, boolean z) {
        // The number must be exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine
        // more. For example, "13812345678" passes, while "12812345678" fails on its second digit.
        if (TextUtils.isEmpty(mobiles) ? true
                : !new Regex("[1][3456789]\\d{9}", RegexOption.IGNORE_CASE).matches(mobiles)) {
            if (!TextUtils.isEmpty("请输入有效手机号")) {
                AppHelpers.postContextTask(context, "请输入有效手机号", 0, new Handler(Looper.getMainLooper()));
            }
            return false;
        } else if (code.length() != 6) {
            if (!TextUtils.isEmpty("请输入正确验证码")) {
                AppHelpers.postContextTask(context, "请输入正确验证码", 0, new Handler(Looper.getMainLooper()));
            }
            return false;
        } else if (password.length() < 6) {
            if (!TextUtils.isEmpty("密码不少于6位")) {
                AppHelpers.postContextTask(context, "密码不少于6位", 0, new Handler(Looper.getMainLooper()));
            }
            return false;
        } else if (z) {
            return true;
        } else {
            if (!TextUtils.isEmpty("请阅读并同意协议")) {
                AppHelpers.postContextTask(context, "请阅读并同意协议", 0, new Handler(Looper.getMainLooper()));
            }
            return false;
        }
    }

    public static final JSONObject buildLoginParams(Context context, String phone, String code, String password) {
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("code", (Object) code);
        jSONObject.put("phone", (Object) phone);
        jSONObject.put("platforms", (Object) "android");
        jSONObject.put("deviceId", (Object) AppUtils.getDeviceId(context));
        jSONObject.put("type", (Object) "2");
        // The password goes into the body only after StringUtils.encodePassword, and type is
        // always "2".
        jSONObject.put("password", (Object) StringUtils.encodePassword(password));
        return jSONObject;
    }
}
