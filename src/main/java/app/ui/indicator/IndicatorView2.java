/*
 * Shows one ImageView dot per page in a LinearLayout and highlights the selected page. The
 * constructor reads styled attributes for spacing, animators, backgrounds, orientation and
 * gravity, with defaults when they are absent. updateIndicators resizes the row of dots to the
 * requested count and gives each dot the selected or unselected background. It then jumps that
 * dot's animator to its final state, so dots change instantly rather than animating. A listener
 * can further style each dot after every update.
 */
package app.ui.indicator;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.braravel.potato.R;

/**
 * 轮播图指示器
 */
public class IndicatorView2 extends LinearLayout {

    /**
     * Called for every dot on each updateIndicators call, not only for newly added dots.
     */
    @Nullable
    public OnIndicatorCreatedListener indicatorCreatedListener;
    public Animator animatorIn;
    public Animator animatorOut;
    public Animator selectedAnimator;
    public Animator unselectedAnimator;

    /**
     * -1 means unset and is replaced by 5dp in the constructor. It is applied as a margin on both
     * sides, so adjacent dots end up twice this far apart.
     */
    public int spacing = -1;

    public int selectedResId;
    public int unselectedResId;
    /**
     * Stays -1 until the first updateIndicators call.
     */
    public int selectedIndex = -1;

    public IndicatorView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 默认的指示器动画和背景资源
        int idleAnimatorId = R.animator.indicator_idle;
        int animatorResId = idleAnimatorId;
        int animatorReverseResId = 0;
        // Default background for dots when no attribute supplies one or the attribute resolves to
        // 0.
        int indicatorBackgroundResId = 2131231241;
        int unselectedBgResId = indicatorBackgroundResId;
        int indicatorOrientation = 0;
        int indicatorGravity = Gravity.CENTER;

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.a);

            ta.getDimensionPixelSize(8, -1);
            ta.getDimensionPixelSize(5, -1);
            spacing = ta.getDimensionPixelSize(6, -1);
            // When attrs is non-null, missing orientation and gravity read as -1, which the
            // setOrientation and setGravity calls below map to horizontal and center.
            animatorResId = ta.getResourceId(0, idleAnimatorId);
            animatorReverseResId = ta.getResourceId(1, animatorReverseResId);
            indicatorBackgroundResId = ta.getResourceId(2, indicatorBackgroundResId);
            // The unselected background defaults to the selected one, including any override read
            // on the line above.
            unselectedBgResId = ta.getResourceId(3, indicatorBackgroundResId);
            indicatorOrientation = ta.getInt(7, -1);
            indicatorGravity = ta.getInt(4, -1);

            ta.recycle();
        }

        if (spacing < 0) {
            // Converts 5dp to pixels and rounds to the nearest pixel. For example, at density 2.75
            // this gives 13.75 + 0.5 = 14.25, which becomes 14 px.
            spacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics()) + 0.5f);
        }

        animatorIn = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        selectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
        // Zero duration lets the start-then-end call in updateIndicators apply the selected state
        // immediately.
        selectedAnimator.setDuration(0);
        // 没有反向动画时，用反向插值器播放正向动画
        if (animatorReverseResId == 0) {
            animatorOut = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            animatorOut.setInterpolator(new ReverseInterpolator());
        } else {
            animatorOut = AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
        }
        if (animatorReverseResId == 0) {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            // ReverseInterpolator runs the forward animation backwards, so unselected dots land on
            // the animation's start values.
            unselectedAnimator.setInterpolator(new ReverseInterpolator());
        } else {
            unselectedAnimator = AnimatorInflater.loadAnimator(getContext(), animatorReverseResId);
        }
        unselectedAnimator.setDuration(0);

        // Zero resource ids fall back to the default background; the unselected background falls
        // back to the selected one.
        selectedResId = indicatorBackgroundResId == 0 ? 2131231241 : indicatorBackgroundResId;
        unselectedResId = unselectedBgResId == 0 ? indicatorBackgroundResId : unselectedBgResId;

        // Only the value 1 selects vertical; 0 or -1 stays horizontal.
        setOrientation(indicatorOrientation == 1 ? VERTICAL : HORIZONTAL);
        setGravity(indicatorGravity >= 0 ? indicatorGravity : Gravity.CENTER);

        if (isInEditMode()) {
            // In the layout editor, previews three dots with the second one selected.
            updateIndicators(3, 1);
        }
    }

    /**
     * @param count          指示器数量
     * @param selected       选中第几个
     */
    public void updateIndicators(int count, int selected) {
        if (selectedAnimator.isRunning()) {
            // end() first jumps a running animation to its final values; cancel() then stops it.
            selectedAnimator.end();
            selectedAnimator.cancel();
        }

        if (unselectedAnimator.isRunning()) {
            unselectedAnimator.end();
            unselectedAnimator.cancel();
        }

        int default_w = ViewGroup.LayoutParams.WRAP_CONTENT;
        int default_h = ViewGroup.LayoutParams.WRAP_CONTENT;

        View indicator;
        int childCount = getChildCount();

        if (count < childCount) {
            // Trims dots from the end. For example, with 5 children and count 3, the dots at
            // indices 3 and 4 are removed; count 0 removes all dots.
            removeViews(count, childCount - count);
        } else if (count > childCount) {
            int addCount = count - childCount;
            int orientation = getOrientation();
            for (int i = 0; i < addCount; i++) {
                indicator = new ImageView(getContext());
                LayoutParams lp = generateDefaultLayoutParams();
                lp.width = default_w;
                lp.height = default_h;

                // Spacing goes on the axis the dots run along: left and right margins when
                // horizontal, top and bottom when vertical.
                if (orientation == HORIZONTAL) {
                    lp.leftMargin = spacing;
                    lp.rightMargin = spacing;
                } else {
                    lp.topMargin = spacing;
                    lp.bottomMargin = spacing;
                }
                addView(indicator, lp);
            }
        }


        Animator animator;
        for (int i = 0; i < count; i++) {
            indicator = getChildAt(i);
            // A selected value outside 0..count-1 leaves every dot unselected.
            if (selected == i) {
                animator = selectedAnimator;
                setIndicatorBackground(indicator, selectedResId, null);
            } else {
                animator = unselectedAnimator;
                setIndicatorBackground(indicator, unselectedResId, null);
            }
            animator.setTarget(indicator);
            // The shared animator is retargeted to each dot in turn, and start followed by end
            // applies its final values to that dot synchronously.
            animator.start();
            animator.end();

            if (indicatorCreatedListener != null) {
                indicatorCreatedListener.onIndicatorCreated(indicator, i);
            }
        }

        selectedIndex = selected;
    }

    public final void setIndicatorBackground(View view, @DrawableRes int resId, @Nullable ColorStateList colorStateList) {
        view.setBackgroundResource(resId);
    }

    public void setIndicatorCreatedListener(@Nullable OnIndicatorCreatedListener indicatorCreatedListener) {
        this.indicatorCreatedListener = indicatorCreatedListener;
    }

    public interface OnIndicatorCreatedListener {
        void onIndicatorCreated(View indicator, int position);
    }

    public static class ReverseInterpolator implements Interpolator {
        /**
         * Mirrors progress, mapping 0 to 1 and 1 to 0, so the animation plays in reverse.
         */
        @Override public float getInterpolation(float input) {
            return Math.abs(1.0f - input);
        }
    }
}
