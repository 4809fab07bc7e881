/*
 * Binds a RelativeLayout-rooted item view: bind finds the children by id, fails on the first one
 * absent, and passes them to the constructor, which keeps all but the content layout. getRoot and
 * container both give back the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class ItemLayoutBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView dateText;

    /**
     * contentLayout is accepted but has no field, so it is reachable only through the view tree.
     */
    public ItemLayoutBinding(@NonNull RelativeLayout rootView, @NonNull TextView titleText,
                              @NonNull TextView subtitleText, @NonNull ImageView iconImage,
                              @NonNull RelativeLayout container, @NonNull LinearLayout contentLayout,
                              @NonNull TextView nameText, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.container = container;
        this.nameText = nameText;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLayoutBinding bind(@NonNull View rootView) {
        // Looks up each child view; a missing one ends in an exception naming its id
        int id;
        // The labeled block lets each failed lookup break out with id still holding the id just
        // tried, so the single throw after the block covers every check.
        missingId:
        {
            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = rootView.findViewById(id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.image_icon;
            ImageView iconImage = rootView.findViewById(id);
            if (iconImage == null) {
                break missingId;
            }

            // The root itself serves as container, with no lookup; if the root is not a
            // RelativeLayout this cast throws ClassCastException before the later children are
            // checked.
            RelativeLayout container = (RelativeLayout) rootView;

            id = R.id.content_layout;
            LinearLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = rootView.findViewById(id);
            if (dateText == null) {
                break missingId;
            }

            return new ItemLayoutBinding((RelativeLayout) rootView, titleText, subtitleText, iconImage,
                container, contentLayout, nameText, dateText);
        }
        // Example: if title_text exists but subtitle_text does not, id holds R.id.subtitle_text
        // here and the message ends with that resource's full name, in the
        // package:id/subtitle_text form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
