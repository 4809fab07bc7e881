/*
 * Binds a LinearLayout that holds one TextView, stored as cbCaption, and returns the layout from
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SubtitleBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView cbCaption;

  /**
   * Stores both arguments without checking them for null.
   */
  public SubtitleBinding(@NonNull LinearLayout rootView, @NonNull TextView cbCaption) {
    this.rootView = rootView;
    this.cbCaption = cbCaption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
