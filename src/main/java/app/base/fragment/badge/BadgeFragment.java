/*
 * Shows one badge, chosen by the "BADGE" argument, and whether the logged-in user holds it.
 * initViews reads the argument, sets the badge layout with a transparent background and calls
 * updateView once with code 32; the same method also takes ErrorInfo events on the main thread
 * through EventBus while the fragment is registered. updateView compares the type with five names,
 * sets the badge image and, when the user's matching field equals 1, shows "已获得" on a rounded
 * two-colour gradient, otherwise "未获得" on a single-colour rounded style. Views are looked up once
 * and kept in viewCache until the view is destroyed.
 */
package app.base.fragment.badge;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.base.fragment.BaseFragment;
import app.helper.ChatHelper;
import app.model.event.ErrorInfo;
import app.ui.DensityUtils;
import app.user.login.UserUtils;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 徽章展示 Fragment
 */
public final class BadgeFragment extends BaseFragment {
    /**
     * Badge type from the "BADGE" argument; null when there are no arguments, which matches no
     * branch in updateView, so nothing is drawn.
     */
    public String badgeType;
    /**
     * Views found by findCachedView, keyed by id; cleared when the view is destroyed so views from
     * an old hierarchy are not reused.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap<>();
    /**
     * The value a user field must equal for its badge to count as owned; 0, any other number or
     * null all show the badge as not owned.
     */
    public final int badgeValue = 1;

