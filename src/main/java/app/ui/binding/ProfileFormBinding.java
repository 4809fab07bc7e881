/*
 * Binds a profile form in a RelativeLayout: an avatar ImageView, a bio EditText and a name
 * TextView, each stored from the constructor for typed access.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ProfileFormBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView avatarImage;

  @NonNull public final EditText bioInput;

  @NonNull public final TextView profileNameText;

  public ProfileFormBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarImage,
      @NonNull LinearLayout row, @NonNull EditText bioInput, @NonNull TextView labelText,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.bioInput = bioInput;
    // profileNameText comes from the caption argument, not labelText, so callers must pass the
    // name view in the last position.
    this.profileNameText = caption;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
