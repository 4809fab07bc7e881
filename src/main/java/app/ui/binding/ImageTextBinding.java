/*
 * View binding for a layout whose LinearLayout root holds a text container, a divider, an icon and
 * a label. inflate looks up the four children in order and builds the binding only when all four
 * exist; otherwise it throws with the first missing id. The text container must exist during
 * lookup, but no field keeps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ImageTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    public ImageTextBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout textContainer,
            @NonNull View divider, @NonNull ImageView icon, @NonNull TextView label) {
        this.rootView = rootView;
        this.divider = divider;
        this.icon = icon;
        this.label = label;
    }

    public static @NonNull ImageTextBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller places getRoot() itself.
        View view = inflater.inflate(2131493191, null, false);
        // i is set to each id just before its lookup, so after a failed lookup it still holds that
        // id. For example, if the divider is absent, i holds the divider's id when the throw is
        // reached.
        int i = 2131296323;
        RelativeLayout textContainer = (RelativeLayout) view.findViewById(2131296323);
        if (textContainer != null) {
            i = 2131296442;
            View divider = view.findViewById(2131296442);
            if (divider != null) {
                i = 2131296536;
                ImageView icon = (ImageView) view.findViewById(2131296536);
                if (icon != null) {
                    i = 2131297515;
                    TextView label = (TextView) view.findViewById(2131297515);
                    if (label != null)
                        return new ImageTextBinding((LinearLayout) view, textContainer, divider, icon, label);
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the id into its
        // package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
