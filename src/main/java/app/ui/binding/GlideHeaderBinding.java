package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.xy.viewlib.glide.GlideLoadImgView;

/**
 * Binding whose only field is the root LinearLayout; getRoot returns that same instance, so the
 * header is used as a whole view.
 */
public final class GlideHeaderBinding implements ViewBinding {
  @NonNull public final LinearLayout rootView;

  public GlideHeaderBinding(@NonNull LinearLayout rootView, @NonNull TextView headerTitle,
      @NonNull LinearLayout headerSubtitle, @NonNull TextView headerDescription,
      @NonNull TextView headerFooter, @NonNull TextView headerLabel,
      @NonNull TextView headerPrompt, @NonNull TextView headerHint,
      @NonNull GlideLoadImgView glideImageView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
