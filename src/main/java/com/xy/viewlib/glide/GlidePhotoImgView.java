/*
 * PhotoView variant that draws a download-percentage circle over its image. Each onProgress call
 * updates the overlay and triggers a redraw. It then forwards the values to an optional outside
 * listener.
 */
package com.xy.viewlib.glide;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

import app.download.progress.PercentCircleDrawer;
import app.download.progress.ProgressListener;

public final class GlidePhotoImgView extends PhotoView implements ProgressListener {
    public ProgressListener progressListener;
    /**
     * Assigned only after the PhotoView constructor returns, which is why onDraw checks it for
     * null.
     */
    public final PercentCircleDrawer progressOverlay =  new PercentCircleDrawer(this);

    @Override
    public void onProgress(boolean hidden, int percentage, long bytesRead, long totalBytes) {
        // Sets the overlay state before invalidating, so the redraw it requests shows the new
        // percentage or hides the circle.
        progressOverlay.hidden = hidden;
        progressOverlay.percent = percentage;
        progressOverlay.view.invalidate();
        // Reading the field once means the null check and the call act on the same listener, even
        // if it is replaced in between.
        ProgressListener progressListener = this.progressListener;
        if (progressListener != null) {
            progressListener.onProgress(hidden, percentage, bytesRead, totalBytes);
        }
    }

    public GlidePhotoImgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final ProgressListener getProgressListener() {
        return this.progressListener;
    }

    public final void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The image is drawn first and the progress circle is painted on top of it.
        super.onDraw(canvas);
        // may run from the super constructor before the overlay field is set
        if (this.progressOverlay != null) {
            this.progressOverlay.draw(canvas);
        }
    }
}
