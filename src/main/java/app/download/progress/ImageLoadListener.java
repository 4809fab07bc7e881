package app.download.progress;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * ImageLoader attaches this only when the ImageView implements ProgressListener; otherwise the
 * casts below would throw.
 */
public final class ImageLoadListener implements RequestListener<Drawable> {
    public final ImageView imageView;

    /**
     * Failure and success both report loadComplete true, and the view stops listening for the
     * model's download progress, which a cached or failed load never completes. Returning false
     * lets Glide carry on with its normal handling of the target.
     */
    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        ((ProgressListener) this.imageView).onProgress(true, 1, 0L, 0L);
        ProgressRegistry.progressListeners.remove(model, this.imageView);
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object
            model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ((ProgressListener) this.imageView).onProgress(true, 1, 0L, 0L);
        ProgressRegistry.progressListeners.remove(model, this.imageView);
        return false;
    }

    public ImageLoadListener(ImageView imageView) {
        super();
        this.imageView = imageView;
    }
}
