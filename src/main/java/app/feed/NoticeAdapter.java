/*
 * Binds one notice row by parsing its JSON payload into a CircleApplyMode with Gson. It fills the
 * avatar, a name line, title, content, relative time and picture from the parsed object. A row
 * whose payload parses to null is hidden, and every successful bind makes the row visible again,
 * which matters because rows are recycled. The look flag then picks one of two status images and
 * labels.
 */
package app.feed;

import android.widget.ImageView;

import com.google.gson.Gson;
import com.braravel.potato.mvp.mode.notice.CircleApplyMode;
import com.braravel.potato.mvp.mode.notice.NoticeFatherMode;
import com.braravel.potato.R;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;

import kotlin.jvm.internal.Intrinsics;

public final class NoticeAdapter extends SingleTypeAdapter<NoticeFatherMode> {
    public NoticeAdapter() {
        super(2131493096);
    }

    @Override // app.adapter.base.SingleTypeAdapter
    public void convert(BaseViewHolder holder, NoticeFatherMode item, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Intrinsics.checkNotNullParameter(item, "item");
        // A default Gson instance parses the notice payload
        CircleApplyMode circleApplyMode = new Gson().fromJson(item.getDataJson(), CircleApplyMode.class);
        // The row is set to GONE (8) and the bind stops, so its child views keep whatever a
        // previous bind put there.
        if (circleApplyMode == null) {
            holder.itemView.setVisibility(8);
            return;
        }
        holder.itemView.setVisibility(0);
        ChatHelper.loadImageUrlDefault(circleApplyMode.getHeadimg(), holder.findImageView(R.id.headImg), 0, 4);
        StringBuilder sb = new StringBuilder();
        sb.append(circleApplyMode.getName());
        sb.append("报名了您的活动");
        // The name line is the applicant's name followed by fixed text, and the title reuses the
        // same name.
        holder.setText(R.id.name, sb.toString());
        holder.setText(R.id.title, circleApplyMode.getName());
        holder.setText(R.id.content, circleApplyMode.getContent());
        Number createTime = circleApplyMode.getCreateTime();
        // checkNotNullExpressionValue throws if the parsed payload has no createTime. Otherwise
        // the Number is read as a long for the relative label.
        Intrinsics.checkNotNullExpressionValue(createTime, "circleApplyMode.createTime");
        holder.setText(R.id.time, TimeLabelUtils.formatRelativeTime(createTime.longValue()));
        ChatHelper.loadRoundedAvatar(circleApplyMode.getApplyImgUrl(), 4, holder.findImageView(R.id.pic));
        Integer look = circleApplyMode.getLook();
        // Only a look value of exactly 1 reaches the second image and label. Null or any other
        // value sets the first pair and returns.
        if (look == null || look.intValue() != 1) {
            ImageView findImageView = holder.findImageView(R.id.status);
            if (findImageView != null) {
                findImageView.setImageResource(2131624271);
            }
            holder.setText(R.id.chat_status, "已焚毁");
            return;
        }
        ImageView findImageView2 = holder.findImageView(R.id.status);
        if (findImageView2 != null) {
            findImageView2.setImageResource(2131624270);
        }
        holder.setText(R.id.chat_status, "阅后即焚");
    }
}
