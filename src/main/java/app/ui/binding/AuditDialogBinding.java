/*
 * Inflates binding_text_quad, finds four TextViews by id and keeps them, with the root
 * RelativeLayout, as public final fields for the dialogs to read. The order of the lookups decides
 * which missing id gets reported.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

/**
 * View binding of the shared confirm dialog: title, content, confirm and cancel. The dialogs name
 * these four views in several ways, so each name below is another reference to one of them.
 */
public final class AuditDialogBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final TextView title;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView message;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView confirmButton;
    @NonNull
    public final TextView sureButton;
    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView tvCancel;

    public AuditDialogBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
            @NonNull TextView message, @NonNull TextView confirmButton,
            @NonNull TextView cancelButton) {
        this.rootView = rootView;
        // The chained assignment stores one TextView object in all three fields, so text set
        // through titleText is what title and tvTitle show too. Cancel has only two names.
        this.title = this.titleText = this.tvTitle = title;
        this.message = this.contentText = this.tvContent = message;
        this.confirmButton = this.sureButton = this.tvConfirm = confirmButton;
        this.cancelButton = this.tvCancel = cancelButton;
    }

    /**
     * Inflates with no parent; throws NullPointerException naming the first missing view.
     */
    public static @NonNull AuditDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.binding_text_quad, null, false);
        // i tracks the id being looked up, so the thrown message names the first view not found.
        // If content_tv is missing, the message carries content_tv's resource name, and
        // sure_button and cancel_button are never looked up.
        int i = R.id.title_tv;
        TextView title = view.findViewById(i);
        if (title != null) {
            i = R.id.content_tv;
            TextView message = view.findViewById(i);
            if (message != null) {
                i = R.id.sure_button;
                TextView confirmButton = view.findViewById(i);
                if (confirmButton != null) {
                    i = R.id.cancel_button;
                    TextView cancelButton = view.findViewById(i);
                    if (cancelButton != null) {
                        // The cast needs the layout's top element to be a RelativeLayout, or it
                        // throws ClassCastException.
                        return new AuditDialogBinding((RelativeLayout) view, title, message, confirmButton, cancelButton);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
