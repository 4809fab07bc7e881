/*
 * Turns an image, its label and a container view into a checkbox: a click on either the container
 * or the label flips the state. The state lives only in the image's tag as a Boolean, so isChecked
 * and setChecked agree through that tag and no field holds it.
 */
package app.face;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public class CheckToggle implements View.OnClickListener {
    public final Context context;
    public final ImageView image;
    public final TextView textView;
    public final View view;

    public CheckToggle(Context context2, TextView textView2, ImageView imageView, View view2) {
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(textView2, "textView");
        Intrinsics.checkNotNullParameter(imageView, "image");
        Intrinsics.checkNotNullParameter(view2, "view");
        this.context = context2;
        this.textView = textView2;
        this.image = imageView;
        this.view = view2;
        AppUtils.setSafeClickListener(view2, this);
        AppUtils.setSafeClickListener(textView2, this);
    }

    /**
     * A tag that is missing or not a Boolean reads as false, so a new toggle starts unchecked even
     * before setChecked runs.
     */
    public final boolean isChecked() {
        Object tag = this.image.getTag();
        if (tag != null && (tag instanceof Boolean)) {
            return ((Boolean) tag).booleanValue();
        }
        return false;
    }

    public final void setChecked(boolean z) {
        this.image.setTag(Boolean.valueOf(z));
        if (z) {
            this.image.setImageResource(2131624382);
        } else {
            this.image.setImageResource(2131624383);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view2) {
        // Reads the tag and writes its negation, so each click alternates the state and swaps
        // between the two image resources.
        setChecked(!isChecked());
    }
}
