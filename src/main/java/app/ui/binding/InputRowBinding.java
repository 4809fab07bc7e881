/*
 * Wraps an input row whose root is a LinearLayout; the constructor accepts the row's EditTexts,
 * ImageView, CheckBox and TextViews, and the binding exposes the root through rootView and
 * getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InputRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public InputRowBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull EditText contentInput, @NonNull ImageView img, @NonNull CheckBox cb,
      @NonNull TextView label, @NonNull TextView lable) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
