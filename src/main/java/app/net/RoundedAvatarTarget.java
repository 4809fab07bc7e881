/*
 * Glide target that shows a loaded bitmap as a RoundedBitmapDrawable with an 8 px corner radius,
 * instead of setting the bitmap directly. ImageLoader uses it for folder cover thumbnails.
 */
package app.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Stores the ImageView and Context itself, because setResource needs the resources to build the
 * drawable.
 */
public final class RoundedAvatarTarget extends BitmapImageViewTarget {
    public final ImageView imageView;
    public final Context context;

    public RoundedAvatarTarget(ImageView imageView, Context context) {
        super(imageView);
        this.imageView = imageView;
        this.context = context;
    }

    @Override
    protected void setResource(Bitmap resource) {
        RoundedBitmapDrawable roundedDrawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
        roundedDrawable.setCornerRadius(8.0f);
        imageView.setImageDrawable(roundedDrawable);
    }
}
