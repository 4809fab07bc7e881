/*
 * Runnable that sets a bitmap, possibly null, on an ImageView; QrCodeRenderer posts it to the view
 * so that the change happens on the view's thread.
 */
package app.pay.result;

import android.graphics.Bitmap;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

public final class SetBitmapRunnable implements Runnable{
    public final ImageView imageView;
    public final Bitmap bitmap;

    @Override
    public final void run() {
        ImageView image = imageView;
        Bitmap bitmap = this.bitmap;
        Intrinsics.checkNotNullParameter(image, "$image");
        image.setImageBitmap(bitmap);
    }

    public SetBitmapRunnable(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }
}
