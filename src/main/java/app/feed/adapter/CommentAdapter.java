package app.feed.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import app.base.BaseApplication;
import app.util2.AppUtils;

import com.braravel.potato.mvp.mode.circle.CommentMode;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.braravel.potato.mvp.mode.dynamicgroupentity.ChildEntity;
import com.braravel.potato.mvp.mode.dynamicgroupentity.GroupEntity;

import java.util.ArrayList;

import kotlin.Metadata;
import kotlin.jvm.internal.Intrinsics;

@Metadata
public final class CommentAdapter extends GroupedRecyclerViewAdapter {
    public final Context context;
    public ArrayList<GroupEntity> mGroups;

    /**
     * Shows the like count when it is positive, otherwise a fixed word. The icon depends on
     * whether likeStatus is 1. A new listener is attached on every bind so the click always
     * toggles this comment.
     */
    public final void bindLike(CommentMode commentMode, TextView textView) {
        textView.setText(commentMode.getLikes() > 0 ? Long.valueOf(commentMode.getLikes()).toString() : "喜欢");
        int iconRes = commentMode.getLikeStatus() == 1 ? 2131624089 : 2131624092;
        Context appContext = BaseApplication.appContext;
        Resources resources;
        Drawable drawable;
        // Without an application context or its resources, the text shows no icon instead of
        // failing.
        if (appContext != null && (resources = appContext.getResources()) != null) {
            drawable = resources.getDrawable(iconRes, null);
        } else {
            drawable = null;
        }
        if (drawable != null) {
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its intrinsic size.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        AppUtils.setSafeClickListener(textView, new LikeClickListener(commentMode, this));
    }

    public CommentAdapter(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.mGroups = new ArrayList<>();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<GroupEntity> arrayList = this.mGroups;
        GroupEntity entity;
        ArrayList<ChildEntity> children;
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
}