    @Override
    public void initViews() {
        Bundle arguments = getArguments();
        badgeType = arguments != null ? arguments.getString("BADGE") : null;
        setContentLayout(R.layout.my_badge_view);
        View rootView = this.rootView;
        // rootView may be null here, so the transparent background is only applied when it exists.
        if (rootView != null) {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        // Draws the badge at once with the same code 32 the event path checks, so the first state
        // does not wait for an event.
        updateView(new ErrorInfo(32));
    }

    @Override
    public void releaseResources() {
        // Emptying the cache makes findCachedView search the next view hierarchy instead of
        // returning detached views.
        viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCache.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void updateView(ErrorInfo eventMode) {
        // Only code 32 triggers a redraw; ErrorInfo events with any other code are ignored.
        if (eventMode.errorCode == 32) {
            // The user is fetched on every call rather than kept in a field; a null user makes
            // every badge show as not owned.
            UserBean loginUser = UserUtils.Companion.getUserUtils(getContext()).getLoginUser();
            // The five checks are separate ifs, but badgeType can equal at most one name, so at
            // most one branch runs and an unknown type changes nothing.
            if (Objects.equals(badgeType, "AUTONYM")) {
                // This branch wraps the resources in requireNonNull, so without a Context it
                // throws NullPointerException instead of setting a null background.
                findCachedView(R.id.img_my_badge).setBackground(
                        ResourcesCompat.getDrawable(Objects.requireNonNull(getResourcesOrNull()), R.drawable.badge_autonym, null));
                ((TextView) findCachedView(R.id.img_obtain_badge)).setTextColor(Color.WHITE);

                Integer autonym = loginUser != null ? loginUser.getAutonym() : null;
                // The null check comes first because == with an int unboxes the Integer. Example:
                // autonym 1 gives owned, while autonym 0 or null gives not owned.
                boolean isOwned = autonym != null && autonym == badgeValue;
                if (isOwned) {
                    // Both colours are unboxed into the int array below, so they must be non-null,
                    // which needs the fragment to have a Context.
                    Integer color1 = getColorOrNull(R.color.gradient_start_color);
                    Integer color2 = getColorOrNull(R.color.gradient_end_color);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    // Owned and not-owned styles both use a 5 dp corner radius, so the label keeps
                    // one shape in either state.
                    float radius = DensityUtils.dpToPx(getContext(), 5.0F);
                    // Left-to-right gradient from the start colour to the end colour; every branch
                    // uses this owned look with its own colour pair.
                    obtainView.setBackground(ChatHelper.createGradientDrawable(
                            radius, new int[]{color1, color2}, GradientDrawable.Orientation.LEFT_RIGHT));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("已获得");
                } else {
                    // Not-owned look: the single gradient_sequential colour, the same for every
                    // badge type.
                    Integer color1 = getColorOrNull(R.color.gradient_sequential);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    obtainView.setBackground(ChatHelper.buildStyle(color1, DensityUtils.dpToPx(getContext(), 5.0F)));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("未获得");
                }
            }
            if (Objects.equals(badgeType, "REDSKINS")) {
                // From here on the image comes through getDrawableOrNull, so without a Context the
                // badge background is set to null rather than throwing.
                findCachedView(R.id.img_my_badge).setBackground(getDrawableOrNull(R.drawable.badge_redskins));
                ((TextView) findCachedView(R.id.img_obtain_badge)).setTextColor(Color.WHITE);
                Integer redskins = loginUser != null ? loginUser.getRedskins() : null;
                // Same ownership test as above, against the redskins field.
                boolean isOwned = redskins != null && redskins == badgeValue;
                if (isOwned) {
                    Integer color1 = getColorOrNull(R.color.gradient_start_color_redskins);
                    Integer color2 = getColorOrNull(R.color.gradient_end_color_redskins);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    float radius = DensityUtils.dpToPx(getContext(), 5.0F);
                    obtainView.setBackground(ChatHelper.createGradientDrawable(
                            radius, new int[]{color1, color2}, GradientDrawable.Orientation.LEFT_RIGHT));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("已获得");
                } else {
                    Integer color1 = getColorOrNull(R.color.gradient_sequential);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    obtainView.setBackground(ChatHelper.buildStyle(color1, DensityUtils.dpToPx(getContext(), 5.0F)));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("未获得");
                }
            }
            if (Objects.equals(badgeType, "VIP")) {
                // VIP badge: same layout steps with the vip field and its own gradient colours.
                findCachedView(R.id.img_my_badge).setBackground(getDrawableOrNull(R.drawable.badge_vip));

                ((TextView) findCachedView(R.id.img_obtain_badge)).setTextColor(Color.WHITE);
                Integer vip = loginUser != null ? loginUser.getVip() : null;
                boolean isOwned = vip != null && vip == badgeValue;
                if (isOwned) {
                    Integer color1 = getColorOrNull(R.color.gradient_start_vip);
                    Integer color2 = getColorOrNull(R.color.gradient_end_vip);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    float radius = DensityUtils.dpToPx(getContext(), 5.0F);
                    obtainView.setBackground(ChatHelper.createGradientDrawable(
                            radius, new int[]{color1, color2}, GradientDrawable.Orientation.LEFT_RIGHT));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("已获得");
                } else {
                    Integer color1 = getColorOrNull(R.color.gradient_sequential);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    obtainView.setBackground(ChatHelper.buildStyle(color1, DensityUtils.dpToPx(getContext(), 5.0F)));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("未获得");
                }
            }
            if (Objects.equals(badgeType, "SYMBOL")) {
                // SYMBOL badge: same steps with the symbol field and its own gradient colours.
                findCachedView(R.id.img_my_badge).setBackground(getDrawableOrNull(R.drawable.badge_symbol));

                ((TextView) findCachedView(R.id.img_obtain_badge)).setTextColor(Color.WHITE);
                Integer symbol = loginUser != null ? loginUser.getSymbol() : null;
                boolean isOwned = symbol != null && symbol == badgeValue;
                if (isOwned) {
                    Integer color1 = getColorOrNull(R.color.gradient_start_symbol);
                    Integer color2 = getColorOrNull(R.color.gradient_end_symbol);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    float radius = DensityUtils.dpToPx(getContext(), 5.0F);
                    obtainView.setBackground(ChatHelper.createGradientDrawable(
                            radius, new int[]{color1, color2}, GradientDrawable.Orientation.LEFT_RIGHT));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("已获得");
                } else {
                    Integer color1 = getColorOrNull(R.color.gradient_sequential);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    obtainView.setBackground(ChatHelper.buildStyle(color1, DensityUtils.dpToPx(getContext(), 5.0F)));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("未获得");
                }
            }
            if (Objects.equals(badgeType, "EXCELLENT")) {
                // EXCELLENT badge: same steps with the excellent field; its owned gradient uses
                // the gradient_start_excellen and gradient_end_excellen colours.
                findCachedView(R.id.img_my_badge).setBackground(getDrawableOrNull(R.drawable.badge_excellent));

                ((TextView) findCachedView(R.id.img_obtain_badge)).setTextColor(Color.WHITE);
                Integer excellent = loginUser != null ? loginUser.getExcellent() : null;
                boolean isOwned = excellent != null && excellent == badgeValue;
                if (isOwned) {
                    Integer color1 = getColorOrNull(R.color.gradient_start_excellen);
                    Integer color2 = getColorOrNull(R.color.gradient_end_excellen);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    float radius = DensityUtils.dpToPx(getContext(), 5.0F);
                    obtainView.setBackground(ChatHelper.createGradientDrawable(
                            radius, new int[]{color1, color2}, GradientDrawable.Orientation.LEFT_RIGHT));
                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("已获得");
                } else {
                    Integer color1 = getColorOrNull(R.color.gradient_sequential);
                    TextView obtainView = (TextView) findCachedView(R.id.img_obtain_badge);
                    obtainView.setBackground(ChatHelper.buildStyle(color1, DensityUtils.dpToPx(getContext(), 5.0F)));

                    ((TextView) findCachedView(R.id.img_obtain_badge)).setText("未获得");
                }
            }
        }
    }

    // 无 Context 时返回 null
    private Resources getResourcesOrNull() {
        Context context = getContext();
        return context != null ? context.getResources() : null;
    }

    /**
     * Returns a boxed Integer so a missing Context can be reported as null instead of an int.
     */
    private Integer getColorOrNull(int colorId) {
        Resources resources = getResourcesOrNull();
        return resources != null ? resources.getColor(colorId) : null;
    }

    /**
     * Passes a null theme, so the drawable is loaded without any theme applied.
     */
    private Drawable getDrawableOrNull(int drawableId) {
        Resources resources = getResourcesOrNull();
        return resources != null ? resources.getDrawable(drawableId, null) : null;
    }

    public View findCachedView(int viewId) {
        // 如果缓存中存在该视图，则返回；否则从布局中查找并缓存
        View view = viewCache.get(viewId);
        if (view == null) {
            // 从 Fragment 的根视图中查找视图
            View root = getView();
            // Before the view exists or after it is gone this returns null, and updateView
            // dereferences the result directly, so it needs a live view.
            if (root == null) {
                return null;
            }
            view = root.findViewById(viewId);
            // Ids not found are not cached, so a later call searches the hierarchy again.
            if (view != null) {
                viewCache.put(viewId, view);
            }
        }
        return view;
    }
}
