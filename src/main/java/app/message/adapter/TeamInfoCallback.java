/*
 * Handles the result of a NetEase NIM team lookup by filling one recent-contact row through the
 * holder given at construction. On success it shows the team icon, passing the default team header
 * resource to ChatHelper, and the team name, then hides the unread view. Failures and exceptions
 * are only logged under the "tag" tag.
 */
package app.message.adapter;

import android.util.Log;
import android.view.View;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.model.Team;

import app.adapter.base.BaseViewHolder;
import app.helper.ChatHelper;
import app.model.chat.RecentContactItem;
import app.util.text.AppHelpers;

public final class TeamInfoCallback implements RequestCallback<Team> {

    /**
     * Captured at construction; the callback writes into this holder whenever the lookup
     * completes.
     */
    public final BaseViewHolder<RecentContactItem> holder;

    @Override
    public void onSuccess(Team result) {
        ChatHelper.loadImageUrl(result == null ? null : result.getIcon(),
                holder
                .findImageView(R.id.im_avatar), R.mipmap.icon_default_team_header);

        // A null team sets a null name.
        holder.setText(R.id.tv_nickname, result != null ? result.getName() : null);

        final View mUnreadView = holder.findView(R.id.mUnreadView);

        if (mUnreadView != null) {
            mUnreadView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onFailed(int code) {
       Log.e("tag", "code--->" + code);
    }

    @Override
    public void onException(Throwable exception) {
        AppHelpers.logErrorThrowable(
                        "exception--->"
                        ,
                exception,
                "tag");
    }

    public TeamInfoCallback(BaseViewHolder<RecentContactItem> holder) {

        this.holder = holder;
    }

}
