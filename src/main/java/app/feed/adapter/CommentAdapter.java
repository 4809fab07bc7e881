/*
 * Shows comments as a grouped list: each GroupEntity gives a parent comment for the header row and
 * its ChildEntity replies for the child rows. Header and child rows are bound by the same
 * bindComment, which ends in bindLike. bindLike shows the like count and icon and attaches a
 * LikeClickListener. That listener sends the toggle request, and its LikeCallback flips the
 * comment's status and count and then refreshes this adapter.
 */
package app.feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import app.base.BaseApplication;
import app.helper.ChatHelper;
import app.net.TimeLabelUtils;
import app.util2.AppUtils;

import com.braravel.potato.mvp.mode.circle.CommentMode;
import com.braravel.potato.R;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.braravel.potato.mvp.mode.dynamicgroupentity.ChildEntity;
import com.braravel.potato.mvp.mode.dynamicgroupentity.GroupEntity;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CommentAdapter extends GroupedRecyclerViewAdapter {
    public final Context context;
    /**
     * Public and non-final, so callers can replace it; it must not be null when getGroupCount
     * runs.
     */
    public ArrayList<GroupEntity> groups;

    /**
     * Shows the like count when it is above zero and a fixed label otherwise; the icon depends on
     * likeStatus being 1 or anything else.
     */
    public final void bindLike(CommentMode commentMode, TextView textView) {
        textView.setText(commentMode.getLikes() > 0 ? Long.valueOf(commentMode.getLikes()).toString() : "喜欢");
        int iconRes = commentMode.getLikeStatus() == 1 ? 2131624089 : 2131624092;
        Context appContext = BaseApplication.appContext;
        Resources resources;
        Drawable drawable;
        // The icon comes from the app-wide context; if that context or its resources are null, the
        // row shows no icon.
        if (appContext != null && (resources = appContext.getResources()) != null) {
            drawable = resources.getDrawable(iconRes, null);
        } else {
            drawable = null;
        }
        if (drawable != null) {
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // intrinsic size first.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        // A new listener is made on each bind, holding this comment and this adapter.
        AppUtils.setSafeClickListener(textView, new LikeClickListener(commentMode, this));
    }

    public CommentAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.groups = new ArrayList<>();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<GroupEntity> arrayList = this.groups;
        GroupEntity entity;
        ArrayList<ChildEntity> children;
        // A null list, a null entity or a null children list all count as 0 children; an
        // out-of-range groupPosition still throws from get.
        if (arrayList != null && (entity = arrayList.get(groupPosition)) != null) {
            children = entity.getChildren();
        } else {
            children = null;
        }
        if (children == null) {
            children = new ArrayList<>();
        }
        return children.size();
    }

    @Override
    public int getGroupCount() {
        return this.groups.size();
    }

    // Each top-level comment is a group header and its replies the children; there are no footers.
    @Override
    public boolean hasHeader(int groupPosition) {
        return true;
    }

    @Override
    public boolean hasFooter(int groupPosition) {
        return false;
    }

    @Override
    public int getHeaderLayout(int viewType) {
        return R.layout.item_comment_parent;
    }

    @Override
    public int getFooterLayout(int viewType) {
        // Returns 0 because hasFooter is false for every group.
        return 0;
    }

    @Override
    public int getChildLayout(int viewType) {
        return R.layout.item_comment_child;
    }

    @Override
    public void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition) {
        bindComment(holder, this.groups.get(groupPosition).getCommentParent());
    }

    @Override
    public void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition) {
    }

    @Override
    public void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this expects the group and its children list to be non-null.
        bindComment(holder, this.groups.get(groupPosition).getChildren().get(childPosition).getCommentChild());
    }

    /**
     * Header and reply rows show the same fields: the author's head and name, the time, the text
     * and the like button.
     */
    public final void bindComment(BaseViewHolder holder, CommentMode comment) {
        // A comment without a user gets null for both the head image URL and the name.
        ChatHelper.loadImageUrlDefault(comment.getUser() != null ? comment.getUser().getHeadimg() : null, (ImageView) holder.get(R.id.user_img), 0, 4);
        ((TextView) holder.get(R.id.name_tv)).setText(comment.getUser() != null ? comment.getUser().getName() : null);
        ((TextView) holder.get(R.id.time_tv)).setText(TimeLabelUtils.formatRelativeTime(comment.getCreateTime()));
        ((TextView) holder.get(R.id.content)).setText(comment.getComment());
        bindLike(comment, (TextView) holder.get(R.id.thumb_number_tv));
    }
}
