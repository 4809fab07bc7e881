package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

/**
 * Shows a loaded bitmap in the given ImageView with rounded corners.
 */
public final class RoundedAvatarTarget extends l.f.a.r.h.b {
    public final ImageView imageView;
    public final Context context;

    public RoundedAvatarTarget(ImageView imageView, Context context) {
        super(imageView);
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    public void i(Bitmap resource) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        // The radius is 8 raw pixels, not dp, so the corners look smaller on denser screens.
        roundedDrawable.setCornerRadius(8.0f);
        imageView.setImageDrawable(roundedDrawable);
    }
}
