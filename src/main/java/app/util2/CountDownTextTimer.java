/*
 * Drives a countdown on a button or text view: each tick shows the remaining seconds between a
 * prefix and suffix with tick colours and keeps the view unclickable, and the finish restores
 * finishText with its own colours and makes the view clickable again. The colour and background
 * fields are resource ids, set to defaults in the constructor, and setBtn applies whichever set
 * the current phase uses.
 */
package app.util2;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class CountDownTextTimer extends CountDownTimer {
    public String finishText;
    public String tickPrefix;
    public String tickSuffix;
    public final Context context;
    public final View view;
    @ColorRes
    public int finishTextColor;
    @DrawableRes
    public int tickBackground;
    @ColorRes
    public int tickTextColor;
    @DrawableRes
    public int finishBackground;

    @Override
    public void onFinish() {
        setBtn(this.finishText, this.finishTextColor, this.finishBackground);
        View view = this.view;
        if (view != null) {
            view.setClickable(true);
        }
    }

    @Override
    public void onTick(long j) {
        // Remaining time is truncated to whole seconds: 59999 ms left shows as 59s.
        setBtn(this.tickPrefix + (j / 1000) + 's' + this.tickSuffix, this.tickTextColor, this.tickBackground);
        View view = this.view;
        if (view != null) {
            view.setClickable(false);
        }
    }

    public final void setBtn(String str, @ColorRes int i, @DrawableRes int i2) {
        View view = this.view;
        // Text and colour need both the view and the context, since the colour is resolved from
        // the resource id; the background below needs only the view.
        if (view != null && this.context != null) {
            if (view instanceof Button) {
                ((Button) view).setText(str);
                Button button = (Button) this.view;
                Context context = this.context;
                Intrinsics.checkNotNullParameter(context, "context");
                button.setTextColor(ContextCompat.getColor(context, i));
            }
            View view2 = this.view;
            // A Button is also a TextView, so for a Button this second branch runs as well with
            // the same values.
            if (view2 instanceof TextView) {
                ((TextView) view2).setText(str);
                TextView textView = (TextView) this.view;
                Context context2 = this.context;
                Intrinsics.checkNotNullParameter(context2, "context");
                textView.setTextColor(ContextCompat.getColor(context2, i));
            }
        }
        View view3 = this.view;
        if (view3 != null) {
            view3.setBackgroundResource(i2);
        }
    }

    public CountDownTextTimer(Context context, View view, long j, long j2) {
        super(j, j2);
        this.context = context;
        this.view = view;
        this.tickTextColor = 2131099880;
        this.finishTextColor = 2131100150;
        this.tickBackground = 2131230927;
        this.finishBackground = 2131230927;
    }
}
