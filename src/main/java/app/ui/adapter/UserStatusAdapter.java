/*
 * Binds a user-status row. ChatHelper.bindUserCard fills the common card fields, then convert
 * chooses which of the excellent, autonym, redskins and symbol badges to show, plus the VIP marker
 * and an online label with its color. Badges follow a fixed priority: excellent excludes autonym,
 * and a symbol hides all three of the others.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class UserStatusAdapter extends SingleTypeAdapter {
	public UserStatusAdapter() {
		super(2131493122);

	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, Object o ,int position) {
		// 已显示的标识数量，最多同时显示两个
		int shownCount;
		boolean isSymbol = true;
		QueryUserMode item = (QueryUserMode) o;
		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		ChatHelper.bindUserCard(baseViewHolder.itemView, item);
		View view = baseViewHolder.itemView;
		Intrinsics.checkNotNullParameter(item, "item");
		// Each flag is true only when its field is non-null and equals 1. Symbol is compared with
		// 1 directly.
		boolean isExcellent = item.getExcellent() != null && item.getExcellent().intValue() == 1;
		boolean isAutonym = item.getAutonym() != null && item.getAutonym().intValue() == 1;
		boolean isRedskins = item.getRedskins() != null && item.getRedskins().intValue() == 1;
		if (item.getSymbol() != 1) {
			isSymbol = false;
		}
		ImageView imageView = null;
		View findViewById = view != null ? view.findViewById(2131297738):null;
		if (findViewById instanceof ImageView) {
			imageView = (ImageView) findViewById;
		}
		View redskinsView = ChatHelper.findViewById(view,2131297731);
		View autonymView = ChatHelper.findViewById(view,2131297730);
		View symbolView = ChatHelper.findViewById(view,2131297725);
		// The excellent image depends on sex: 2 gives one drawable, and anything else, including
		// null, gives the other.
		if (isExcellent) {
			boolean isFemale = item.getSex() != null && item.getSex().intValue() == 2;
			if (isFemale) {
				if (imageView != null) {
					imageView.setImageResource(2131624179);
				}

			}else if (imageView != null)
				imageView.setImageResource(2131624178);

			if (imageView != null) {
				imageView.setVisibility(View.VISIBLE);
			}
			shownCount = 1;
		}
		else {
			if (imageView != null)
				imageView.setVisibility(View.GONE);
			shownCount = 0;
		}
		// Autonym shows only when the user is not excellent, so the two never appear together. For
		// example, excellent plus autonym leaves shownCount at 1 and hides the autonym view.
		if (!isExcellent && isAutonym && shownCount < 2) {
			shownCount++;
			if (autonymView != null) {
				autonymView.setVisibility(View.VISIBLE);
			}
		}
		else {
			if (autonymView != null)
				autonymView.setVisibility(View.GONE);
		}
		// shownCount can only be 0 or 1 here, so redskins shows whenever its flag is set.
		if (isRedskins && shownCount < 2) {
			if (redskinsView != null)
				redskinsView.setVisibility(View.VISIBLE);
		} else if (redskinsView != null)
			redskinsView.setVisibility(View.GONE);

		// A symbol user gets only the symbol badge; the views the earlier steps may have made
		// visible are hidden again.
		if (isSymbol) {
			if (symbolView != null)
				symbolView.setVisibility(View.VISIBLE);
			if (imageView != null)
				imageView.setVisibility(View.GONE);
			if (redskinsView != null)
				redskinsView.setVisibility(View.GONE);
			if (autonymView != null)
				autonymView.setVisibility(View.GONE);
		}
		else {
			if (symbolView != null)
				symbolView.setVisibility(View.GONE);
		}

		// Non-VIP users get the marker INVISIBLE rather than GONE, so it keeps its space.
		if (item.getVip() == 1) {
			ImageView imageView2 = baseViewHolder.findImageView(2131296850);
			if (imageView2 != null)
				imageView2.setVisibility(View.VISIBLE);

		}else {
			ImageView imageView3 = baseViewHolder.findImageView(2131296850);
			if (imageView3 != null)
				imageView3.setVisibility(View.INVISIBLE);

		}

		// Online 1 shows "在线" (online) in one color. Otherwise the label shows
		// getApartOnlineMinute text in another color. A missing text view returns early, which
		// skips only the color because this is the last step.
		if (item.getOnline() != null && item.getOnline().intValue() == 1) {
			baseViewHolder.setText(2131297066, "在线");
			TextView findTextView = baseViewHolder.findTextView(2131297066);
			if (findTextView == null) {
				return;
			}
			Context context = baseViewHolder.itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "holder.itemView.context");
			findTextView.setTextColor(ContextCompat.getColor(context, 2131099733));


		}else {
			baseViewHolder.setText(2131297066, item.getApartOnlineMinute());
			TextView findTextView2 = baseViewHolder.findTextView(2131297066);
			if (findTextView2 == null) {
				return;
			}
			Context context2 = baseViewHolder.itemView.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "holder.itemView.context");
			findTextView2.setTextColor(ContextCompat.getColor(context2, 2131099887));
		}
	}
}
