/*
 * Inflates dialog_contact and finds its six child views by id: type icon, type label, content
 * text, action icon, confirm and cancel. It keeps them with the root LinearLayout as public final
 * fields. inflate is the usual entry; the public constructor also accepts views found another way.
 * getRoot hands back the root view for the dialog to show.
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
 * Views of the contact dialog. contentText and detailText are the same view: the contact detail
 * that confirm copies.
 */
public final class ContactDialogBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView typeIcon;
    @NonNull
    public final TextView typeLabel;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final ImageView actionIcon;
    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView cancelButton;

    public ContactDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView typeIcon,
            @NonNull TextView typeLabel, @NonNull TextView contentText, @NonNull ImageView actionIcon,
            @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.typeIcon = typeIcon;
        this.typeLabel = typeLabel;
        // One lookup fills both fields with the same TextView, so text set through either is seen
        // through the other.
        this.contentText = this.detailText = contentText;
        this.actionIcon = actionIcon;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    /**
     * Inflates with no parent; throws NullPointerException naming the first missing view.
     */
    public static @NonNull ContactDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_contact, null, false);
        // i holds the id currently being looked up, so a failure reports that id. For example, if
        // action_icon is missing, i was set to R.id.action_icon just before, the message names it,
        // and confirm_button and cancel_button are not looked up.
        int i = R.id.type_icon;
        ImageView typeIcon = view.findViewById(i);
        if (typeIcon != null) {
            i = R.id.type_label;
            TextView typeLabel = view.findViewById(i);
            if (typeLabel != null) {
                // content_tv is also looked up by AuditDialogBinding and UnlockContactBinding, but
                // each search runs only inside its own inflated layout.
                i = R.id.content_tv;
                TextView contentText = view.findViewById(i);
                if (contentText != null) {
                    i = R.id.action_icon;
                    ImageView actionIcon = view.findViewById(i);
                    if (actionIcon != null) {
                        i = R.id.confirm_button;
                        TextView confirmButton = view.findViewById(i);
                        if (confirmButton != null) {
                            i = R.id.cancel_button;
                            TextView cancelButton = view.findViewById(i);
                            if (cancelButton != null) {
                                // The cast needs dialog_contact's top element to be a
                                // LinearLayout, or it throws ClassCastException.
                                return new ContactDialogBinding((LinearLayout) view, typeIcon, typeLabel, contentText, actionIcon, confirmButton, cancelButton);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
