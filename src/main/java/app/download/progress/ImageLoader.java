/*
 * Builds Glide request options and starts image loads that report download progress to views
 * implementing ProgressListener. loadImage registers such a view in ProgressRegistry under its
 * String model and sends an initial not-complete callback. It then attaches an ImageLoadListener,
 * which sends the final callback and unregisters the view.
 */
package app.download.progress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public final class ImageLoader {

    public static final ImageLoader instance;

    /**
     * placeholderId goes to placeholder and errPic goes to error. PREFER_RGB_565 uses half the bitmap memory of
     * ARGB_8888, but it drops alpha where the decoder honours it.
     */
    public final RequestOptions createTransformOptions(Transformation<Bitmap> bitmapTransformation, int placeholderId, int errPic) {
        RequestOptions options = new RequestOptions().transform(bitmapTransformation).dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId).error(errPic);
        return options;
    }

    public final void loadImage(Object object, ImageView imageView, RequestOptions ops) {
        // A null model or view returns without loading or calling back.
        if (object != null && imageView != null) {
            if (imageView instanceof ProgressListener) {
                ProgressListener listener = (ProgressListener) imageView;
                // Only String models are registered; for other models the view gets just the
                // initial and final callbacks. put replaces any view already registered under the
                // same string, so only the last view to load a URL receives its updates.
                if (object instanceof String) {
                    // 把监听添加到监听集合中，这样的话，当数据变化时，可以执行对应的监听
                    ProgressRegistry.progressListeners.put((String) object, listener);
                }
                // 先以未完成状态回调一次
                listener.onProgress(false, 1, 0L, 0L);
            }

            Context context = imageView.getContext();
            // Using the application context ties the request to the application's lifecycle rather
            // than to the view's activity.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context.getApplicationContext()).load(object);
            if (imageView instanceof ProgressListener) {
                ImageLoadListener loadListener = new ImageLoadListener(imageView);
                requestBuilder.listener(loadListener);
            }

            requestBuilder.apply(ops);
            // thumbnail(0.5f) also requests a half-size version that can show before the full
            // image.
            requestBuilder.thumbnail(0.5f).into(imageView);
        }
    }

    // defaultMask 的第 1、2 位表示对应参数改用默认图片
    public static RequestOptions createPlaceholderOptionsWithDefaults(ImageLoader loader, int placeholderId, int errPic,
                                                                      int defaultMask) {
        // Bit 1 of defaultMask swaps placeholderId and bit 2 swaps errPic for the same fixed
        // resource id. For example, mask 2 keeps placeholderId and replaces errPic, and mask 3
        // replaces both.
        return loader.createPlaceholderOptions((defaultMask & 1) != 0 ? 2131624262 : placeholderId,
                (defaultMask & 2) != 0 ? 2131624262 : errPic);
    }

    public final RequestOptions createPlaceholderOptions(int placeholderId, int errPic) {
        RequestOptions options = new RequestOptions().dontAnimate()
                .format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(placeholderId).error(errPic);
        return options;
    }

    static {
        // Created once when the class is initialised; the class has no other fields.
        instance = new ImageLoader();
    }
}
