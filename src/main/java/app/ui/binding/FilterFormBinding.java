/*
 * Exposes the views of a filter form laid out in a RelativeLayout: one EditText, a label, four
 * CheckBox options and a hint TextView. The constructor copies each field from the argument of the
 * same name. getRoot returns the RelativeLayout so the form can be attached to a parent or dialog.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FilterFormBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final EditText filterInput;

  @NonNull public final TextView filterLabel;

  /**
   * The four options are separate CheckBox fields rather than a list, so code that handles all of
   * them must name each one.
   */
  @NonNull public final CheckBox filterOptionFirst;

  @NonNull public final CheckBox filterOptionSecond;

  @NonNull public final CheckBox filterOptionThird;

  @NonNull public final CheckBox filterOptionFourth;

  @NonNull public final TextView filterHint;

  public FilterFormBinding(@NonNull RelativeLayout rootView, @NonNull EditText filterInput,
      @NonNull TextView filterLabel, @NonNull CheckBox filterOptionFirst,
      @NonNull CheckBox filterOptionSecond, @NonNull CheckBox filterOptionThird,
      @NonNull CheckBox filterOptionFourth, @NonNull RadioGroup filterGroup,
      @NonNull RelativeLayout filterPanel, @NonNull TextView filterHint,
      @NonNull TextView filterAlternate, @NonNull TextView filterNote) {
    this.rootView = rootView;
    this.filterInput = filterInput;
    this.filterLabel = filterLabel;
    this.filterOptionFirst = filterOptionFirst;
    this.filterOptionSecond = filterOptionSecond;
    this.filterOptionThird = filterOptionThird;
    this.filterOptionFourth = filterOptionFourth;
    this.filterHint = filterHint;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
