package app.net;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/**
 * @des 所有的图片加载都在这里
 */
public final class ImageLoader implements l.y.a.a.g1.a {
    /**
     * Static instance, null until assigned.
     */
    public static ImageLoader instance;

    @Override
    public void b(Context context, String url, ImageView imageView) {
        // The bitmap goes to RoundedAvatarTarget, which draws it with rounded corners instead of
        // loading it straight into the view.
        l.f.a.h_2 imageRequest = l.f.a.e.d(context).j().P(url).q(180, 180).c().w(0.5F);
        l.f.a.r.e requestOptions = new l.f.a.r.e().r(2131231166);
        imageRequest.F_2(requestOptions).J(new RoundedAvatarTarget(imageView, context));
    }

    @Override
    public void a(Context context, String url, ImageView imageView) {
        l.f.a.e.d(context).l().P(url).L(imageView);
    }

    @Override
    public void d(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, l.y.a.a.j1.b callback) {
        // LongImageTarget picks between imageView and longImageView from the loaded bitmap's
        // shape.
        l.f.a.e.d(context).j().P(url).J(new LongImageTarget(imageView, callback, longImageView));
    }

    @Override
    public void e(Context context, String url, ImageView imageView) {
        l.f.a.h_2 imageRequest = l.f.a.e.d(context).p(url).q(200, 200).c();
        l.f.a.r.e requestOptions = new l.f.a.r.e().r(2131231166);
        imageRequest.F_2(requestOptions).L(imageView);
    }

    @Override
    public void c(Context context, String url, ImageView imageView) {
        l.f.a.e.d(context).p(url).L(imageView);
    }
}
