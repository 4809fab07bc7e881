package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

/**
 * Root scroll view plus two list-item bindings and one slot-list binding.
 */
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
	 * headerBinding is the second argument even though it is declared last. rootScroll is not
	 * kept, and getRoot returns the first argument.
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

}
