package app.message.adapter;

import android.view.View;
import android.widget.FrameLayout;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.team.model.Team;

import app.adapter.base.SingleTypeAdapter;
import app.adapter.base.BaseViewHolder;
import app.helper.ChatHelper;

/**
 * Binds one team row with its icon, a default team header, its name and its introduction.
 */
public final class TeamItemBinder extends SingleTypeAdapter<Team> {
    public TeamItemBinder() {
        super(R.layout.item_recycler_team);
    }

    /**
     * This method will be called when binding the data to the views.
     *
     * @param holder View holder for this item.
     * @param item   The item to be bound.
     * @param position The position of the data
     */
    @Override
    public void convert(BaseViewHolder holder, Team item, int position) {

        // Unlike NewTeamItemBinder, item is dereferenced directly, so it must be non-null.
        ChatHelper.loadImageUrl(item.getIcon(), holder.findImageView(R.id.im_avatar), R.mipmap.icon_default_team_header);

        holder.setText(R.id.tv_nickname, item.getName());

        holder.setText(R.id.txtIntroduce, item.getIntroduce());

        // The cast requires the view under this id to be a FrameLayout. This row always hides it.
        FrameLayout numberLayout = (FrameLayout) holder.findView(R.id.mLinearLayoutNumber);
        if (numberLayout != null) {
            numberLayout.setVisibility(View.GONE);
        }

    }
}
