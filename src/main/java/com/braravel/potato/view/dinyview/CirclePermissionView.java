package com.braravel.potato.view.dinyview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.R;

/**
 * One option of a CirclePermissionGroupView: a row of the title and, at index 1, the check mark
 * that the group shows on the chosen option.
 */
public final class CirclePermissionView extends LinearLayout {
    public final TextView titleView;
    public final TextView descView;

    public CirclePermissionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView check = new ImageView(context);
        check.setImageResource(R.mipmap.ic_check);
        check.setVisibility(INVISIBLE);
        row.addView(check);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        descView = new TextView(context);
        descView.setVisibility(GONE);
        addView(descView);
    }

    /**
     * Sets the title, and the description string descRes unless bit 2 of defaults says it is
     * left out.
     */
    public static void setup(CirclePermissionView view, String title, int descRes, int defaults) {
        view.titleView.setText(title);
        if ((defaults & 2) == 0 && descRes != 0) {
            view.descView.setText(descRes);
            view.descView.setVisibility(VISIBLE);
        }
    }
}
