/*
 * Binds a team row with its icon, name, announcement and a join button whose text and background
 * show whether the user has already applied. Unlike the other adapters, the item is not
 * null-checked here. Every read of it tolerates null, falling back to null values and the
 * not-applied button.
 */
package app.message.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.braravel.potato.mvp.mode.user.NewTeamMode;

import app.adapter.base.BaseViewHolder;
import app.adapter.base.SingleTypeAdapter;
import app.helper.ChatHelper;

import kotlin.jvm.internal.Intrinsics;

public final class TeamJoinAdapter extends SingleTypeAdapter {
    public TeamJoinAdapter() {
        super(2131493130);
    }

    @Override
    public void convert(BaseViewHolder holder, Object item, int position) {
        Drawable background;
        NewTeamMode mode = (NewTeamMode) item;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // With a null item the helper receives a null URL along with the same extra resource
        // argument.
        ChatHelper.loadImageUrl(mode == null ? null : mode.getIcon(), holder.findImageView(2131297721), 2131624368);
        TextView joinButton = holder.findTextView(2131297582);
        // A null item counts as not applied.
        boolean isAyly = mode != null && mode.isAyly();
        if (isAyly) {
            if (joinButton != null) {
                joinButton.setText("已申请");
            }
            if (joinButton != null) {
                Context context = joinButton.getContext();
                Drawable drawable = null;
                // Without a context the background is set to null instead of being left from an
                // earlier bind.
                if (!(context == null)) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    drawable = ContextCompat.getDrawable(context, 2131230878);
                }
                joinButton.setBackground(drawable);
            }
        } else {
            if (joinButton != null) {
                joinButton.setText("加入");
            }
            if (joinButton != null) {
                Context context = joinButton.getContext();
                if (!(context == null)) {
                    Intrinsics.checkNotNullParameter(context, "context");
                    background = ContextCompat.getDrawable(context, 2131230961);
                } else {
                    background = null;
                }
                joinButton.setBackground(background);
            }
        }
        // Name and announcement are set to null for a null item.
        holder.setText(2131297467, mode == null ? null : mode.getName());
        holder.setText(2131297550, mode == null ? null : mode.getAnnouncement());
    }
}
