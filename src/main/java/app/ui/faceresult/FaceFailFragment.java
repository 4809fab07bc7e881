/*
 * Shows the failed face check screen: a title, a result image chosen by the logged-in user's sex
 * field, a close button that finishes the activity and a next button that opens the image picker.
 * The picker reports back through onResult. A null or missing file posts an error text through
 * AppHelpers. A usable path starts FaceContentAct through its launcher and finishes the current
 * activity. Views come from a cache that is cleared with the view.
 */
package app.ui.faceresult;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.ui.activity.face.FaceContentAct;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import app.photo.PictureHelper;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.base.fragment.BaseFragment;
import app.user.login.UserUtils;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

public final class FaceFailFragment extends BaseFragment implements View.OnClickListener, OnResultCallbackListener<LocalMedia> {
    /**
     * View cache for _$_findCachedViewById, emptied in releaseResources and onDestroyView.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Returns a cached view, or finds and caches it. It returns null, uncached, when there is no
     * root view or no view with that id.
     */
    public View _$_findCachedViewById(int id) {
        Map<Integer, View> cache = this._$_findViewCache;
        View view = cache.get(id);
        if (view == null) {
            View v = getView();
            if (v != null) {
                view = v.findViewById(id);
                if (view != null) {
                    cache.put(id, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }

    @Override
    public void releaseResources() {
        _$_findViewCache.clear();
    }

    @Override
    public void initViews() {
        setContentLayout(2131493049);
        // Both layouts are set before the lookups below, which search the fragment's view for
        // these ids.
        setSecondaryLayout(2131493191);
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("认证失败");
        ImageView closeActButton = (ImageView) _$_findCachedViewById(R.id.close_act_button);
        // Both buttons send clicks to onClick, which tells them apart by id.
        AppUtils.setSafeClickListener(closeActButton, this);
        TextView nextButton = (TextView) _$_findCachedViewById(R.id.next_button);
        AppUtils.setSafeClickListener(nextButton, this);
        UserBean bean = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        // True only when a user is logged in and the sex field is exactly 1. No user, a null field
        // or any other value picks the second image.
        boolean flag = false;
        if (bean != null) {
            Integer sex = bean.getSex();
            if (sex != null && sex.intValue() == 1) {
                flag = true;
            }
        }
        // Stays null when no context or resources are available, and the image's background is
        // then cleared.
        Drawable drawable = null;
        ImageView imageView;
        Resources resources;
        if (flag) {
            imageView = (ImageView) _$_findCachedViewById(R.id.img_face_result);
            Context context = getContext();
            if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    drawable = resources.getDrawable(2131624151, null);
                }
            }
        } else {
            imageView = (ImageView) _$_findCachedViewById(R.id.img_face_result);
            Context context = getContext();
            if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    drawable = resources.getDrawable(2131624152, null);
                }
            }
        }
        imageView.setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
        // A null view, or an id that matches neither button, does nothing.
        Integer id = v != null ? Integer.valueOf(v.getId()) : null;
        if (id != null && id.intValue() == R.id.close_act_button) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        } else if (id != null && id.intValue() == R.id.next_button) {
            // This fragment is both the host and the result listener, so the choice comes back to
            // onResult or onCancel.
            PictureHelper.pickImage(this, this);
        }
    }

    /**
     * Cancelling the picker leaves the screen as it is.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(List<LocalMedia> filePaths) {
        // Takes the path of the first picked item; it is null when nothing usable came back.
        String facePath = PictureHelper.firstPath(filePaths);
        if (facePath == null) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("文件损坏")) {
                // The error text is handed to AppHelpers.postContextTask together with a handler
                // on the main looper.
                AppHelpers.postContextTask(context, "文件损坏", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        // A path that no longer points to an existing file gets the same error text as a null
        // path.
        if (!AppHelpers.fileExists(facePath)) {
            Context context = getContext();
            if (context != null && !TextUtils.isEmpty("文件损坏")) {
                AppHelpers.postContextTask(context, "文件损坏", 0, new Handler(Looper.getMainLooper()));
            }
            return;
        }
        // Starts the next step with the chosen path, then finishes this activity so it is not left
        // behind the new screen.
        FaceContentAct.Launcher.requestPermissionsAndStart(getContext(), facePath);
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }
}
