/*
 * Gives typed access to a form field made of a label TextView, an EditText and another TextView
 * under a root LinearLayout, all stored from the constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FormFieldBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView labelText;

  @NonNull public final EditText contentInput;

  /**
   * lable is a separate TextView from labelText.
   */
  @NonNull public final TextView lable;

  public FormFieldBinding(@NonNull LinearLayout rootView, @NonNull TextView labelText,
      @NonNull EditText contentInput, @NonNull TextView lable, @NonNull TextView icon) {
    this.rootView = rootView;
    this.labelText = labelText;
    this.contentInput = contentInput;
    this.lable = lable;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
