/*
 * Binds an image-and-caption row: an ImageView, a caption TextView and a GlideLoadImgView under a
 * root LinearLayout, each handed in ready-made and kept in a public field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.viewlib.glide.GlideLoadImgView;

public final class ImageCaptionBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  @NonNull public final ImageView ivImage;

  @NonNull public final TextView tvCaption;

  /**
   * glideImgView is a different view from ivImage, so each must be updated on its own.
   */
  @NonNull public final GlideLoadImgView glideImgView;

  public ImageCaptionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivImage,
      @NonNull ImageView icon, @NonNull TextView tvCaption,
      @NonNull GlideLoadImgView glideImgView) {
    this.rootView = rootView;
    this.ivImage = ivImage;
    this.tvCaption = tvCaption;
    this.glideImgView = glideImgView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
