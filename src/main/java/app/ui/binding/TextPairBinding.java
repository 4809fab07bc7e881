/*
 * View binding over the photo-pick layout that keeps the root and two TextViews. inflate stores
 * cancel_button as title and save_button as subtitle, so code using the fields is acting on those
 * two buttons.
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
 * Exposes only the title and subtitle of a LinearLayout root.
 */
public final class TextPairBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final TextView title;

    /**
     * The four ImageView arguments only fill the signature; no field holds them.
     */
    public TextPairBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull ImageView ivDot1, @NonNull ImageView ivDot2, @NonNull ImageView ivDot3,
            @NonNull ImageView ivDot4, @NonNull TextView subtitle) {
        this.rootView = rootView;
        this.title = title;
        this.subtitle = subtitle;
    }

    @NonNull
    public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
        // No lookup here is checked: the layout's root must be a LinearLayout, and both button ids
        // must exist for title and subtitle to be set.
        View root = inflater.inflate(R.layout.dialog_photo_pick, null, false);
        // The four dots are kept by no field, so the layout leaves them out.
        return new TextPairBinding((LinearLayout) root, root.findViewById(R.id.cancel_button),
                null, null, null, null, root.findViewById(R.id.save_button));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
