/*
 * Shows and edits a user's privacy and notification settings on one screen. initView builds the
 * layout, creates the choice dialogs, fills each switch and label from the logged-in user and the
 * local settings, and binds the switches and clickable rows. Switch changes come back through
 * onSwitchChanged: the server-side options go out as requests, and the sound and vibration options
 * are saved locally and pushed to the NIM client. Dialog choices come back through onDetail, which
 * only rewrites a status label. View lookups go through a per-activity id-to-view cache.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.R;
import com.braravel.potato.bd.setting.UserSettingBean;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.im.BlockAct;
import com.netease.nimlib.sdk.NIMClient;
import com.suke.widget.SwitchButton;

import java.util.LinkedHashMap;
import java.util.Map;

import app.base.activity.ActivityBase;
import app.util2.AppUtils;
import app.ui.callback.SwitchCallback;
import app.ui.callback.coin.StringDetailCallback;
import app.model.wheel.SimpleWheelItem;
import app.pay.result.HidingSwitchCallback;
import app.pay.result.SameSexVisitCallback;
import app.net.ApiClient;
import app.chat.send.NotificationConfigProvider;
import app.user.login.UserUtils;
import app.user.setting.UserSettingUtils;
import app.ui.dialog2.InfoVisibleDialog;
import app.ui.dialog2.LocalRangeDialog;
import app.ui.dialog2.ReceiveRangeDialog;
import app.ui.dialog2.SexRangeDialog;
import app.ui.dialog3.SwitchConfirmDialog;
import app.helper.ChatHelper;

public final class SettingAuthAct extends ActivityBase implements View.OnClickListener, SwitchCallback, StringDetailCallback {
    /**
     * Number that means "on" for every server-side flag on this screen, set to 1 in the
     * constructor. Checked switches send it and loaded user fields are compared against it; "off"
     * is always 0.
     */
    public final int enabledValue;
    /**
     * Cache of views already found, keyed by view id and filled lazily by _$_findCachedViewById.
     */
    public Map<Integer, View> cachedViews;
    /**
     * Confirmation dialog shared by all five bound switches; it stays null until initView runs.
     */
    public SwitchConfirmDialog tipHelper;
    public ReceiveRangeDialog rangeUserDialog;
    public InfoVisibleDialog infoStatusDialog;
    public LocalRangeDialog cityRangeDialog;
    public SexRangeDialog sexRangeDialog;

    /**
     * Creates the view cache and fixes the "on" value before any lifecycle method can read them.
     */
    public SettingAuthAct() {
        this.cachedViews = new LinkedHashMap();
        this.enabledValue = 1;
    }

    /**
     * Maps a dialog or startup choice to label text. The type string picks which label is updated
     * and the item's index picks the text; the item's own text is ignored. An index outside a
     * case's range returns with the label unchanged. Some branches set the label and return at
     * once. Others store the view and text in the two locals and break to the shared setText at
     * the end, so every branch reaching that line must assign both.
     */
    @Override // app.ui.callback.coin.StringDetailCallback
    public void onDetail(String type, SimpleWheelItem message) {
        TextView infoStatusTv;
        String infoStatusStr;
        switch (type) {
            case "MESSAGE_RANGE_SETTING_SEX": {
                int i = message.index;
                if (i == 0) {
                    ((TextView) _$_findCachedViewById(R.id.sex_status_tv)).setText("不限");
                    return;
                } else if (i == 1) {
                    ((TextView) _$_findCachedViewById(R.id.sex_status_tv)).setText("仅男性");
                    return;
                } else if (i != 2) {
                    return;
                } else {
                    ((TextView) _$_findCachedViewById(R.id.sex_status_tv)).setText("仅女性");
                    return;
                }
            }
            // Example: index 3 sets info_status_tv and its text in the locals, breaks, and the
            // final setText applies them. Index 4 returns with nothing changed.
            case "INFO_STATUS_SETTING": {
                int i2 = message.index;
                if (i2 == 0) {
                    ((TextView) _$_findCachedViewById(R.id.info_status_tv)).setText("不限");
                    return;
                } else if (i2 == 1) {
                    ((TextView) _$_findCachedViewById(R.id.info_status_tv)).setText("需要申请");
                    return;
                } else if (i2 == 2) {
                    infoStatusTv = (TextView) _$_findCachedViewById(R.id.info_status_tv);
                    infoStatusStr = "朋友可见";
                } else if (i2 != 3) {
                    return;
                } else {
                    infoStatusTv = (TextView) _$_findCachedViewById(R.id.info_status_tv);
                    infoStatusStr = "VIP可见";
                }
                break;
            }
            case "MESSAGE_RANGE_SETTING_CITY": {
                int i3 = message.index;
                if (i3 == 0) {
                    ((TextView) _$_findCachedViewById(R.id.city_status_tv)).setText("不限");
                    return;
                } else if (i3 != 1) {
                    return;
                } else {
                    ((TextView) _$_findCachedViewById(R.id.city_status_tv)).setText("仅本地域");
                    return;
                }
            }
            // Accepts indexes 0 to 4, the widest range here; an unknown type string falls to
            // default and does nothing.
            case "MESSAGE_RANGE_SETTING": {
                int i4 = message.index;
                if (i4 == 0) {
                    ((TextView) _$_findCachedViewById(R.id.range_status_tv)).setText("不限");
                    return;
                } else if (i4 == 1) {
                    ((TextView) _$_findCachedViewById(R.id.range_status_tv)).setText("好友");
                    return;
                } else if (i4 == 2) {
                    infoStatusTv = (TextView) _$_findCachedViewById(R.id.range_status_tv);
                    infoStatusStr = "真人认证";
                } else if (i4 == 3) {
                    infoStatusTv = (TextView) _$_findCachedViewById(R.id.range_status_tv);
                    infoStatusStr = "颜值认证";
                } else if (i4 != 4) {
                    return;
                } else {
                    infoStatusTv = (TextView) _$_findCachedViewById(R.id.range_status_tv);
                    infoStatusStr = "VIP用户";
                }
                break;
            }
            default:
                return;
        }
        infoStatusTv.setText(infoStatusStr);
    }

    @Override // app.ui.callback.SwitchCallback
    public void onSwitchChanged(SwitchButton switchButton, boolean z) {
        // Flag sent to the server: checked gives enabledValue (1) and unchecked gives 0.
        int i2 = 0;
        if (z) {
            i2 = this.enabledValue;
        }
        int id = switchButton.getId();
        if (id != R.id.album_status) {
            if (id != R.id.line_status) {
                // Vibration and ring are stored only in the local setting bean. After saving, the
                // notification config is rebuilt from the saved settings and handed to the NIM
                // client, so the saved bean must be written before createNotificationConfig reads
                // it.
                if (id == R.id.shock_status) {
                    final Context context = switchButton.getContext();
                    UserSettingUtils.UserSettingUtilsHolder companion = UserSettingUtils.Companion;
                    UserSettingBean userSetting = companion.getUserUtils(context).getUserSetting(context);
                    userSetting.setShowNotifyVibrate(z);
                    companion.getUserUtils(context).saveUser(userSetting);
                    NIMClient.updateStatusBarNotificationConfig(NotificationConfigProvider.createNotificationConfig(context));
                    return;
                } else if (id != R.id.sex_status) {
                    if (id != R.id.voice_status) {
                        return;
                    }
                    final Context context2 = switchButton.getContext();
                    UserSettingUtils.UserSettingUtilsHolder companion = UserSettingUtils.Companion;
                    UserSettingBean userSetting2 = companion.getUserUtils(context2).getUserSetting(context2);
                    userSetting2.setShowNotifyRing(z);
                    companion.getUserUtils(context2).saveUser(userSetting2);
                    NIMClient.updateStatusBarNotificationConfig(NotificationConfigProvider.createNotificationConfig(context2));
                    return;
                } else {
                    int i3 = this.enabledValue;
                    JSONObject jSONObject = new JSONObject();
                    jSONObject.put("status", (Object) String.valueOf(i2));
                    ApiClient.instance.put("https://api.example/potato/userOperation/sameSexVisitSet", jSONObject, new SameSexVisitCallback(switchButton, i2, i3));
                    return;
                }
            }
            // Reached only for line_status. The hiding flag is posted as an Integer under
            // "hiding", and the callback gets the switch, the sent value and the "on" value. The
            // final 16 is a defaults mask for the call's optional arguments.
            int i4 = this.enabledValue;
            JSONObject jSONObject2 = new JSONObject();
            jSONObject2.put("hiding", (Object) Integer.valueOf(i2));
            ApiClient.postDefaults$default(ApiClient.instance, "https://api.example/potato/userOperation/privacySet", jSONObject2, null, new HidingSwitchCallback(switchButton, i2, i4), false, 16);
            return;
        }
        // album_status alone lands here and passes its flag to the chat helper.
        ChatHelper.setSharePhotoSwitch(i2, this.enabledValue, switchButton);
    }

    /**
     * Returns the view for an id, trying the cache first and then findViewById. Only found views
     * are cached. A null result is not stored, so a later call with the same id searches again,
     * and callers that cast the result will fail on a missing id.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.cachedViews;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById == null) {
                return null;
            }
            map.put(Integer.valueOf(i), findViewById);
            return findViewById;
        }
        return view;
    }

    @Override // app.base.activity.ActivityBase
    public void initView() {
        // content layout and title bar layout
        setContentLayout(2131492914);
        // The layouts must be set before any lookup below; a lookup made earlier would find
        // nothing. A null result is not cached, so it would not stick.
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("隐私权限");
        // Each dialog gets this activity twice, as its host and as its callback. Dialog results
        // therefore return through onDetail or onSwitchChanged.
        this.tipHelper = new SwitchConfirmDialog(this, this);
        this.rangeUserDialog = new ReceiveRangeDialog(this, this);
        this.infoStatusDialog = new InfoVisibleDialog(this, this);
        this.cityRangeDialog = new LocalRangeDialog(this, this);
        this.sexRangeDialog = new SexRangeDialog(this, this);
        UserUtils.Companion companion = UserUtils.Companion;
        // May be null. Every user-derived state below then falls back to unchecked or index 0.
        UserBean loginUser = companion.getUserUtils(this).getLoginUser();
        SwitchButton switchButton = (SwitchButton) _$_findCachedViewById(R.id.line_status);
        boolean z = true;
        boolean z2 = false;
        // A switch is checked only when the stored flag equals enabledValue; any other value,
        // including 0, leaves it off.
        switchButton.setChecked(loginUser != null && loginUser.getHiding() == this.enabledValue);
        SwitchButton switchButton2 = (SwitchButton) _$_findCachedViewById(R.id.album_status);
        if (loginUser != null) {
            // otherSharePhoto is a nullable Integer, so it is null-checked before comparing. A
            // null value keeps the switch off.
            Integer otherSharePhoto = loginUser.getOtherSharePhoto();
            int i = this.enabledValue;
            if (otherSharePhoto != null && otherSharePhoto.intValue() == i) {
                z2 = true;
            }
        }
        switchButton2.setChecked(z2);
        SwitchButton switchButton3 = (SwitchButton) _$_findCachedViewById(R.id.sex_status);
        if (loginUser == null || loginUser.getSameSexVisit() != this.enabledValue) {
            z = false;
        }
        switchButton3.setChecked(z);
        // Ring and vibration come from the local settings bean, not from the server user.
        UserSettingBean userSetting = UserSettingUtils.Companion.getUserUtils(this).getUserSetting(this);
        SwitchButton voiceStatus = (SwitchButton) _$_findCachedViewById(R.id.voice_status);
        voiceStatus.setChecked(userSetting.isShowNotifyRing());
        SwitchButton shockStatus = (SwitchButton) _$_findCachedViewById(R.id.shock_status);
        shockStatus.setChecked(userSetting.isShowNotifyVibrate());
        // the trailing number marks which of the flag arguments take their defaults
        SwitchButton lineStatus = (SwitchButton) _$_findCachedViewById(R.id.line_status);
        // Binds the privacy switches and the same-sex switch with an on text and an off text for
        // the shared confirmation dialog, plus this activity as the change callback. 96 and 64 are
        // the default masks for each call.
        ChatHelper.bindSwitchDefault(lineStatus, this.tipHelper, "您开启隐身后，您将不会在大厅中显示，也将不会被土豆ID搜索到", "您关闭隐身后，您将在大厅中显示，土豆ID也可以被搜索到", this, false, false, 96);
        SwitchButton albumStatus = (SwitchButton) _$_findCachedViewById(R.id.album_status);
        ChatHelper.bindSwitchDefault(albumStatus, this.tipHelper, "您开启分享后，他人可以分享您的相册", "您关闭分享后，他人将无法分享您的相册", this, false, false, 96);
        SwitchButton voiceStatus2 = (SwitchButton) _$_findCachedViewById(R.id.voice_status);
        // Ring and vibration use the non-default bind and pass true where the privacy switches
        // pass false.
        ChatHelper.bindSwitch(voiceStatus2, this.tipHelper, "您开启声音后，他人可以分享您的相册", "关闭后，手机将不再有新消息声音 提醒", this, true, false);
        SwitchButton shockStatus2 = (SwitchButton) _$_findCachedViewById(R.id.shock_status);
        ChatHelper.bindSwitch(shockStatus2, this.tipHelper, "您开启震动后，他人可以分享您的相册", "关闭后，手机将不再有新消息振动 提醒", this, true, false);
        SwitchButton sexStatus = (SwitchButton) _$_findCachedViewById(R.id.sex_status);
        ChatHelper.bindSwitchDefault(sexStatus, this.tipHelper, "开启后，同性别用户将无法访问你的个人资料和联系你", "您关闭后，同性别用户将可以无法访问你的个人资料和联系你", this, false, false, 64);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.black_button);
        // Each clickable row reports to onClick through the app's click helper.
        AppUtils.setSafeClickListener(linearLayout, this);
        LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.rangeUser_button);
        AppUtils.setSafeClickListener(linearLayout2, this);
        LinearLayout linearLayout3 = (LinearLayout) _$_findCachedViewById(R.id.llInfoStatus);
        AppUtils.setSafeClickListener(linearLayout3, this);
        LinearLayout linearLayout4 = (LinearLayout) _$_findCachedViewById(R.id.rangeCity_button);
        AppUtils.setSafeClickListener(linearLayout4, this);
        LinearLayout linearLayout5 = (LinearLayout) _$_findCachedViewById(R.id.rangeSex_button);
        AppUtils.setSafeClickListener(linearLayout5, this);
        // Fills the labels by calling onDetail with a missing field read as index 0. Example:
        // onlyReceive null gives index 0 and the first range label.
        Integer infoNeedApply = loginUser != null ? loginUser.getInfoNeedApply() : null;
        onDetail("INFO_STATUS_SETTING", new SimpleWheelItem(infoNeedApply == null ? 0 : infoNeedApply.intValue(), ""));
        Integer onlyReceive = loginUser != null ? loginUser.getOnlyReceive() : null;
        onDetail("MESSAGE_RANGE_SETTING", new SimpleWheelItem(onlyReceive == null ? 0 : onlyReceive.intValue(), ""));
        // onlyReceiveLocal and onlyReceiveSex are read as plain values here, with no null check
        // like the fields above.
        onDetail("MESSAGE_RANGE_SETTING_CITY", new SimpleWheelItem(loginUser != null ? loginUser.getOnlyReceiveLocal() : 0, ""));
        onDetail("MESSAGE_RANGE_SETTING_SEX", new SimpleWheelItem(loginUser != null ? loginUser.getOnlyReceiveSex() : 0, ""));
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        Integer num;
        // The id is boxed so that a null view falls through every comparison without a separate
        // early return.
        if (v != null) {
            num = Integer.valueOf(v.getId());
        } else {
            num = null;
        }
        if (num == null || num.intValue() != R.id.black_button) {
            if (num == null || num.intValue() != R.id.rangeUser_button) {
                if (num == null || num.intValue() != R.id.llInfoStatus) {
                    if (num == null || num.intValue() != R.id.rangeCity_button) {
                        if (num != null && num.intValue() == R.id.rangeSex_button) {
                            SexRangeDialog sexRangeDialog = this.sexRangeDialog;
                            // Each dialog is null-checked because it exists only after initView
                            // has run.
                            if (sexRangeDialog != null) {
                                sexRangeDialog.show();
                            }
                        }
                    } else {
                        LocalRangeDialog localRangeDialog = this.cityRangeDialog;
                        if (localRangeDialog != null) {
                            localRangeDialog.show();
                        }
                    }
                } else {
                    InfoVisibleDialog infoVisibleDialog = this.infoStatusDialog;
                    if (infoVisibleDialog != null) {
                        infoVisibleDialog.show();
                    }
                }
            } else {
                ReceiveRangeDialog receiveRangeDialog = this.rangeUserDialog;
                if (receiveRangeDialog != null) {
                    receiveRangeDialog.show();
                }
            }
        } else {
            // The blocked-users row starts BlockAct instead of opening a dialog.
            startActivity(new Intent(this, BlockAct.class));
        }
    }

    @Override // app.base.activity.ActivityBase
    public View statusBarView() {
        return getTitleView();
    }
}
