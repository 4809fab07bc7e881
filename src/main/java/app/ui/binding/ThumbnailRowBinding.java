package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a row with a title and two image and description pairs. Only the root LinearLayout
 * is held and returned by getRoot.
 */
public final class ThumbnailRowBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public ThumbnailRowBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView leftImage, @NonNull ImageView rightImage,
      @NonNull TextView leftDesc, @NonNull TextView rightDesc) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
