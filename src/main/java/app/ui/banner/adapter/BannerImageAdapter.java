/*
 * Feeds a banner carousel from a list of integer image references. onCreateHolder builds a
 * full-size ImageView for each page, and onBindView loads that page's integer into it through
 * ImageLoader with placeholder options.
 */
package app.ui.banner.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

import app.download.progress.ImageLoader;

import kotlin.jvm.internal.Intrinsics;

public final class BannerImageAdapter extends BannerAdapter {
	public BannerImageAdapter(List data) {
		super(data);
		Intrinsics.checkNotNullParameter(data, "data");
		this.images = data;
	}

	public final List<Integer> images;

	@Override
	public Object onCreateHolder(ViewGroup parent, int viewType) {

		Context context = null;
		if (parent != null) {
			context = parent.getContext();
		}
		// Throws if no parent was passed, because the ImageView needs the parent's context.
		Intrinsics.checkNotNull(context);
		ImageView imageView = new ImageView(context, null);
		// FIT_XY stretches the image to fill the page, and -1 is MATCH_PARENT for both width and
		// height.
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
		return new BannerViewHolder(imageView);

	}
	@Override
	public  void onBindView(Object holder, Object data, int position, int  size) {

		// The data item must be a non-null Number. It is narrowed to int before loading.
		Number num = (Number) data;
		BannerViewHolder viewHolder = (BannerViewHolder) holder;
		int intValue = num.intValue();
		ImageLoader.instance.loadImage(intValue,viewHolder != null ? viewHolder.imageView : null,
				ImageLoader.instance.createPlaceholderOptions(2131099880, 2131099880));
	}



	public final class BannerViewHolder extends RecyclerView.ViewHolder {

		public BannerViewHolder (ImageView view) {
			super(view);
			Intrinsics.checkNotNullParameter(view, "view");
			this.imageView = view;
		}

		public ImageView imageView ;
	}
}
