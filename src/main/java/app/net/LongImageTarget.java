/*
 * Receives a preview bitmap and shows it in one of two views. Tall images go to the zoomable
 * subsampling view, and all others go to the plain ImageView. The picker's callback is told when
 * loading starts and ends. Placeholder and error drawables are always set on the plain view that
 * the Glide target wraps.
 */
package app.net;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.ImageSource;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

public final class LongImageTarget extends ImageViewTarget<Bitmap> {
    public final ImageView imageView;
    public final OnImageCompleteCallback callback;
    public final SubsamplingScaleImageView longImageView;

    public LongImageTarget(ImageView imageView, OnImageCompleteCallback callback, SubsamplingScaleImageView longImageView) {
        super(imageView);
        this.imageView = imageView;
        this.callback = callback;
        this.longImageView = longImageView;
    }

    @Override
    public void onLoadStarted(Drawable placeholderDrawable) {
        // setResource(null) fires onHideLoading first, so onShowLoading is called last and the
        // loading indicator stays visible.
        setResource(null);
        view.setImageDrawable(placeholderDrawable);
        callback.onShowLoading();
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        // setResource(null) already hides loading, so the callback receives onHideLoading twice
        // here.
        setResource(null);
        view.setImageDrawable(errorDrawable);
        callback.onHideLoading();
    }

    @Override
    protected void setResource(Bitmap bitmap) {
        callback.onHideLoading();
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // An image is long when its height exceeds three times its width. For example,
            // 1000×3001 counts as long, while 1000×3000 does not.
            boolean isLongImage = height > width * 3;
            // The two views are toggled together, so exactly one of them is visible for a loaded
            // bitmap.
            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
            if (isLongImage) {
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setPanEnabled(true);
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(2);
                longImageView.setDoubleTapZoomDpi(2);
                // Each image starts from a fixed initial view state instead of keeping a previous
                // zoom or position.
                longImageView.setImage(ImageSource.bitmap(bitmap), null, new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
