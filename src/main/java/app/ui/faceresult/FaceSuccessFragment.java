/*
 * Shows the successful face check screen with a title and a result image chosen by the logged-in
 * user's sex field. The close and next buttons both lead to onClick. It posts ErrorInfo with code
 * 32 on the default EventBus and then finishes the host activity, so subscribers hear the same
 * event whichever button is pressed. Views come from a cache that is cleared with the view.
 */
package app.ui.faceresult;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import app.base.fragment.BaseFragment;
import app.model.event.ErrorInfo;
import app.user.login.UserUtils;
import app.util2.AppUtils;

public final class FaceSuccessFragment extends BaseFragment implements View.OnClickListener {
    /**
     * View cache for _$_findCachedViewById, emptied in releaseResources and onDestroyView so views
     * of a destroyed hierarchy are not reused.
     */
    public Map<Integer, View> _$_findViewCache = new LinkedHashMap<>();

    /**
     * Returns a cached view, or finds and stores it. It returns null, without caching, when there
     * is no root view or no match.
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
        setContentLayout(2131493050);
        // Both layouts are set before any lookup below searches the fragment's view.
        setSecondaryLayout(2131493191);
        ImageView closeActButton = (ImageView) _$_findCachedViewById(R.id.close_act_button);
        AppUtils.setSafeClickListener(closeActButton, this);
        TextView nextButton = (TextView) _$_findCachedViewById(R.id.next_button);
        // Both buttons share onClick, which never checks the clicked view's id.
        AppUtils.setSafeClickListener(nextButton, this);
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText("认证成功");
        UserBean bean = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
        // True only for a logged-in user whose sex field is exactly 1; every other case, including
        // no user, picks the second image.
        boolean flag = false;
        if (bean != null) {
            Integer sex = bean.getSex();
            if (sex != null && sex.intValue() == 1) {
                flag = true;
            }
        }
        // Stays null without context or resources, which leaves the image with no background.
        Drawable drawable = null;
        ImageView imageView;
        Resources resources;
        if (flag) {
            imageView = (ImageView) _$_findCachedViewById(R.id.img_face_result);
            Context context = getContext();
            if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    drawable = resources.getDrawable(2131624159, null);
                }
            }
        } else {
            imageView = (ImageView) _$_findCachedViewById(R.id.img_face_result);
            Context context = getContext();
            if (context != null) {
                resources = context.getResources();
                if (resources != null) {
                    drawable = resources.getDrawable(2131624160, null);
                }
            }
        }
        imageView.setBackground(drawable);
    }

    @Override
    public void onClick(View v) {
        // Posted before the activity finishes, and for either button, so code 32 subscribers get
        // it whether the user closed or went on.
        EventBus.getDefault().post(new ErrorInfo(32));
        Activity activity = getActivity();
        if (activity != null) {
            // Finishing is skipped when the fragment is no longer attached.
            activity.finish();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        _$_findViewCache.clear();
    }
}
