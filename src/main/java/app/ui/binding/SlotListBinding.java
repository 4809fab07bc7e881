/*
 * Binds an existing view that contains five included item layouts. bind looks up each include by
 * id in a fixed order, turning it into an ItemLayoutBinding as soon as it is found. The parent
 * binding is built only after all five succeed; the first absent include ends the search with a
 * NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SlotListBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  /**
   * Each slot is a nested binding, so inner views are reached through includeSlotFirst and its
   * siblings rather than directly.
   */
  @NonNull public final ItemLayoutBinding includeSlotFirst;

  @NonNull public final ItemLayoutBinding includeSlotSecond;

  @NonNull public final ItemLayoutBinding includeSlotThird;

  @NonNull public final ItemLayoutBinding includeSlotFourth;

  @NonNull public final ItemLayoutBinding includeSlotFifth;

  public SlotListBinding(@NonNull LinearLayout rootView,
      @NonNull ItemLayoutBinding includeSlotFirst,
      @NonNull ItemLayoutBinding includeSlotSecond, @NonNull ItemLayoutBinding includeSlotThird,
      @NonNull ItemLayoutBinding includeSlotFourth,
      @NonNull ItemLayoutBinding includeSlotFifth) {
    this.rootView = rootView;
    this.includeSlotFirst = includeSlotFirst;
    this.includeSlotSecond = includeSlotSecond;
    this.includeSlotThird = includeSlotThird;
    this.includeSlotFourth = includeSlotFourth;
    this.includeSlotFifth = includeSlotFifth;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * bind takes a view that already exists, so it inflates nothing and only resolves children.
   */
  @NonNull
  public static SlotListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id records the include being resolved, so if includeSlotSecond is absent the message names
      // that id rather than the first one's.
      id = 2131297029;
      View includeSlotFirst = rootView.findViewById(2131297029);
      if (includeSlotFirst == null) {
        break missingId;
      }
      // The nested binding is built before the next lookup, so any exception from
      // ItemLayoutBinding.bind surfaces before later slots are checked.
      ItemLayoutBinding binding_includeSlotFirst = ItemLayoutBinding.bind(includeSlotFirst);

      id = 2131297184;
      View includeSlotSecond = rootView.findViewById(2131297184);
      if (includeSlotSecond == null) {
        break missingId;
      }
      ItemLayoutBinding binding_includeSlotSecond = ItemLayoutBinding.bind(includeSlotSecond);

      id = 2131297199;
      View includeSlotThird = rootView.findViewById(2131297199);
      if (includeSlotThird == null) {
        break missingId;
      }
      ItemLayoutBinding binding_includeSlotThird = ItemLayoutBinding.bind(includeSlotThird);

      id = 2131297769;
      View includeSlotFourth = rootView.findViewById(2131297769);
      if (includeSlotFourth == null) {
        break missingId;
      }
      ItemLayoutBinding binding_includeSlotFourth = ItemLayoutBinding.bind(includeSlotFourth);

      id = 2131297795;
      View includeSlotFifth = rootView.findViewById(2131297795);
      if (includeSlotFifth == null) {
        break missingId;
      }
      ItemLayoutBinding binding_includeSlotFifth = ItemLayoutBinding.bind(includeSlotFifth);

      // rootView is cast to LinearLayout only here, after all slots resolve.
      return new SlotListBinding((LinearLayout) rootView, binding_includeSlotFirst,
          binding_includeSlotSecond, binding_includeSlotThird, binding_includeSlotFourth,
          binding_includeSlotFifth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
