/*
 * Shows one photo on an all-black page that blocks screen capture, and hands loading and unlocking
 * to a PhotoUnlockController built from the launching intent's extras. initView styles the
 * inherited title and content bindings, sets FLAG_SECURE on the window, creates the controller and
 * lets it draw the page with updateView. The activity passes itself to the controller as the reset
 * callback. When onReset fires, it reports the burn through ChatHelper and posts a BurnMode event
 * built from the same intent extras. onDestroy removes FLAG_SECURE again.
 */
package com.braravel.potato.ui.activity.photo;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

import app.helper.ChatHelper;
import app.model.event.BurnMode;
import app.photo.unlock.PhotoUnlockController;
import app.ui.binding.ImageTextBinding;
import app.ui.binding.PhotoPageBinding;
import app.ui.callback.payment.ResetCallback;
import app.ui.observer.BaseDualBindingActivity;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public final class OneBurnPhotoAct extends BaseDualBindingActivity implements ResetCallback {

    @Override
    public void initView()
    {
        super.initView();
        ImageView icon;
        TextView label;
        ImageTextBinding titleBinding = (ImageTextBinding) this.titleBinding;
        // The title icon, the photo view and the ll container are each registered as a go-back
        // view, so tapping any of them leaves the page. When a binding is null, null is passed
        // instead.
        setGoBackView(titleBinding != null ? titleBinding.icon : null);
        PhotoPageBinding dataBinding = (PhotoPageBinding) this.binding;
        setGoBackView(dataBinding != null ? dataBinding.photoView : null);
        PhotoPageBinding dataBinding1 = (PhotoPageBinding) this.binding;
        setGoBackView(dataBinding1 != null ? dataBinding1.ll : null);

        ImageTextBinding titleBinding2 = (ImageTextBinding) this.titleBinding;
        if ((titleBinding2 != null) && (icon = titleBinding2.icon) != null) {
            icon.setImageResource(R.mipmap.icon_poto_goback_gray);
        }
        ImageTextBinding titleBinding3 = (ImageTextBinding) this.titleBinding;
        if ((titleBinding3 != null) && (label = titleBinding3.label) != null)
            label.setTextColor(ContextCompat.getColor(this, R.color.text_high));
        ImageTextBinding titleBinding4 = (ImageTextBinding) this.titleBinding;
        // This resolves to the title divider only when the title binding exists. Hiding it lets
        // the black title bar run into the black content area without a line.
        View dividerView = (titleBinding4 == null)?null:(titleBinding4.divider != null)?titleBinding4.divider:null;
        if(dividerView != null)
            dividerView.setVisibility(View.GONE);
        ImageTextBinding titleBinding5 = (ImageTextBinding) this.titleBinding;
        if (titleBinding5 != null) {
            TextView label2 = titleBinding5.label;
            if (label2 != null)
                label2.setText("阅后即焚");
        }
        FrameLayout titleView = getTitleView();
        if (titleView != null)
            titleView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));
        FrameLayout contentView = getContentView();
        if(contentView!=null)
            contentView.setBackgroundColor(ContextCompat.getColor(this, R.color.black));

        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE keeps the photo out of screenshots and screen recordings for as long as
            // this window carries it.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // PATH is the photo location given to the controller. LOOK defaults to false when it is
        // absent, and the controller receives its negation, so a missing extra passes true.
        String path = getIntent().getStringExtra("PATH");
        boolean islock = getIntent().getBooleanExtra("LOOK", false);
        this.presenter = new PhotoUnlockController(this, (PhotoPageBinding) binding, null, 0L,
                path, islock ^ true, true, false, this, this);
        PhotoUnlockController presenter = this.presenter;
        if (presenter != null) {
            // The controller is assigned just above, so updateView runs with the binding and path
            // already in place.
            presenter.updateView();
        }
    }

    @Override
    public ViewBinding createBinding() {
        return PhotoPageBinding.inflate(getLayoutInflater());
    }

    @Override
    public ViewBinding createTitleBinding() {
        return ImageTextBinding.inflate(getLayoutInflater());
    }

    @Override
    public boolean statusBarDurk()
    {
        return false;
    }

    @Override
    public View statusBarView()
    {
        return getTitleView();
    }

    public PhotoUnlockController presenter;

    /**
     * The controller calls this through ResetCallback. When the intent lacks them, ID, POSITION,
     * TYPE and KEY default to 0, 0, 0 and 19. ID and TYPE go to the burn report, while KEY, ID and
     * POSITION build the BurnMode event that EventBus delivers to its subscribers.
     */
    @Override
    public void onReset() {
        long chargeid = getIntent().getLongExtra("ID", 0L);
        int position = getIntent().getIntExtra("POSITION", 0);
        ChatHelper.reportBurn(getIntent().getLongExtra("ID", 0L), getIntent().getIntExtra("TYPE", 0));
        int key = getIntent().getIntExtra("KEY", 19);
        BurnMode burnMode = new BurnMode(key, chargeid, position);
        EventBus.getDefault().post(burnMode);
    }


    /**
     * Views are memoized by id. Only non-null results are stored, so an id absent from the layout
     * is looked up again on every call.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
    cachedViews.clear();
}

    @Override
    public View _$_findCachedViewById(int i) {
    Map<Integer, View> map = this.cachedViews;
    View view = map.get(i);
    if (view == null) {
        view = findViewById(i);
        if (view != null) {
            map.put(i, view);
        } else {
            view = null;
        }
    }
    return view;
}


    @Override
    public void onCreate(Bundle bundle) {
        // The slide transition is requested before the base onCreate runs, so it applies as this
        // activity opens.
        overridePendingTransition(R.anim.translate_open_enter, R.anim.translate_open_exit);
        super.onCreate(bundle);
    }

    @Override
    public void onDestroy() {
        // The secure flag is cleared after the base teardown, so the window no longer blocks
        // capture.
        super.onDestroy();
        Window window = getWindow();
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
