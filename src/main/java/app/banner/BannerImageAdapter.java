/*
 * Supplies the pages of a banner slider. onCreateHolder makes a bare ImageView that fills its
 * parent for each page. onBindView loads the banner's image into it and attaches a
 * BannerClickListener bound to that holder and mode. A new listener is made on every bind, so a
 * recycled page always acts on the banner it currently shows.
 */
package app.banner;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.braravel.potato.mvp.mode.tool.BannerMode;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.download.progress.ImageLoader;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class BannerImageAdapter extends BannerAdapter<BannerMode, BannerImageAdapter.ImageHolder> {

    /**
     * Inner holder whose image field is the page view itself. BannerClickListener reads it to get
     * a context.
     */
    public final class ImageHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ImageHolder(ImageView imageView) {
            super(imageView);
            this.image = imageView;
        }
    }

    public BannerImageAdapter(List<BannerMode> list) {
        super(list);
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public void onBindView(ImageHolder imageHolder, BannerMode bannerMode, int i, int i2) {
        // loadImage receives null for the image or the target when the mode or holder is null. The
        // placeholder options pass the same color id for both arguments.
        ImageLoader.instance.loadImage(bannerMode != null ? bannerMode.getImage() : null, imageHolder != null ? imageHolder.image : null, ImageLoader.instance.createPlaceholderOptions(2131099880, 2131099880));
        ImageView imageView;
        // The click listener is attached only when both the holder and its image exist.
        if (imageHolder == null || (imageView = imageHolder.image) == null) {
            return;
        }
        AppUtils.setSafeClickListener(imageView, new BannerClickListener(imageHolder, bannerMode));
    }

    @Override // com.youth.banner.adapter.BannerAdapter
    public ImageHolder onCreateHolder(ViewGroup viewGroup, int i) {
        Context context;
        if (viewGroup == null) {
            context = null;
        } else {
            context = viewGroup.getContext();
        }
        // Throws when viewGroup is null, because the ImageView below cannot be built without a
        // context.
        Intrinsics.checkNotNull(context);
        ImageView imageView = new ImageView(context, null);
        // -1 is MATCH_PARENT, so the image fills the page in both directions.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        return new ImageHolder(imageView);
    }
}
