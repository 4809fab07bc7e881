/*
 * Binds an existing row view: two TextViews, an action label TextView and the row itself as a
 * LinearLayout. bind records each id before looking it up and jumps out of the labeled block on
 * the first null, then throws with that id's resource name; otherwise it builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final TextView textRowTitle;

  @NonNull public final TextView textRowSubtitle;

  @NonNull public final LinearLayout textRow;

  @NonNull public final TextView textRowActionLabel;

  public TextRowBinding(@NonNull LinearLayout rootView, @NonNull TextView textRowTitle,
      @NonNull TextView textRowSubtitle, @NonNull LinearLayout textRow,
      @NonNull TextView textRowActionLabel) {
    this.rootView = rootView;
    this.textRowTitle = textRowTitle;
    this.textRowSubtitle = textRowSubtitle;
    this.textRow = textRow;
    this.textRowActionLabel = textRowActionLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131296354;
      TextView textRowTitle = rootView.findViewById(2131296354);
      if (textRowTitle == null) {
        break missingId;
      }

      id = 2131296547;
      TextView textRowSubtitle = rootView.findViewById(2131296547);
      if (textRowSubtitle == null) {
        break missingId;
      }

      // textRow is the root itself, not a child, so it needs no lookup and sits between the
      // checks; rootView and textRow end up as the same object.
      LinearLayout textRow = (LinearLayout) rootView;

      id = 2131296985;
      TextView textRowActionLabel = rootView.findViewById(2131296985);
      if (textRowActionLabel == null) {
        break missingId;
      }

      return new TextRowBinding((LinearLayout) rootView, textRowTitle, textRowSubtitle, textRow,
          textRowActionLabel);
    }
    // id still holds the last value set, so an absent action label reports its own id rather than
    // the subtitle's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
