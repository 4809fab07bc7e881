/*
 * Wraps a LinearLayout for ViewBinding callers; the constructor also accepts an inner content
 * LinearLayout, and getRoot returns the outer root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class WrapperBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public WrapperBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout contentWrapper) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
