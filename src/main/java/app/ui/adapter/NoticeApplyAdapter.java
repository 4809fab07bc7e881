/*
 * Renders apply notices in two layouts chosen by the item's view type. Type 1 rows show an
 * incoming request with its image, a read state and status-driven action views, which
 * updateActionState handles. Type 2 rows show the outcome of the user's own request. Both types
 * get the avatar first and the time label last.
 */
package app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.braravel.potato.R;

import com.braravel.potato.mvp.mode.user.NoticeApplyMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.MultiTypeAdapter;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;
import app.util.text.AppHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeApplyAdapter extends MultiTypeAdapter<NoticeApplyMode> {
	public NoticeApplyAdapter() {
		// Only view types 1 and 2 are registered, each mapped to its own layout.
		this.typeLayouts.put(1, 2131493119);
		this.typeLayouts.put(2, 2131493120);
	}

	@Override
	public void convert(BaseViewHolder<NoticeApplyMode> baseViewHolder, NoticeApplyMode item, int position) {

		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(item, "item");
		ChatHelper.loadAvatar(item.getUser().getHeadimg(),baseViewHolder.findImageView
				(2131297721), 0, 4);

		if (item.getViewType() == 1) {
			ImageView imageView = baseViewHolder.findImageView(2131296850);
			if (imageView != null) {
				// Non-VIP users (vip other than 1) get the badge INVISIBLE (4), which keeps its
				// space in the row, while vip 1 makes it VISIBLE (0).
				imageView.setVisibility(item.getUser().getVip() != 1? 4 : 0);
			}
			baseViewHolder.setText(2131297033, item.getUser().getName());
			Number createTime = item.getCreateTime();
			Intrinsics.checkNotNullExpressionValue(createTime, "item.createTime");
			baseViewHolder.setText(2131297507, TimeLabelUtils.formatRelativeTime(createTime.longValue()));
			ChatHelper.loadRoundedAvatar(item.getImg(), 4, baseViewHolder.findImageView(R.id.imgView));
			// A null look or any value other than 1 shows "已焚毁" (burned) with its icon. Only look
			// == 1 shows "阅后即焚" (burn after reading).
			if (item.getLook() == null || item.getLook().intValue() != 1) {
				baseViewHolder.setText(2131296456, "已焚毁");
				ImageView imageView2 = baseViewHolder.findImageView(2131296455);
				if (imageView2 != null) {
					imageView2.setImageResource(2131624271);
				}
			}else {
				baseViewHolder.setText(2131296456, "阅后即焚");
				ImageView imageView3 = baseViewHolder.findImageView(2131296455);
				if (imageView3 != null) {
					imageView3.setImageResource(2131624270);
				}
			}
			updateActionState(baseViewHolder, item);
		}else {
			// Status 2 writes the approval sentence around the user's name, and status 1 writes
			// the rejection sentence plus a reapply hint. Any other status, including null, leaves
			// both text views as they are.
			Integer status = item.getStatus();

			String statusText = "点击头像去查看TA吧\uff5e";
			if (status != null && status.intValue() == 2) {
				baseViewHolder.setText(2131296574, AppHelpers
						.newBuilderWithChar('【').append(item.getUser().getName()).append("】通过了您的申请查看").toString());

				baseViewHolder.setText(2131296750, statusText);
			}
			else if (status != null && status.intValue() == 1) {
				baseViewHolder.setText(2131296574, AppHelpers.newBuilderWithChar('【').append
						(item.getUser().getName()).append("】拒绝了您的申请查看").toString());

				baseViewHolder.setText(2131296750, "请重新申请");
			}

		}
		// Runs for both view types, so the time label is always written from createTime, which
		// must be non-null.
		Number createTime2 = item.getCreateTime();
		Intrinsics.checkNotNullExpressionValue(createTime2, "item.createTime");
		baseViewHolder.setText(2131297507, TimeLabelUtils.formatRelativeTime(createTime2.longValue()));

	}
	/**
	 * Status 0 shows both action views and hides the result text (GONE, 8). Status 2 or 1 hides
	 * the actions and shows "已同意" (agreed) or "已拒绝" (rejected). A null or any other status changes
	 * nothing. Each view lookup is null-checked, so a missing view is skipped.
	 */
	public final void updateActionState(BaseViewHolder<NoticeApplyMode> baseViewHolder,
	                                    NoticeApplyMode noticeApplyMode) {
		Intrinsics.checkNotNullParameter(baseViewHolder, "holder");
		Intrinsics.checkNotNullParameter(noticeApplyMode, "item");
		View findView = baseViewHolder.findView(2131296366);
		View findView2 = baseViewHolder.findView(2131297225);
		TextView textView = (TextView) baseViewHolder.findView(2131296392);
		Integer status = noticeApplyMode.getStatus();
		if (status != null && status.intValue() == 0) {
			if (findView != null) {
				findView.setVisibility(0);
			}
			if (findView2 != null) {
				findView2.setVisibility(0);
			}
			if (textView != null) {
				textView.setVisibility(8);
			}
		}
		else if (status != null && status.intValue() == 2) {
			if (findView != null) {
				findView.setVisibility(8);
			}
			if (findView2 != null) {
				findView2.setVisibility(8);
			}
			if (textView != null) {
				textView.setVisibility(0);
			}
			if (textView != null) {
				textView.setText("已同意");
			}
		}
		else if (status != null && status.intValue() == 1) {
			if (findView != null) {
				findView.setVisibility(8);
			}
			if (findView2 != null) {
				findView2.setVisibility(8);
			}
			if (textView != null) {
				textView.setVisibility(0);
			}
			if (textView != null) {
				textView.setText("已拒绝");
			}
		}
	}

}
