/*
 * Provides an icon button for the chat input bar that shows one of two drawables depending on a
 * checked flag set from layout attributes and code. A click does not change the flag itself; it
 * passes the current flag to the registered callback, and the icon only changes when
 * setCheckStatus is called.
 */
package com.braravel.potato.view.im;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.braravel.potato.R;

import java.util.LinkedHashMap;

import app.ui.chat.ActionButtonCallback;
import app.util2.AppUtils;

public final class ActionButton extends FrameLayout implements View.OnClickListener {
    public ImageView imageView;

    @DrawableRes
    public int uncheckedResId;

    @DrawableRes
    public int checkedResId;

    public boolean checkStatus;

    /**
     * Receives each click together with the flag as it stood at that moment; may stay null.
     */
    public ActionButtonCallback checkedChangeListener;

    public ActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
        uncheckedResId = R.mipmap.ic_inputdes_emoji;
        checkedResId = R.mipmap.ic_inputdes_emoji;

        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        // Index 0 of the ImInputButton styleable gives the unchecked icon and index 1 the checked
        // one; when index 1 is absent the checked icon falls back to the unchecked one, so the
        // button then looks the same in both states.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ImInputButton);
        uncheckedResId = ta.getResourceId(0, R.mipmap.ic_inputdes_emoji);
        checkedResId = ta.getResourceId(1, uncheckedResId);
        ta.recycle();
        addView(imageView);
        imageView.setImageResource(uncheckedResId);
        this.imageView = imageView;

        // Clicks on the inner image, not on the frame itself, reach onClick through the app's
        // click wrapper.
        AppUtils.setSafeClickListener(imageView, this);
    }

    public final void setOnCheckedChangeListener(ActionButtonCallback onCheckedChangeListener) {
        checkedChangeListener = onCheckedChangeListener;
    }

    public final boolean getCheckStatus() {
        return checkStatus;
    }

    /**
     * Updates the flag and the shown drawable together and does not notify the callback.
     */
    public final void setCheckStatus(boolean checkStatus) {
        this.checkStatus = checkStatus;
        ImageView imageView = this.imageView;
        imageView.setImageResource(checkStatus ? checkedResId : uncheckedResId);
    }

    /**
     * With no callback set a click does nothing, since nothing here toggles the flag.
     */
    @Override
    public void onClick(View v) {
        ActionButtonCallback listeners = checkedChangeListener;
        if (listeners != null) {
            listeners.onActionChanged(this, checkStatus);
        }
    }
}
