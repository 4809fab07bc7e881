/*
 * Inflates dialog_unlock_contact, looks up the avatar, title, tag, VIP and action views in that
 * order, and keeps them with the root LinearLayout as public final fields. The field names do not
 * follow the ids: content_tv fills tagText, tv_title fills vipText, and tv_sub_title fills
 * actionText.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

/**
 * Views of the unlock-contact dialog: avatar, title and tag texts, the VIP link (tv_title) and the
 * pay action (tv_sub_title).
 */
public final class UnlockContactBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView avatar;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView vipText;
    @NonNull
    public final TextView actionText;

    public UnlockContactBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
            @NonNull TextView titleText, @NonNull TextView tagText, @NonNull TextView vipText,
            @NonNull TextView actionText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.titleText = titleText;
        this.tagText = tagText;
        this.vipText = vipText;
        this.actionText = actionText;
    }

    /**
     * Inflates with no parent; throws NullPointerException naming the first missing view.
     */
    public static @NonNull UnlockContactBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_unlock_contact, null, false);
        // i trails the lookup in progress, so a missing view is named in the exception. For
        // example, if tv_title is absent, the message names tv_title, the views already found are
        // dropped, and tv_sub_title is not looked up.
        int i = R.id.avatar;
        ImageView avatar = view.findViewById(i);
        if (avatar != null) {
            i = R.id.title_tv;
            TextView titleText = view.findViewById(i);
            if (titleText != null) {
                i = R.id.content_tv;
                TextView tagText = view.findViewById(i);
                if (tagText != null) {
                    i = R.id.tv_title;
                    TextView vipText = view.findViewById(i);
                    if (vipText != null) {
                        i = R.id.tv_sub_title;
                        TextView actionText = view.findViewById(i);
                        if (actionText != null) {
                            // The cast needs the layout's top element to be a LinearLayout, or it
                            // throws ClassCastException.
                            return new UnlockContactBinding((LinearLayout) view, avatar, titleText, tagText, vipText, actionText);
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
