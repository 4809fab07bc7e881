/*
 * Handles the server's response to a posted comment and inserts the returned comment into the
 * panel's adapter without a reload. It reads the panel's replyToChild and groupPosition at the
 * time the response arrives, not when the comment was sent. A top-level comment becomes the new
 * first group; a reply is appended to group groupPosition. Either way the input is then cleared
 * and loses focus.
 */
package app.circle.dynamic.presenter;

import android.text.Editable;

import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicCommentBean;
import com.braravel.potato.mvp.mode.dynamicgroupentity.ChildEntity;
import com.braravel.potato.mvp.mode.dynamicgroupentity.GroupEntity;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailAct;
import com.donkingliang.groupedadapter.structure.GroupStructure;

import java.util.ArrayList;

import app.feed.adapter.CommentAdapter;
import app.net.callback.BaseHttpCallback;
import org.greenrobot.eventbus.EventBus;

public final class CommentSendCallback extends BaseHttpCallback<DynamicCommentBean> {

    public final CommentPanel panel;

    public CommentSendCallback(CommentPanel panel, DynamicDetailAct act) {
        super(act, 0, null, 6);
        this.panel = panel;
    }

    @Override
    public void showToast(String str) {
        super.showToast(str);
    }

    @Override
    public void onSuccessData(DynamicCommentBean data, int p1) {
        DynamicCommentBean t = (DynamicCommentBean) data;
        if (!this.panel.replyToChild) {
            // New top-level comment: it goes to index 0 of groups.
            GroupEntity groupEntity = new GroupEntity();
            groupEntity.setCommentParent(t != null ? t.getCommentVO() : null);
            CommentAdapter adapter = this.panel.adapter;
            if (adapter != null) {
                ArrayList<GroupEntity> groups = adapter.groups;
                if (groups != null) {
                    groups.add(0, groupEntity);
                }

                // Built after the insert, so getChildrenCount(0) reads the new group; the
                // structure has a header and no footer.
                GroupStructure structure = new GroupStructure(true, false, adapter.getChildrenCount(0));
                int index;
                // Both branches leave the structure at index 0, because size minus one is 0 when
                // the list was empty. countGroupRangeItem(0, 0) is then 0, and a header-only group
                // counts one row, giving notifyItemRangeInserted(0, 1).
                if (adapter.mStructures.size() > 0) {
                    adapter.mStructures.add(0, structure);
                    index = 0;
                } else {
                    adapter.mStructures.add(structure);
                    index = adapter.mStructures.size() - 1;
                }
                int parentPosition = adapter.countGroupRangeItem(0, index);
                int count = adapter.countGroupItem(index);
                if (count > 0) {
                    adapter.notifyItemRangeInserted(parentPosition, count);
                }

                if (adapter.isShowEmptyView()) {
                    adapter.showEmptyView(false);
                }
            }

            // Scrolls to the top so the new comment is visible, then posts action code 33 with the
            // new comment on EventBus.
            this.panel.recyclerView.scrollToPosition(0);
            EventBus.getDefault().post(new DynamicActionBean(this.panel.dynamic, this.panel.dynamicType, 33, t != null ? t.getCommentVO() : null));
        } else {
            ChildEntity childEntity = new ChildEntity();
            childEntity.setCommentChild(t != null ? t.getCommentVO() : null);
            CommentPanel owner = this.panel;
            CommentAdapter adapter = owner.adapter;
            if (adapter != null) {
                int groupPosition = owner.groupPosition;
                GroupEntity group = adapter.groups.get(groupPosition);
                // The group's children list is created on its first reply.
                if (group.getChildren() == null) {
                    ArrayList<ChildEntity> list = new ArrayList<>();
                    list.add(childEntity);
                    group.setChildren(list);
                } else {
                    group.getChildren().add(childEntity);
                }
                // Read after the add, so it already counts the new reply.
                int childCount = adapter.getChildrenCount(groupPosition);
                if (groupPosition < adapter.mStructures.size()) {
                    GroupStructure structure = adapter.mStructures.get(groupPosition);
                    int insertPosition = adapter.getPositionForChild(groupPosition, childCount);
                    // fall back to the position right after the group's existing items
                    if (insertPosition < 0) {
                        // Example: if the earlier groups hold 3 rows and this group has a header
                        // and 2 replies, groupStart is 3 + 1 = 4 and the reply goes in at 2 + 4 =
                        // 6.
                        int groupStart = adapter.countGroupRangeItem(0, groupPosition) + (structure.hasHeader() ? 1 : 0);
                        insertPosition = structure.getChildrenCount() + groupStart;
                    }
                    // The child count is raised before notifyItemInserted so the adapter's item
                    // count includes the new row.
                    structure.setChildrenCount(structure.getChildrenCount() + 1);
                    adapter.notifyItemInserted(insertPosition);
                }
            }
        }


        // Clears the input with a fresh empty Editable and passes false to the keyboard helper's
        // focus call.
        this.panel.commentInput.setText(Editable.Factory.getInstance().newEditable(""));
        CommentPanel panel = this.panel;
        panel.keyboardHelper.setInputFocus(panel.commentInput, false);
    }

}
