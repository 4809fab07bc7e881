/*
 * Gives fragments a shared shell layout holding content, loading, error and secondary frames, plus
 * a loading dialog and optional EventBus wiring. onCreateView inflates the shell, onViewCreated
 * finds the frames and calls the subclass's initViews, and only after that can setContentLayout
 * and setSecondaryLayout fill the frames; earlier calls find null frames and do nothing. loadSuc
 * and showError switch which frame is visible, and onDestroy cancels this fragment's tagged OkGo
 * requests and drops its EventBus registration.
 */
package app.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.fragment.app.Fragment;

import app.ui.dialog.LoadingDialog;
import com.lzy.okgo.OkGo;
import com.gyf.immersionbar.OnKeyboardListener;
import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment implements OnKeyboardListener {
    public FrameLayout contentLayout;
    public FrameLayout errorLayout;
    public LoadingDialog loadingDialog;
    public FrameLayout loadingLayout;
    /**
     * Starting page and page size for paged loading, 1 and 20 unless a subclass changes them.
     */
    public int pageSize = 20;
    public View rootView;
    public FrameLayout secondaryLayout;
    public int startPage = 1;

    /**
     * Each call replaces whatever the content frame held, so only the latest layout stays.
     */
    public void setContentLayout(@LayoutRes int i) {
        View inflate = LayoutInflater.from(getContext()).inflate(i, (ViewGroup) null);
        if (inflate != null) {
            FrameLayout frameLayout = this.contentLayout;
            if (frameLayout != null) {
                frameLayout.removeAllViews();
            }
            FrameLayout frameLayout2 = this.contentLayout;
            if (frameLayout2 != null) {
                frameLayout2.addView(inflate);
            }
        }
    }

    public void setSecondaryLayout(@LayoutRes int i) {
        View inflate = LayoutInflater.from(getContext()).inflate(i, (ViewGroup) null);
        FrameLayout frameLayout = this.secondaryLayout;
        if (frameLayout != null) {
            frameLayout.removeAllViews();
        }
        FrameLayout frameLayout2 = this.secondaryLayout;
        if (frameLayout2 != null) {
            frameLayout2.addView(inflate);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkGo.getInstance().cancelTag(this);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onKeyboardChange(boolean z, int i) {
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // The passed inflater and container are not used; the shell is inflated without a parent
        // and kept in rootView for the lookups in onViewCreated.
        View inflate = LayoutInflater.from(getContext()).inflate(2131493147, (ViewGroup) null);
        this.rootView = inflate;
        return inflate;
    }

    public abstract void initViews();

    /**
     * Subclasses return true to be registered with the default EventBus when the view is created
     * and unregistered in onDestroy.
     */
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        View root = this.rootView;
        this.contentLayout = root != null ? (FrameLayout) root.findViewById(2131296569) : null;
        View root2 = this.rootView;
        this.loadingLayout = root2 != null ? (FrameLayout) root2.findViewById(2131297120) : null;
        View root3 = this.rootView;
        this.errorLayout = root3 != null ? (FrameLayout) root3.findViewById(2131296661) : null;
        View root4 = this.rootView;
        this.secondaryLayout = root4 != null ? (FrameLayout) root4.findViewById(2131297518) : null;
        // initViews runs before registration, so subclass views are set up before the fragment
        // starts receiving events.
        initViews();
        if (useEventBus()) {
            EventBus eventBus = EventBus.getDefault();
            boolean registered;
            // The isRegistered check keeps a second onViewCreated, such as after the view is
            // recreated, from registering twice, which EventBus rejects with an exception.
            synchronized (eventBus) {
                registered = eventBus.isRegistered(this);
            }
            if (!registered) {
                EventBus.getDefault().register(this);
            }
        }
    }

    public void showLoading(String str) {
        if (!isDetached()) {
            // The dialog is created once on first use and reused; checkNotNull throws if the
            // fragment has no context.
            if (this.loadingDialog == null) {
                Context context = getContext();
                Intrinsics.checkNotNull(context);
                this.loadingDialog = new LoadingDialog(context);
            }
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.show();
            }
            LoadingDialog loadingDialog3 = this.loadingDialog;
            // An empty or null message leaves the text from an earlier call in place.
            if (loadingDialog3 != null && !TextUtils.isEmpty(str)) {
                TextView textView = loadingDialog3.messageView;
                if (textView != null) {
                    textView.setText(str);
                }
            }
        }
    }

    /**
     * The dialog is only dismissed, not cleared, so the next showLoading reuses it.
     */
    public void disLoading() {
        if (!isDetached()) {
            Dialog dialog = this.loadingDialog;
            if (dialog != null) {
                dialog.dismiss();
            }
        }
    }

    /**
     * loadSuc and showError give the loading frame the same visibility and swap the values of the
     * error and content frames; null frames are skipped.
     */
    public void loadSuc() {
        FrameLayout frameLayout = this.loadingLayout;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        FrameLayout frameLayout2 = this.errorLayout;
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(8);
        }
        FrameLayout frameLayout3 = this.contentLayout;
        if (frameLayout3 != null) {
            frameLayout3.setVisibility(0);
        }
    }

    public void showError() {
        FrameLayout frameLayout = this.loadingLayout;
        if (frameLayout != null) {
            frameLayout.setVisibility(8);
        }
        FrameLayout frameLayout2 = this.errorLayout;
        if (frameLayout2 != null) {
            frameLayout2.setVisibility(0);
        }
        FrameLayout frameLayout3 = this.contentLayout;
        if (frameLayout3 != null) {
            frameLayout3.setVisibility(8);
        }
    }

    /**
     * Fragments that keep a cache of their looked-up views override this pair; the base looks a
     * view up in the fragment's view directly.
     */
    public View _$_findCachedViewById(int id) {
        // Returns null before the view exists or after it is destroyed.
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }

    public void _$_clearFindViewByIdCache() {
    }
}
