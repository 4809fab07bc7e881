package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a panel with a title, icon, RecyclerView list and several text views under a
 * LinearLayout root.
 */
public final class ListPanelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView titleText;

  @NonNull public final ImageView iconImage;

  @NonNull public final RecyclerView listRecycler;

  @NonNull public final TextView buttonText;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView valueText;

  /**
   * Parameters are positional. secondaryText sits between buttonText and primaryText and infoText
   * comes last, so pass views in exactly this order.
   */
  public ListPanelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull ImageView iconImage, @NonNull RecyclerView listRecycler,
      @NonNull TextView buttonText, @NonNull TextView secondaryText, @NonNull TextView primaryText,
      @NonNull TextView valueText, @NonNull TextView infoText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconImage = iconImage;
    this.listRecycler = listRecycler;
    this.buttonText = buttonText;
    this.primaryText = primaryText;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
