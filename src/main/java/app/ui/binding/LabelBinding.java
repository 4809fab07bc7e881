/*
 * Binds a LinearLayout with one TextView, storing the text view in tvIcon and the root in
 * rootView.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView tvIcon;

  /**
   * The icon argument becomes tvIcon; the parameter and field names differ.
   */
  public LabelBinding(@NonNull LinearLayout rootView, @NonNull TextView icon) {
    this.rootView = rootView;
    this.tvIcon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
