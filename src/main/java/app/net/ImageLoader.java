/*
 * Implements the picture picker's ImageEngine, and every request goes through Glide. Folder covers
 * load as bitmaps and end in RoundedAvatarTarget for rounded corners. Preview images go to
 * LongImageTarget, which picks the plain or subsampling view. Grid cells and the plain loadImage
 * go straight into the ImageView.
 */
package app.net;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

/**
 * @des 所有的图片加载都在这里
 */
public final class ImageLoader implements ImageEngine {
    /**
     * A static slot that is never assigned in this class.
     */
    public static ImageLoader instance;

    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        // The bitmap is centre-cropped to 180×180, and sizeMultiplier 0.5 halves the decode to
        // 90×90.
        RequestBuilder<Bitmap> imageRequest = Glide.with(context).asBitmap().load(url).override(180, 180).centerCrop().sizeMultiplier(0.5F);
        RequestOptions requestOptions = new RequestOptions().placeholder(2131231166);
        imageRequest.apply(requestOptions).into(new RoundedAvatarTarget(imageView, context));
    }

    public void loadAsGifImage(Context context, String url, ImageView imageView) {
        // Forces GIF decoding, so the animation plays in the view.
        Glide.with(context).asGif().load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        // No size override here, so the bitmap is decoded at full size, which is what
        // LongImageTarget measures.
        Glide.with(context).asBitmap().load(url).into(new LongImageTarget(imageView, callback, longImageView));
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Decoded as a Drawable, centre-cropped to 200×200 and shown with the same placeholder as
        // folder covers.
        RequestBuilder<Drawable> imageRequest = Glide.with(context).load(url).override(200, 200).centerCrop();
        RequestOptions requestOptions = new RequestOptions().placeholder(2131231166);
        imageRequest.apply(requestOptions).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
