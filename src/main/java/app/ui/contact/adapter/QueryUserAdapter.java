/*
 * Binds QueryUserMode results into a contact row. It sets the avatar, the user's tags through
 * showUserTags, the name with alias and the remark or a fallback string. A text view's background
 * then reflects whether queryInfos has an entry at the row's position.
 */
package app.ui.contact.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.base.BaseApplication;

import kotlin.jvm.internal.Intrinsics;

public final class QueryUserAdapter extends SingleTypeAdapter<QueryUserMode> {

	public QueryUserAdapter(SparseArray<QueryUserMode> sparseArray) {
		super(2131493123);
		Intrinsics.checkNotNullParameter(sparseArray, "sparseArray");
		this.queryInfos = sparseArray;
	}

	/**
	 * Kept by reference and keyed by adapter position, so the background follows the caller's
	 * current entries whenever a row is rebound.
	 */
	public final SparseArray<QueryUserMode> queryInfos;

	@Override
	public void convert(BaseViewHolder<QueryUserMode> baseViewHolder, QueryUserMode item, int position) {
		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		ChatHelper.loadImageUrlDefault(item.getHeadimg(), baseViewHolder.findImageView(2131297721), 0, 4);
		ChatHelper.showUserTags(baseViewHolder.itemView, item);

		baseViewHolder.setText(2131297726, item.getNameWithAlias());
		String remark = item.getRemark();
		String remarkInfo = remark;
		// Only a null remark takes the resource fallback; an empty remark is shown as it is.
		if (remark == null && BaseApplication.appContext !=null && BaseApplication.appContext.getResources() !=null) {
			remarkInfo = BaseApplication.appContext.getResources().getString(2131820650);
		}
		baseViewHolder.setText(2131296608,remarkInfo);
		TextView textView = (TextView) baseViewHolder.findView(2131297678);
		if (textView != null)
			textView.setVisibility(View.VISIBLE);

		Drawable drawable = null;
		// For example, position 3 with queryInfos.get(3) == null gets the first drawable, and with
		// any entry it gets the second. If resources cannot be reached, drawable stays null and
		// the background is cleared.
		if (queryInfos.get(position) == null) {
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
