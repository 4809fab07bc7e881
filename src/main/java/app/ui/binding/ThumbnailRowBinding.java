/*
 * Inflates a VIP prompt layout with a title, two images and two descriptions, passing those views
 * to the constructor; the binding exposes the root LinearLayout through rootView and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.braravel.potato.R;

public final class ThumbnailRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public ThumbnailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView leftDesc, @NonNull TextView rightDesc) {
    this.rootView = rootView;
  }

  /**
   * Inflates dialog_vip_prompt, which also holds the sure_button that the dialog looks up.
   */
  @NonNull
  public static ThumbnailRowBinding inflate(@NonNull LayoutInflater inflater) {
    View view = inflater.inflate(R.layout.dialog_vip_prompt, null, false);
    // None of the five lookups is checked, so an absent id passes null; a root that is not a
    // LinearLayout throws ClassCastException at the cast.
    return new ThumbnailRowBinding((LinearLayout) view, view.findViewById(R.id.title_tv),
        view.findViewById(R.id.left_image), view.findViewById(R.id.right_image),
        view.findViewById(R.id.left_desc), view.findViewById(R.id.right_desc));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
