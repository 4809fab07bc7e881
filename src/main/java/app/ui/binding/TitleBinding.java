/*
 * Binds a LinearLayout with a single header TextView, kept in headerText, and returns the layout
 * from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TitleBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView headerText;

  /**
   * Stores both views as given; nothing is looked up here.
   */
  public TitleBinding(@NonNull LinearLayout rootView, @NonNull TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
