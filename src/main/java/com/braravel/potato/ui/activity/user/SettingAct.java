/*
 * Builds a settings screen that shows the app's cache size and version name and routes each
 * entry's click to an action. initView must run first: it sets the layout, creates both dialogs
 * and registers this activity as the click listener, which onClick then relies on. onClick either
 * builds a URL and title for the in-app WebAct screen or performs an action in place. Views are
 * looked up through _$_findCachedViewById, which shares the viewCache map with
 * _$_clearFindViewByIdCache.
 */
package com.braravel.potato.ui.activity.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.WebAct;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

import app.ui.dialog3.CancelAccountDialog;
import app.dialog2.LogoutDialog;
import app.ui.callback.UserCallback;
import app.net.download.ActionHelper;
import app.ui.observer.BaseActivity;
import app.base.web.callback.LoadingView;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

public final class SettingAct extends BaseActivity implements View.OnClickListener, LoadingView, UserCallback {
    public CancelAccountDialog cancelAccountDialog;
    public LogoutDialog logoutDialog;
    /**
     * Maps a view id to the view found for it and fills lazily on lookup; it is created in the
     * constructor so lookups never see a null map.
     */
    public Map<Integer, View> viewCache;

    public SettingAct() {
        super();
        viewCache = new LinkedHashMap<>();
    }

    /**
     * UserCallback is implemented as a no-op, so loaded user data is ignored here.
     */
    @Override
    public void onUserLoaded(UserBean data) {
    }

    @Override
    public void initView() {
        setContentLayout(2131492913);
        setTitleLayout(2131493191);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("\u7cfb\u7edf\u8bbe\u7f6e");
        logoutDialog = new LogoutDialog(this);
        cancelAccountDialog = new CancelAccountDialog(this, this);

        // Cache size of the internal and, when mounted, the external cache folder
        TextView cacheSizeView = (TextView) _$_findCachedViewById(R.id.clear_case_tv);
        double cacheSize = AppUtils.getDirSize(getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            cacheSize += AppUtils.getDirSize(getExternalCacheDir());
        }
        // Binary units: 5,242,880 bytes gives megaBytes 5.0 and gigaBytes about 0.0049, which is
        // below 1, so the label reads "5.00MB"; 2,147,483,648 bytes gives gigaBytes 2.0 and
        // "2.00GB".
        double unit = 1024;
        double megaBytes = cacheSize / unit / unit;
        double gigaBytes = megaBytes / unit;
        String sizeText;
        if (gigaBytes < 1.0) {
            // setScale(2, 4) rounds to two decimals with BigDecimal's ROUND_HALF_UP mode, so 1.005
            // MB shows as "1.01MB".
            sizeText = new BigDecimal(String.valueOf(megaBytes)).setScale(2, 4).toPlainString() + "MB";
        } else {
            double teraBytes = gigaBytes / unit;
            if (teraBytes < 1.0) {
                sizeText = new BigDecimal(String.valueOf(gigaBytes)).setScale(2, 4).toPlainString() + "GB";
            } else {
                sizeText = BigDecimal.valueOf(teraBytes).setScale(2, 4).toPlainString() + "TB";
            }
        }
        cacheSizeView.setText(sizeText);

        TextView versionView = (TextView) _$_findCachedViewById(R.id.version_tv);
        String versionName;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            versionName = "";
        }
        versionView.setText("\u7248\u672cV" + versionName);

        // Every entry below reports its clicks to onClick, so a new entry needs both a line here
        // and a branch there.
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.version_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.clear_case_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.third_agreement_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.dynamic_agreement_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.privacy_agreement_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.user_agreement_button), this);
        AppUtils.setSafeClickListener((TextView) _$_findCachedViewById(R.id.loginOut_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.standard_button), this);
        AppUtils.setSafeClickListener((LinearLayout) _$_findCachedViewById(R.id.cancellation_button), this);

        // The cancellation entry shows only when the server's config lists ZHU_XIAO among its shown keys
        boolean shown = getSharedPreferences("potato", 0).getBoolean("ZHU_XIAO", false);
        ((LinearLayout) _$_findCachedViewById(R.id.cancellation_button))
                .setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // A null view is ignored rather than dereferenced for its id.
        if (view == null) {
            return;
        }
        int id = view.getId();
        String url;
        String title;
        // Five ids each set url and title and fall through to the WebAct launch below; every other
        // id is handled in the else block and returns there.
        if (id == 2131297494) {
            url = "http://terms-a.example?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            title = getResources().getString(2131820889);
        } else if (id == 2131296636) {
            url = "http://terms-b.example?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            title = getResources().getString(2131820639);
        } else if (id == 2131297125) {
            String address = getResources().getString(2131820844);
            url = address + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            title = getResources().getString(2131820843);
        } else if (id == 2131297718) {
            String address = getResources().getString(2131820931);
            url = address + "?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            title = getResources().getString(2131820930);
        } else if (id == 2131297433) {
            url = "http://terms-c.example?name=" + getResources().getString(com.braravel.potato.R.string.app_name);
            title = getResources().getString(2131820883);
        } else {
            if (id == 2131297741) {
                // The update helper is created on first use and stored in its static field, so
                // later clicks reuse the same instance.
                if (ActionHelper.instance == null) {
                    ActionHelper.instance = new ActionHelper();
                }
                ActionHelper helper = ActionHelper.instance;
                if (helper != null) {
                    helper.checkForUpdate(true, this, null);
                }
            } else if (id == 2131296956) {
                Dialog dialog = logoutDialog;
                if (dialog != null) {
                    dialog.show();
                }
            } else if (id == 2131296529) {
                // Deletes the internal cache folder, and the external one only while storage is
                // mounted, matching the folders that initView counted.
                AppUtils.deleteRecursively(getCacheDir());
                if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                    AppUtils.deleteRecursively(getExternalCacheDir());
                }
                ((TextView) _$_findCachedViewById(R.id.clear_case_tv)).setText("0MB");
                if (TextUtils.isEmpty("\u6e05\u9664\u7f13\u5b58\u6210\u529f")) {
                    return;
                }
                new Handler(Looper.getMainLooper())
                        .post(new ToastRunnable(this, "\u6e05\u9664\u7f13\u5b58\u6210\u529f", 0));
            } else if (id == 2131296469) {
                Dialog dialog = cancelAccountDialog;
                if (dialog != null) {
                    dialog.show();
                }
            }
            return;
        }
        // Only web addresses are opened in the in-app browser
        if (!url.startsWith("http")) {
            return;
        }
        Intent intent = new Intent(this, WebAct.class);
        intent.putExtra("URL", url);
        intent.putExtra("TITLE", title);
        // The CONTENT extra is put explicitly as null, so WebAct receives the key with no value.
        intent.putExtra("CONTENT", (String) null);
        startActivity(intent);
    }

    @Override
    public void _$_clearFindViewByIdCache() {
        // After clearing, the next lookup of each id calls findViewById again.
        viewCache.clear();
    }

    @Override
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = viewCache;
        View view = cache.get(id);
        // Only found views are cached; an id whose lookup returns null is searched again on every
        // call.
        if (view == null) {
            view = findViewById(id);
            if (view != null) {
                cache.put(id, view);
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public View statusBarView() {
        // Returns the view from getTitleView as the status bar view.
        return getTitleView();
    }
}
