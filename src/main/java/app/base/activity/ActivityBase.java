package app.base.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.app.AppCompatActivity;

import com.braravel.potato.R;
import com.gyf.immersionbar.ImmersionBar;

import org.greenrobot.eventbus.EventBus;

import app.base.web.callback.LoadingView;
import app.ui.dialog.LoadingDialog;

/**
 * Base of every screen: a root with a title frame over content, pre-loading and error frames that
 * subclasses fill from initView, plus a shared loading dialog.
 */
public abstract class ActivityBase extends AppCompatActivity implements LoadingView {
    private FrameLayout titleLayout;
    private FrameLayout contentLayout;
    private FrameLayout preloadingLayout;
    private FrameLayout errorLayout;
    private View errorView;
    private LoadingDialog loadingDialog;

    /**
     * Fills the title and content frames; called once from onCreate.
     */
    public abstract void initView();

    /**
     * The view that the status bar's height is added to as padding; null leaves the bar alone.
     */
    public View statusBarView() {
        return null;
    }

    /**
     * Dark status bar icons unless a screen with a dark title overrides this.
     */
    public boolean statusBarDurk() {
        return true;
    }

    public boolean registerEventBus() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        titleLayout = findViewById(R.id.title_layout_frame_layout);
        contentLayout = findViewById(R.id.content_frame_layout);
        preloadingLayout = findViewById(R.id.pre_loading_frame_layout);
        errorLayout = findViewById(R.id.err_loading_frame_layout);
        // The frames are found first so that initView can fill them; the status bar is set up
        // after, because statusBarView usually returns the title view that initView sets.
        initView();
        ImmersionBar.with(this).titleBar(statusBarView()).statusBarDarkFont(statusBarDurk()).init();
        if (registerEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissed while the window still exists, so the dialog does not leak it.
        disLoading();
        super.onDestroy();
        if (registerEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    private static void replace(FrameLayout frame, View view) {
        frame.removeAllViews();
        if (view != null) {
            frame.addView(view);
        }
    }

    public void setContentLayout(@LayoutRes int layoutId) {
        setContentLayout(LayoutInflater.from(this).inflate(layoutId, contentLayout, false));
    }

    public void setContentLayout(View view) {
        replace(contentLayout, view);
    }

    public void setTitleLayout(@LayoutRes int layoutId) {
        setTitleView(LayoutInflater.from(this).inflate(layoutId, titleLayout, false));
    }

    public void setTitleView(View view) {
        replace(titleLayout, view);
    }

    public void setErrorLayout(@LayoutRes int layoutId) {
        errorView = LayoutInflater.from(this).inflate(layoutId, errorLayout, false);
        replace(errorLayout, errorView);
    }

    public void setPreloadingLayout(@LayoutRes int layoutId) {
        replace(preloadingLayout, LayoutInflater.from(this).inflate(layoutId, preloadingLayout, false));
    }

    /**
     * Screens that keep a cache of their looked-up views override this pair; the base looks a view
     * up directly.
     */
    public View _$_findCachedViewById(int id) {
        return findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }

    public FrameLayout getTitleView() {
        return titleLayout;
    }

    public FrameLayout getContentView() {
        return contentLayout;
    }

    public View getErrorView() {
        return errorView;
    }

    /**
     * A tap on the back view closes the screen; a null view is ignored.
     */
    public void setGoBackView(View view) {
        if (view != null) {
            view.setOnClickListener(v -> finish());
        }
    }

    /**
     * A tap on the reset view (usually the error layout) loads the data again.
     */
    public void setResetView(View view) {
        if (view != null) {
            view.setOnClickListener(v -> reLoadData());
        }
    }

    /**
     * Subclasses send their request after calling this; the result ends in loadSuc or showError.
     */
    public void reLoadData() {
        showPreLoading();
    }

    /**
     * Shows the placeholder over the content; the content's own visibility is left to the screen.
     */
    public void showPreLoading() {
        errorLayout.setVisibility(View.GONE);
        preloadingLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadSuc() {
        preloadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError() {
        preloadingLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.GONE);
    }

    @Override
    public void showLoading(String text) {
        if (isFinishing()) {
            return;
        }
        // The dialog is created once and reused; an empty text keeps the previous message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.show();
        if (!TextUtils.isEmpty(text) && loadingDialog.messageView != null) {
            loadingDialog.messageView.setText(text);
        }
    }

    @Override
    public void disLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
