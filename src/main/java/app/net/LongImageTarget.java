package app.net;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.luck.picture.lib.PictureExternalPreviewActivity$b$a;
import com.luck.picture.lib.widget.longimage.ImageViewState;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * Shows a bitmap either in the plain view or, when very tall, in the subsampling view, and reports
 * each outcome to the preview callback.
 */
public final class LongImageTarget extends l.f.a.r.h.e {
    public final ImageView imageView;
    public final l.y.a.a.j1.b callback;
    public final SubsamplingScaleImageView longImageView;

    public LongImageTarget(ImageView imageView, l.y.a.a.j1.b callback, SubsamplingScaleImageView longImageView) {
        super(imageView);
        this.imageView = imageView;
        this.callback = callback;
        this.longImageView = longImageView;
    }

    @Override
    public void d(Drawable placeholderDrawable) {
        j(null);
        ((ImageView) b).setImageDrawable(placeholderDrawable);
        // The callback must be this concrete type. Any other implementation throws
        // ClassCastException here.
        PictureExternalPreviewActivity$b$a largeImageCallback = (PictureExternalPreviewActivity$b$a) callback;
        largeImageCallback.this$1.this$0.r0();
    }

    @Override
    public void e(Drawable errorDrawable) {
        j(null);
        ((ImageView) b).setImageDrawable(errorDrawable);
        PictureExternalPreviewActivity$b$a largeImageCallback = (PictureExternalPreviewActivity$b$a) callback;
        largeImageCallback.this$1.this$0.C0();
    }

    @Override
    public void i(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        PictureExternalPreviewActivity$b$a largeImageCallback = (PictureExternalPreviewActivity$b$a) callback;
        // Runs before the null check, so the callback is notified even when the bitmap is null.
        largeImageCallback.this$1.this$0.r0();
        // A null bitmap leaves the visibility of both views unchanged.
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Long means height is more than three times width. For example, 1080×3240 is exactly
            // 3× and stays in imageView, while 1080×3241 goes to longImageView.
            boolean isLongImage = height > width * 3;
            // After a load exactly one of the two views is visible.
            longImageView.setVisibility(isLongImage ? View.VISIBLE : View.GONE);
            imageView.setVisibility(isLongImage ? View.GONE : View.VISIBLE);
            if (isLongImage) {
                longImageView.setQuickScaleEnabled(true);
                longImageView.setZoomEnabled(true);
                longImageView.setPanEnabled(true);
                // Double-tap zoom animates over 100 ms.
                longImageView.setDoubleTapZoomDuration(100);
                longImageView.setMinimumScaleType(2);
                longImageView.setDoubleTapZoomDpi(2);
                longImageView.C(new l.y.a.a.q1.f.e(bitmap, false), null, new ImageViewState(0.0f, new PointF(0.0f, 0.0f), 0));
            } else {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
