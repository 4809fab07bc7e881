/*
 * Inflates a photo-viewing page and binds its toolbar, zoomable PhotoView, image, address text,
 * GlideLoadImgView and TimeProgressView. inflate resolves the nine child views one at a time,
 * recording each id before its lookup so that the first absent view can be reported by name. Only
 * when all are found does it build the binding, whose constructor simply stores every argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.braravel.potato.view.TimeProgressView;
import com.xy.viewlib.glide.GlideLoadImgView;

public final class PhotoPageBinding implements ViewBinding {
  @NonNull public final RelativeLayout rootView;

  @NonNull public final ImageView backArrow;

  @NonNull public final TextView toolbarTitle;

  @NonNull public final LinearLayout toolbarContainer;

  @NonNull public final PhotoView photoView;

  @NonNull public final ImageView ivImage;

  @NonNull public final TextView tvAddress;

  @NonNull public final LinearLayout ll;

  @NonNull public final GlideLoadImgView glideImgView;

  @NonNull public final TimeProgressView progress;

  public PhotoPageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backArrow,
      @NonNull TextView toolbarTitle, @NonNull LinearLayout toolbarContainer,
      @NonNull PhotoView photoView, @NonNull ImageView ivImage, @NonNull TextView tvAddress,
      @NonNull LinearLayout ll, @NonNull GlideLoadImgView glideImgView,
      @NonNull TimeProgressView progress) {
    this.rootView = rootView;
    this.backArrow = backArrow;
    this.toolbarTitle = toolbarTitle;
    this.toolbarContainer = toolbarContainer;
    this.photoView = photoView;
    this.ivImage = ivImage;
    this.tvAddress = tvAddress;
    this.ll = ll;
    this.glideImgView = glideImgView;
    this.progress = progress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoPageBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToRoot false returns the inflated root itself, later cast to
    // RelativeLayout.
    View rootView = inflater.inflate(2131493177, null, false);
    int id;
    // Each failed check breaks out of this labeled block; code after the block runs only on
    // failure, with id still holding the id whose lookup returned null.
    missingId: {
      // id is set before each lookup so the error path can name exactly which view was absent; if
      // the fourth lookup fails, id holds the one used for photoView.
      id = 2131296698;
      ImageView backArrow = rootView.findViewById(2131296698);
      if (backArrow == null) {
        break missingId;
      }

      id = 2131296700;
      TextView toolbarTitle = rootView.findViewById(2131296700);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = 2131296966;
      LinearLayout toolbarContainer = rootView.findViewById(2131296966);
      if (toolbarContainer == null) {
        break missingId;
      }

      id = 2131297099;
      PhotoView photoView = rootView.findViewById(2131297099);
      if (photoView == null) {
        break missingId;
      }

      id = 2131297222;
      ImageView ivImage = rootView.findViewById(2131297222);
      if (ivImage == null) {
        break missingId;
      }

      id = 2131297223;
      TextView tvAddress = rootView.findViewById(2131297223);
      if (tvAddress == null) {
        break missingId;
      }

      id = 2131297224;
      LinearLayout ll = rootView.findViewById(2131297224);
      if (ll == null) {
        break missingId;
      }

      id = 2131297411;
      GlideLoadImgView glideImgView = rootView.findViewById(2131297411);
      if (glideImgView == null) {
        break missingId;
      }

      id = 2131297506;
      TimeProgressView progress = rootView.findViewById(2131297506);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeed; the cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new PhotoPageBinding((RelativeLayout) rootView, backArrow, toolbarTitle,
          toolbarContainer, photoView, ivImage, tvAddress, ll, glideImgView, progress);
    }
    // Converts the failed id into its resource name so the exception message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
