/*
 * Lists instant-messaging user profiles. Each row shows an avatar, the name, the signature or a
 * fallback string, and a text view whose background depends on whether infos has an entry at the
 * row's position.
 */
package app.ui.contact.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class NimUserAdapter extends SingleTypeAdapter
{
	public NimUserAdapter(SparseArray<NimUserInfo> sparseArray) {
		super(2131493123);
		Intrinsics.checkNotNullParameter(sparseArray, "sparseArray");
		this.infos = sparseArray;
	}

	/**
	 * Kept by reference and indexed by adapter position. Entries the caller adds or removes change
	 * a row's background the next time it is bound.
	 */
	public final SparseArray<NimUserInfo> infos;

	@Override
	public void convert(BaseViewHolder baseViewHolder, Object o , int position) {
		NimUserInfo item = (NimUserInfo) o;

		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		ChatHelper
				.loadImageUrlDefault(item.getAvatar(), baseViewHolder
						.findImageView(2131297721), 0, 4);

		baseViewHolder.setText(2131297726, item.getName());
		String signature = item.getSignature();
		String remarkInfo = signature;
		// Only a null signature takes the string-resource fallback; an empty signature is shown as
		// it is.
		if (signature == null && BaseApplication.appContext !=null && BaseApplication.appContext.getResources() !=null) {
			remarkInfo = BaseApplication.appContext.getResources().getString(2131820650);
		}
		baseViewHolder.setText(2131296608,remarkInfo);
		TextView textView = (TextView) baseViewHolder.findView(2131297678);
		if (textView != null)
			textView.setVisibility(View.VISIBLE);

		Drawable drawable = null;
		// A position with no entry gets the first drawable, and one with an entry gets the second.
		// A missing text view ends binding early. If resources cannot be reached, drawable stays
		// null and setBackground clears the background.
		if (infos.get(position) == null) {
			if (textView == null) {
				return;
			}
			Context context = BaseApplication.appContext;
			Resources resources = context != null ? context.getResources() : null;
			if (resources != null) {
				drawable = resources.getDrawable(2131624104, null);
			}
		}else {
			if (textView == null) {
				return;
			}
			Context context = BaseApplication.appContext;
			Resources resources = context != null ? context.getResources() : null;
			if (resources != null) {
				drawable = resources.getDrawable(2131624103, null);
			}
		}
		textView.setBackground(drawable);

	}
}
