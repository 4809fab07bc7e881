/*
 * Fills a nearby-user row from a QueryUserMode. It sets a rounded avatar, the name with alias, a
 * sex icon, the signature and a formatted distance, then lays the user's tags onto the row view
 * through ChatHelper.showUserTags.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.braravel.potato.bd.user.mail.QueryUserMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NearbyUserAdapter extends SingleTypeAdapter {
	public NearbyUserAdapter() {
		super(2131493124);

	}

	@Override
	public void convert(BaseViewHolder baseViewHolder,Object o , int position) {
		QueryUserMode item = (QueryUserMode) o;

		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		ChatHelper.loadRoundedAvatarSafe(item.getHeadimg(), 4, baseViewHolder.findImageView(2131297721));
		baseViewHolder.setText(2131297727, item.getNameWithAlias());
		ImageView imageView = baseViewHolder.findImageView(2131297378);
		if (imageView != null) {
			// A null sex counts as not male, so null and any value other than 1 both get the
			// second icon.
			boolean isMale = item.getSex() != null && item.getSex().intValue() == 1;
			imageView.setImageResource(isMale ? 2131624307 : 2131624308);
		}
		baseViewHolder.setText(2131297394, item.getSignature());
		Number distance = item.getDistance();
		// Distance must be non-null, or the check throws before formatting. longValue drops any
		// fraction, so 12.9 is formatted as 12.
		Intrinsics.checkNotNullExpressionValue(distance, "item.distance");
		baseViewHolder.setText(2131296624, ChatHelper.formatDistance( distance.longValue()));
		ChatHelper.showUserTags(baseViewHolder.itemView, item);

	}
}
