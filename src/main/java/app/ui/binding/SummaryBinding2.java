package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SummaryBinding2 implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView primaryText;

  @NonNull public final TextView secondaryText;

  /**
   * Only primaryText and secondaryText become fields, but metaText and actionText must still be
   * supplied as non-null arguments.
   */
  public SummaryBinding2(@NonNull LinearLayout rootView, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull TextView metaText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
