/*
 * Inflates a user-card dialog layout and wraps its root LinearLayout for ViewBinding callers.
 * inflate looks up eight child views by id and passes them with the root to the constructor; the
 * binding exposes the root through rootView and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

import com.xy.viewlib.glide.GlideLoadImgView;

public final class GlideHeaderBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public GlideHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull LinearLayout headerSubtitle, @NonNull TextView headerDescription,
      @NonNull TextView headerFooter, @NonNull TextView headerLabel,
      @NonNull TextView headerPrompt, @NonNull TextView headerHint,
      @NonNull GlideLoadImgView glideImageView) {
    this.rootView = rootView;
  }

  /**
   * Inflates dialog_user_card; the TextViews are handed over in the constructor's order.
   */
  @NonNull
  public static GlideHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the layout's own root view, with no parent
    // layout params applied.
    View view = inflater.inflate(R.layout.dialog_user_card, null, false);
    // Lookups are not checked, so an absent id yields null for that argument; the cast throws
    // ClassCastException if the layout root is not a LinearLayout.
    return new GlideHeaderBinding((LinearLayout) view, view.findViewById(R.id.cancel_button),
        view.findViewById(R.id.llUserInfoContainer), view.findViewById(R.id.sex_age_tv),
        view.findViewById(R.id.sure_button), view.findViewById(R.id.title_tv),
        view.findViewById(R.id.tv_city_occupation), view.findViewById(R.id.tvUserName),
        view.findViewById(R.id.user_img));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
