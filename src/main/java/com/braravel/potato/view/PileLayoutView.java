/*
 * Places children left to right, pulling each one left by horizontalSpacing so neighbours overlap.
 * When the next child won't fit, it wraps to a new row placed below the tallest child plus
 * verticalSpacing. onMeasure applies the same walk to size the view, and onLayout positions the
 * children. Both cast each child's params to MarginLayoutParams, which the generateLayoutParams
 * overrides supply.
 */
package com.braravel.potato.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.braravel.potato.R;

/**
 * 堆叠布局：子View横向依次排列，相邻子View按horizontalSpacing相互重叠，一行放不下时换行
 */
public class PileLayoutView extends ViewGroup {
    //行间距
    public float verticalSpacing;
    //同一行相邻item的重叠宽度
    public float horizontalSpacing;

    public PileLayoutView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.PileLayoutView);
        // Styleable index 1 sets verticalSpacing (default 4dp) and index 0 sets horizontalSpacing
        // (default 10dp).
        verticalSpacing = typedArray.getDimension(1, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        horizontalSpacing = typedArray.getDimension(0, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        typedArray.recycle();
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        // MarginLayoutParams is needed because both onLayout and onMeasure cast to it.
        return new MarginLayoutParams(MarginLayoutParams.WRAP_CONTENT, MarginLayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int parentRight = r - l;
        // mPaddingLeft and mPaddingTop serve as the running x and y cursors, starting at the
        // padding.
        int mPaddingLeft = getPaddingLeft();
        int mPaddingRight = getPaddingRight();
        int mPaddingTop = getPaddingTop();
        int childCount = getChildCount();
        int rows = 0;
        int maxHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            // GONE children take no space and do not advance the cursor.
            if (childView.getVisibility() == View.GONE)
                continue;
            LayoutParams params = childView.getLayoutParams();
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) params;
            int measureWidth = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int measureHeight = childView.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            //换行
            if (mPaddingLeft + measureWidth + mPaddingRight > parentRight) {
                mPaddingLeft = getPaddingLeft();
                // Compound assignment truncates the float sum to int.
                mPaddingTop += maxHeight + verticalSpacing;
                rows = 0;
                maxHeight = 0;
            }
            //记录当前Item对应的左、上、右、下坐标
            int left = mPaddingLeft + marginLayoutParams.leftMargin;
            int top = mPaddingTop + marginLayoutParams.topMargin;
            int right = mPaddingLeft + marginLayoutParams.leftMargin + childView.getMeasuredWidth();
            int bottom = mPaddingTop + marginLayoutParams.topMargin + childView.getMeasuredHeight();
            childView.layout(left, top, right, bottom);
            // The cursor moves by the margin-inclusive width and then back by horizontalSpacing;
            // widths 40 with spacing 10 and no padding put children at x 0, 30 and 60.
            mPaddingLeft += measureWidth;
            maxHeight = Math.max(measureHeight, maxHeight);

            // rows counts children in the current row; the overlap is skipped only when that count
            // equals childCount - 1.
            if (rows != childCount - 1) {
                mPaddingLeft -= horizontalSpacing;
            }
            rows++;
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The super call only sets a provisional size, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int mPaddingLeft = getPaddingLeft();
        int mPaddingRight = getPaddingRight();
        int mPaddingTop = getPaddingTop();
        int mPaddingBottom = getPaddingBottom();
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        //宽高取决于子Item布局的排列，遍历子Item，暂存宽、高
        int measureWidth = 0;
        int measureHeight = 0;
        int singleRowWidth = 0;//单行宽度
        int singleRowHeight = 0;//单行中最高的Item
        int rows = 0;//当前行已排列的Item数

        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                // A GONE last child skips the final-row branch below, so the open row is closed
                // here.
                if (i == childCount - 1) {
                    measureHeight += singleRowHeight;
                    measureWidth = Math.max(measureWidth, singleRowWidth);
                }
                continue;
            }
            measureChildWithMargins(view, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) view.getLayoutParams();
            int eachWidth = view.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int eachHeight = view.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            //判断是否换行
            if (singleRowWidth + eachWidth - (rows > 0 ? horizontalSpacing : 0) > sizeWidth - mPaddingLeft - mPaddingRight) {
                //换行
                measureWidth = Math.max(measureWidth, singleRowWidth);
                // The closed row's height plus verticalSpacing is added, then the child opens the
                // next row.
                measureHeight += singleRowHeight + verticalSpacing;
                singleRowWidth = eachWidth;
                singleRowHeight = eachHeight;
                rows = 0;
            } else {//不换行
                singleRowWidth += eachWidth - (rows > 0 ? horizontalSpacing : 0);
                singleRowHeight = Math.max(singleRowHeight, eachHeight);
            }

            // The last visible child closes the final row, adding its height without trailing
            // spacing.
            if (i == childCount - 1) {
                measureWidth = Math.max(singleRowWidth, measureWidth);
                measureHeight += singleRowHeight;
            }
            rows++;
        }
        //父布局设置
        sizeWidth = modeWidth == MeasureSpec.EXACTLY ? sizeWidth : measureWidth + mPaddingLeft + mPaddingRight;
        sizeHeight = modeHeight == MeasureSpec.EXACTLY ? sizeHeight : measureHeight + mPaddingTop + mPaddingBottom;
        setMeasuredDimension(sizeWidth, sizeHeight);
    }
}
