/*
 * Fills a recent-contact row with an IM user's avatar and display name when the user lookup behind
 * ImUserCallback succeeds, then hides the row's unread view. The holder is fixed at construction
 * and written to on each onImUserSuc call. A null result leaves both the avatar URL and the name
 * null.
 */
package app.message.adapter;

import android.view.View;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.adapter.base.BaseViewHolder;
import app.helper.ChatHelper;
import app.model.chat.RecentContactItem;
import app.ui.chat.ImUserCallback;

import java.util.HashMap;
import java.util.Map;

public final class TeamUserInfoBinder implements ImUserCallback {

    public final BaseViewHolder<RecentContactItem> holder;

    public TeamUserInfoBinder(BaseViewHolder<RecentContactItem> holder) {

        this.holder = holder;
    }

    @Override
    public void onImUserSuc(NimUserInfo result) {
        ChatHelper.loadAvatar(result == null ? null :
                        result.getAvatar(),
                holder
                        .findImageView(R.id.im_avatar), 0, 4);
        BaseViewHolder<RecentContactItem> baseViewHolder = holder;
        String name;

        // The display name falls back to the account id only when getName returns null, so a null
        // name with account "u123" shows "u123". An empty-string name is kept as it is.
        if (result != null) {
            name = result.getName() == null ? result.getAccount() : result.getName();
        } else {
            name = null;
        }
        baseViewHolder.setText(R.id.tv_nickname,  name);

        Map<String, Object> map = null ;

        final Map<String, Object> extensionMap = result != null ? result.getExtensionMap() : map ;

        if (extensionMap == null) {
            map = new HashMap<String, Object>();
        } else {
            map = extensionMap;
        }
        final View mUnreadView = holder.findView(R.id.mUnreadView);

        if (mUnreadView != null) {
            mUnreadView.setVisibility(View.GONE);
        }
    }
}
