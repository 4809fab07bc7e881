/*
 * Binds a LinearLayout item holding a title TextView, an ImageView and a description TextView;
 * bind checks all three exist and throws for the first one missing, while the binding itself keeps
 * only the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class ListItemBinding implements ViewBinding {

	@NonNull
	public final LinearLayout rootView;

	/**
	 * The three child views are required by bind but not stored, so callers find them again
	 * through getRoot.
	 */
	public ListItemBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
			@NonNull ImageView imageView, @NonNull TextView descView) {
		this.rootView = rootView;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ListItemBinding bind(@NonNull View rootView) {
		// Looks up each child view; a missing one ends in an exception naming its id
		int id;
		missingId:
		{
			id = R.id.text_view;
			TextView titleView = rootView.findViewById(id);
			if (titleView == null) {
				break missingId;
			}

			id = R.id.image_view;
			ImageView imageView = rootView.findViewById(id);
			if (imageView == null) {
				break missingId;
			}

			id = R.id.desc_text;
			TextView descView = rootView.findViewById(id);
			if (descView == null) {
				break missingId;
			}

			// The cast throws ClassCastException if the root is not a LinearLayout.
			return new ListItemBinding((LinearLayout) rootView, titleView, imageView, descView);
		}
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}
