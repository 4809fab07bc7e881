/*
 * Binds a LinearLayout row that holds two LinearLayout columns, storing the root and both columns
 * so callers can fill them without findViewById.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ColumnsBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final LinearLayout labelColumn;

  @NonNull public final LinearLayout valueColumn;

  /**
   * Stores the three layouts as passed, without checking them.
   */
  public ColumnsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelColumn,
      @NonNull LinearLayout valueColumn) {
    this.rootView = rootView;
    this.labelColumn = labelColumn;
    this.valueColumn = valueColumn;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
