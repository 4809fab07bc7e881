/*
 * Keeps a list of chosen AddressBeans and shows each one as a tappable text label in a horizontal
 * row. The list can be replaced whole or grown one bean at a time, and every change rebuilds all
 * labels through refresh. Tapping a label removes that bean from the list and rebuilds the row
 * again.
 */
package com.braravel.potato.view.multi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braravel.potato.mvp.mode.tool.AddressBean;

import java.util.ArrayList;

/**
 * The chosen cities in a row; tapping one takes it off the list.
 */
public final class AddressSelectView extends LinearLayout {
    private final ArrayList<AddressBean> data = new ArrayList<>();

    public AddressSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Returns the live list itself, so a change made through it shows only at the next refresh.
     */
    public ArrayList<AddressBean> getData() {
        return data;
    }

    public void setData(ArrayList<AddressBean> list) {
        data.clear();
        data.addAll(list);
        refresh();
    }

    /**
     * Adds one city; a city already chosen is not added twice.
     */
    public void setData(AddressBean bean) {
        // A bean with a null id never matches a chosen one, so such beans are always added.
        for (AddressBean chosen : data) {
            if (chosen.getId() != null && chosen.getId().equals(bean.getId())) {
                return;
            }
        }
        data.add(bean);
        refresh();
    }

    private void refresh() {
        removeAllViews();
        for (final AddressBean bean : data) {
            TextView chip = new TextView(getContext());
            chip.setText(bean.getName() + " ×");
            // Six density-independent pixels in screen pixels, cut to an int: at density 2.0 this
            // is 12 px on every side.
            int pad = (int) (6 * getResources().getDisplayMetrics().density);
            chip.setPadding(pad, pad, pad, pad);
            chip.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the first element equal to this bean, then rebuilds every label,
                    // this one included.
                    data.remove(bean);
                    refresh();
                }
            });
            addView(chip);
        }
    }
}
