/*
 * Renders system notices, showing a formatted timestamp, an optional title, the content, a type
 * icon chosen from the push message type and an optional image. createTime and pushMsgType arrive
 * as strings and are parsed on every bind, so a null or non-numeric value throws.
 */
package app.ui.notice.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.mvp.mode.notice.SysNoticMode;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeAdapter extends SingleTypeAdapter<NoticeFatherMode<SysNoticMode>> {
	public NoticeAdapter() {
		super(2131493131);

	}

	@Override
	public void convert(BaseViewHolder<NoticeFatherMode<SysNoticMode>> baseViewHolder, NoticeFatherMode<SysNoticMode> item, int position) {


		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		String createTime = item.getCreateTime();
		Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
		// createTime is read as epoch milliseconds for the Date below.
		long parseLong = Long.parseLong(createTime);
		Intrinsics.checkNotNullParameter("MM-dd   HH:mm", "model");
		// The pattern gives month-day, three spaces, then hour:minute, using the default locale
		// and time zone.
		String format = new SimpleDateFormat("MM-dd   HH:mm").format
				(new Date(parseLong));
		Intrinsics.checkNotNullExpressionValue(format, "simpleDateFormat.format(date)");
		baseViewHolder.setText(2131297507, format);
		String pushMsgType = item.getPushMsgType();
		Intrinsics.checkNotNullExpressionValue(pushMsgType, "item.pushMsgType");
		// The title view shows only for push types 0 and 1 with a non-empty title; every other
		// case hides it.
		if ((Integer.parseInt(pushMsgType) == 0 || 1 == Integer.parseInt(item.getPushMsgType()))
				&& !TextUtils.isEmpty(item.getTitle())) {
			baseViewHolder.setText(2131297522, item.getTitle());
			View findView = baseViewHolder.findView(2131297522);
			if (findView != null) {
				findView.setVisibility(View.VISIBLE);
			}
		}else {
			View findView2 = baseViewHolder.findView(2131297522);
			if (findView2 != null) {
				findView2.setVisibility(View.GONE);
			}
		}

		baseViewHolder.setText(2131296574, item.getContent());
		String pushMsgType2 = item.getPushMsgType();
		Intrinsics.checkNotNullExpressionValue(pushMsgType2, "item.pushMsgType");
		// Types 4 and 6 share one icon, and every other type gets the other. For example, "5"
		// takes the icon used for 0 and 1.
		ChatHelper.loadAvatar(Integer.parseInt(pushMsgType2) != 4?
						Integer.parseInt(item.getPushMsgType()) != 6?
								2131624262 : 2131624316: 2131624316,
				baseViewHolder.findImageView
						(2131296959), 0, 4);

		// An empty image URL, a null one or the literal string "null" counts as no image and hides
		// the view. Any other value shows the view and loads the image into it.
		if (!TextUtils.isEmpty(item.getImageUrl()) && !Intrinsics.areEqual("null",
				item.getImageUrl())) {
			ImageView imageView = baseViewHolder.findImageView(2131296854);
			if (imageView != null)
				imageView.setVisibility(View.VISIBLE);

			ChatHelper.loadRoundedAvatarSafe(item.getImageUrl(), 8,
					baseViewHolder.findImageView(2131296854));

		}else {
			ImageView imageView2 = baseViewHolder.findImageView(2131296854);
			if (imageView2 != null)
				imageView2.setVisibility(View.GONE);

		}
	}


}
