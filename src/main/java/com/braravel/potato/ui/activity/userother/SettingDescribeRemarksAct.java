/*
 * Lets the user edit the alias and remark shown for another user, then sends both to the server.
 * initView fills two edit fields from the QueryUserMode passed as the "data" intent extra and
 * wires up the submit button. onClick reads that extra again, along with the "ID" long extra,
 * checks the alias, and posts a JSON body whose reply goes to RemarkUpdateCallback. Both methods
 * stop silently when the extra is missing or has another type.
 */
package com.braravel.potato.ui.activity.userother;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.user.mail.QueryUserMode;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util2.AppUtils;
import app.util2.ToastRunnable;
import app.user.action.RemarkUpdateCallback;
import app.net.ApiClient;
import app.ui.observer.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SettingDescribeRemarksAct extends BaseActivity implements View.OnClickListener {
    /**
     * Caches views by resource id so repeated lookups skip findViewById. _$_findCachedViewById
     * fills it lazily and _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    public SettingDescribeRemarksAct() {
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        this._$_findViewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int i2) {
        Map<Integer, View> map = this._$_findViewCache;
        View view = map.get(Integer.valueOf(i2));
        // Only hits are stored: an id with no view returns null and is looked up again on the next
        // call.
        if (view == null) {
            View findViewById = findViewById(i2);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i2), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override
    public void initView() {
        setContentLayout(2131492946);
        setGoBackView((TextView) _$_findCachedViewById(R.id.cancel_button));
        TextView textView = (TextView) _$_findCachedViewById(R.id.submit_button);
        Intrinsics.checkNotNullExpressionValue(textView, "submit_button");
        // Clicks on the submit button reach onClick below, and no other view registers this
        // listener here.
        AppUtils.setSafeClickListener(textView, this);
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        if (serializableExtra == null) {
            return;
        }
        if (!(serializableExtra instanceof QueryUserMode)) {
            return;
        }
        ((EditText) _$_findCachedViewById(R.id.alias_edt)).setText(((QueryUserMode) serializableExtra).getNameWithAlias());
        ((EditText) _$_findCachedViewById(R.id.remark_edt)).setText(((QueryUserMode) serializableExtra).getRemark());
    }

    @Override
    public void onClick(View view) {
        Serializable serializableExtra = getIntent().getSerializableExtra("data");
        if (serializableExtra == null) {
            return;
        }
        if (!(serializableExtra instanceof QueryUserMode)) {
            return;
        }
        // Without an "ID" extra, the target id sent is 0.
        long longExtra = getIntent().getLongExtra("ID", 0);
        String obj = ((EditText) _$_findCachedViewById(R.id.alias_edt)).getText().toString();
        String obj2 = ((EditText) _$_findCachedViewById(R.id.remark_edt)).getText().toString();
        QueryUserMode mode = (QueryUserMode) serializableExtra;
        Intrinsics.checkNotNullParameter(this, "context");
        Intrinsics.checkNotNullParameter(mode, "data");
        Intrinsics.checkNotNullParameter(obj, "alias");
        Intrinsics.checkNotNullParameter(obj2, "remark");
        // An empty alias blocks the request and shows a toast instead, while an empty remark is
        // allowed and sent as "".
        if (TextUtils.isEmpty(obj)) {
            if (!TextUtils.isEmpty("请输入备注名")) {
                // The toast is posted to the main looper's handler rather than shown directly.
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(this, "请输入备注名", 0));
                return;
            }
            return;
        }
        JSONObject jSONObject = new JSONObject();
        jSONObject.put("aliasName", obj);
        jSONObject.put("remark", obj2);
        jSONObject.put("targetId", Long.valueOf(longExtra));
        // The callback gets the activity, the original user data, the id and both new strings, so
        // it can act on the result without reading the fields again.
        ApiClient.postDefaults$default(ApiClient.instance, "https://api.service.example/potato/userAlias/settingAlias", jSONObject, null, new RemarkUpdateCallback(this, mode, longExtra, obj2, obj), false, 16);
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
