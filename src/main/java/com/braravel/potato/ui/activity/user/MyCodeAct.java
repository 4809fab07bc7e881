/*
 * Shows the logged-in user's QR code card. initView fills the avatar, name, verification badge,
 * gender tag and location from the stored login user, then starts a background thread that renders
 * the code into the code image. The reset and save buttons both go to onClick: reset asks the
 * server for a new code, and save first requests the storage permission and then hands the code
 * layout to a snapshot saver. Views are found through a per-activity cache, so repeated lookups of
 * one id reuse a single findViewById result.
 */
package com.braravel.potato.ui.activity.user;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.ResidentAreaBean;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.tool.AddressBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.base.BaseApplication;
import app.util2.AppUtils;
import app.ui.DensityUtils;
import app.user.login.UserUtils;
import app.pay.result.QrCodeRenderer;
import app.pay.result.QrCodeCallback;
import app.pay.result.PhotoPermissionCallback;
import app.pay.result.ViewSnapshotSaver;
import app.ui.observer.BaseActivity;
import app.net.ApiClient;
import app.helper.ChatHelper;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.option.RuntimeOption;

public final class MyCodeAct extends BaseActivity implements View.OnClickListener {
    /**
     * Maps a view id to the view found for it. _$_findCachedViewById fills it lazily and
     * _$_clearFindViewByIdCache empties it.
     */
    public Map<Integer, View> _$_findViewCache;

    @Override
    public void initView() {
        // The layouts are set before any lookup. A lookup that returns null is not cached, so it
        // would simply be retried later.
        setContentLayout(2131492911);
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("我的二维码");
        View bottomLine = _$_findCachedViewById(R.id.bottom_line);
        bottomLine.setVisibility(View.GONE);
        TextView saveButton = (TextView) _$_findCachedViewById(R.id.save_button);
        if (saveButton != null) {
            // Both buttons get a background built by ChatHelper from a colour resource and 100.0F.
            // The null checks let the layout leave out either button without a crash.
            saveButton.setBackground(ChatHelper.INSTANCE.buildStyle(ContextCompat.getColor(this, 2131100168), 100.0F));
        }
        TextView resetButton = (TextView) _$_findCachedViewById(R.id.reset_button);
        if (resetButton != null) {
            resetButton.setBackground(ChatHelper.INSTANCE.buildStyle(ContextCompat.getColor(this, 2131100150), 100.0F));
        }
        // loginUser can be null. Every read below checks for that, so the screen still renders,
        // with no avatar and an empty name.
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        ChatHelper.INSTANCE.loadAvatar(loginUser != null ? loginUser.getHeadimg() : null,
                (ImageView) _$_findCachedViewById(R.id.user_img), 2131624214);
        ((TextView) _$_findCachedViewById(R.id.user_name_tv)).setText(loginUser != null ? loginUser.getName() : null);
        TextView autonymStatus = (TextView) _$_findCachedViewById(R.id.autonym_status);
        Integer autonym;
        // The verified badge shows only when autonym is exactly 1. A null user, a null autonym or
        // any other value hides it.
        boolean verified = loginUser != null && (autonym = loginUser.getAutonym()) != null && autonym.intValue() == 1;
        autonymStatus.setVisibility(verified ? View.VISIBLE : View.GONE);
        Integer sex;
        // Male only when sex is exactly 1. A null user, a null sex or any other value takes the
        // female branch for the background, icon, text colour and the 女 label.
        boolean isMale = loginUser != null && (sex = loginUser.getSex()) != null && sex.intValue() == 1;
        TextView sexAgeBackground = (TextView) _$_findCachedViewById(R.id.sex_age_tv);
        if (sexAgeBackground != null) {
            sexAgeBackground.setBackgroundResource(isMale ? 2131230844 : 2131230917);
        }
        Resources resources;
        Drawable drawable;
        // The icon is loaded through the application context. If that context or its resources are
        // null, drawable stays null and the tag shows no icon.
        if (isMale) {
            Context appContext = BaseApplication.appContext;
            if (appContext == null) {
                drawable = null;
            } else {
                resources = appContext.getResources();
                if (resources == null) {
                    drawable = null;
                } else {
                    drawable = resources.getDrawable(2131624037, null);
                }
            }
        } else {
            Context appContext = BaseApplication.appContext;
            if (appContext == null) {
                drawable = null;
            } else {
                resources = appContext.getResources();
                if (resources == null) {
                    drawable = null;
                } else {
                    drawable = resources.getDrawable(2131624169, null);
                }
            }
        }
        // setCompoundDrawables draws with the drawable's existing bounds, so they are set to its
        // intrinsic size first; otherwise the icon would not show.
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        TextView sexAgeIcon = (TextView) _$_findCachedViewById(R.id.sex_age_tv);
        if (sexAgeIcon != null) {
            sexAgeIcon.setCompoundDrawables(drawable, null, null, null);
        }
        TextView sexAgePadding = (TextView) _$_findCachedViewById(R.id.sex_age_tv);
        if (sexAgePadding != null) {
            // Puts a 3dp gap between the icon and the text, converted to pixels with the
            // application context.
            sexAgePadding.setCompoundDrawablePadding(DensityUtils.dpToPx(BaseApplication.appContext, 3.0F));
        }
        TextView sexAgeColor = (TextView) _$_findCachedViewById(R.id.sex_age_tv);
        if (sexAgeColor != null) {
            Context appContext = BaseApplication.appContext;
            sexAgeColor.setTextColor(ContextCompat.getColor(appContext, isMale ? 2131099733 : 2131099785));
        }
        ((TextView) _$_findCachedViewById(R.id.sex_age_tv)).setText(isMale ? "男" : "女");
        // buildResidentAreaText returns an empty string, never null, so this branch depends only
        // on whether a city is present. Example: city X with areas A and B gives 所在地：X | 常驻城市：A、B,
        // and city X with no areas gives 所在地：X.
        if ((loginUser != null ? loginUser.getCity() : null) != null
                && buildResidentAreaText(loginUser != null ? loginUser.getResidentArea() : null) != null) {
            ((TextView) _$_findCachedViewById(R.id.address_tv))
                    .setText(new StringBuilder("所在地：")
                    .append(loginUser != null ? loginUser.getCity() : null)
                    .append(buildResidentAreaText(loginUser != null ? loginUser.getResidentArea() : null)).toString());
        } else {
            ((TextView) _$_findCachedViewById(R.id.address_tv)).setText("所在地：");
        }
        ImageView codeImage = (ImageView) _$_findCachedViewById(R.id.code_img);
        Context context = codeImage.getContext();
        // loads the QR code image in the background
        new Thread(new QrCodeRenderer(context, codeImage)).start();
        TextView resetClick = (TextView) _$_findCachedViewById(R.id.reset_button);
        // Both buttons use this activity as their listener; onClick tells them apart by view id.
        AppUtils.setSafeClickListener(resetClick, this);
        TextView saveClick = (TextView) _$_findCachedViewById(R.id.save_button);
        AppUtils.setSafeClickListener(saveClick, this);
    }

