/*
 * Binds one coin-record entry into a list row with a single layout. The row shows a relative time
 * label, the cause text, a signed balance and an icon loaded through ChatHelper.
 */
package app.ui.adapter;

import com.braravel.potato.mvp.mode.user.coin.CoinRecordChildListBean;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CoinRecordAdapter extends SingleTypeAdapter {
	public CoinRecordAdapter() {
		super(2131493106);

	}

	@Override
	public void convert(BaseViewHolder baseViewHolder, Object o, int position) {
		CoinRecordChildListBean item = (CoinRecordChildListBean) o;

		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		baseViewHolder.setText(2131297507, TimeLabelUtils.formatRelativeTime(item.getCreateTime
				()));
		baseViewHolder.setText(2131297522,item.getCause());
		// Any nonzero type counts as a credit and gets "+", while type 0 gets "-". For example,
		// type 3 with balance 50 shows "+50", and type 0 with the same balance shows "-50".
		baseViewHolder.setText(2131296545,(item.getType() != 0? "+" : "-") + item.getBalance());
		ChatHelper.loadImageUrlDefault(item.getIcon(), baseViewHolder.findImageView
				(2131297721), 0, 4);

	}
}
