/*
 * Callback for an asynchronous user-info lookup that reveals a holder's nickname view and fills it
 * with the fetched user's name; a null result sets null text.
 */
package app.chat.notify;

import android.widget.TextView;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.ui.chat.ImUserCallback;

public final class NameCallback implements ImUserCallback {
    public final ImMsgViewHolder holder;

    public NameCallback(ImMsgViewHolder imMsgViewHolder) {
        this.holder = imMsgViewHolder;
    }

    @Override
    public void onImUserSuc(NimUserInfo nimUserInfo) {
        ImMsgViewHolder imMsgViewHolder = this.holder;
        TextView nickView = imMsgViewHolder.findTextView(2131297211);
        if (nickView != null) {
            nickView.setVisibility(0);
        }
        imMsgViewHolder.setText(2131297211, nimUserInfo != null ? nimUserInfo.getName() : null);
    }
}