    @Override
    public void onClick(View view) {
        // A null view gives a null id, which matches neither branch, so the click is ignored.
        Integer id;
        if (view != null) {
            id = view.getId();
        } else {
            id = null;
        }
        // 2131297239: reset button
        if (id == null || id.intValue() != 2131297239) {
            // Save path: ViewSnapshotSaver runs only through onGranted. A denial goes to
            // PhotoPermissionCallback instead, and the saver is not invoked.
            if (id != null && id.intValue() == R.id.save_button) {
                LinearLayout codeLayout = (LinearLayout) _$_findCachedViewById(R.id.code_layout);
                // asks for storage permission before saving the QR code layout
                RuntimeOption runtimeOption = AndPermission.with(this).runtime();
                String[][] groups = {Permission.Group.STORAGE};
                PermissionRequest request = runtimeOption.permission(groups);
                ViewSnapshotSaver saveAction = new ViewSnapshotSaver(this, codeLayout);
                PermissionRequest permissionRequest = request;
                permissionRequest.onGranted(saveAction);
                permissionRequest.onDenied(new PhotoPermissionCallback(this));
                permissionRequest.start();
            }
        } else {
            // Reset path: requests a new code. QrCodeCallback receives this activity and the code
            // image view.
            ImageView codeImage = (ImageView) _$_findCachedViewById(R.id.code_img);
            ApiClient.instance.get("https://image.service.example/potato/userQrCode/qrCodeReset", null,
                    new QrCodeCallback(this, this, codeImage));
        }
    }

    public MyCodeAct() {
        _$_findViewCache = new LinkedHashMap<>();
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        _$_findViewCache.clear();
    }

    /**
     * Returns the cached view for id, or looks it up once and stores it. A null result is not
     * stored, so later calls try findViewById again.
     */
    @Override
    public View _$_findCachedViewById(int id) {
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

    /**
     * Builds the resident-area suffix for the address label. The first area starts the text with
     * the ' | 常驻城市：' prefix, and each later area is appended after '、'. For example, [A, B, C]
     * gives ' | 常驻城市：A、B、C'. A null or empty list gives an empty string.
     */
    public final String buildResidentAreaText(ArrayList<ResidentAreaBean> list) {
        String text = "";
        if (list == null) {
            return "";
        }
        for (ResidentAreaBean bean : list) {
            new AddressBean();
            if (TextUtils.isEmpty(text)) {
                text = new StringBuilder(" | 常驻城市：").append(bean.getAreaName()).toString();
                continue;
            }
            text = text + "、" + bean.getAreaName();
        }
        return text;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }
}
