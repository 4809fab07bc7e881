/*
 * Binds a scrolling screen made of a slot-list header, a divider and two ListItemBinding cards.
 * inflate builds the view tree, checks that the four required children exist, then binds the
 * nested parts; the constructor only stores what it is given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class DetailBinding implements ViewBinding {

	@NonNull
	public final NestedScrollView rootView;

	@NonNull
	public final View divider;

	@NonNull
	public final ListItemBinding leftBinding;

	@NonNull
	public final ListItemBinding rightBinding;

	@NonNull
	public final SlotListBinding headerBinding;

	/**
	 * rootScroll is the same object as rootView when built by inflate, and it is not stored.
	 */
	public DetailBinding(@NonNull NestedScrollView rootView, @NonNull SlotListBinding headerBinding,
			@NonNull View divider,
			@NonNull ListItemBinding leftBinding, @NonNull ListItemBinding rightBinding,
			@NonNull NestedScrollView rootScroll) {
		this.rootView = rootView;
		this.divider = divider;
		this.leftBinding = leftBinding;
		this.rightBinding = rightBinding;
		this.headerBinding = headerBinding;
	}

	@Override
	@NonNull
	public View getRoot() {
		return rootView;
	}

	/**
	 * Inflates the badge comparison screen with no parent. The slot list, the divider and both
	 * badge cards are required; a missing one throws NullPointerException naming its id.
	 */
	@NonNull
	public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
		// A null parent with attachToRoot false leaves the tree detached, so the caller adds
		// getRoot to its container.
		View view = inflater.inflate(R.layout.activity_other_badge_detail, null, false);
		// Checked in this order, so when several are missing the first one listed is the one
		// reported.
		int[] ids = {R.id.badge_content, R.id.divider, R.id.curr_user_badges, R.id.target_user_badges};
		for (int id : ids) {
			if (view.findViewById(id) == null) {
				throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
			}
		}
		// The root is cast to NestedScrollView, which throws ClassCastException if the layout root
		// is another type. ListItemBinding.bind then checks each card's own children and throws
		// for the first one missing.
		return new DetailBinding((NestedScrollView) view, SlotListBinding.bind(view.findViewById(R.id.badge_content)),
				view.findViewById(R.id.divider), ListItemBinding.bind(view.findViewById(R.id.curr_user_badges)),
				ListItemBinding.bind(view.findViewById(R.id.target_user_badges)), (NestedScrollView) view);
	}
}
