/*
 * Runs the comment section of a post detail screen: it fetches comment pages and shows each
 * top-level comment as a group, with its replies as children, in a grouped RecyclerView adapter.
 * It also sends new comments, replies and deletions. Tapping a comment stores a selection in
 * shared fields (groupPosition, childPosition, parentId, replyUser and the two reply flags). The
 * send button, the delete callback and CommentSendCallback read that selection later to decide
 * what to post and which adapter rows to change. getData, onClick and checkCanComment read
 * whatever dynamic holds at the time of the call.
 */
package app.circle.dynamic.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.circle.CommentListMode;
import com.braravel.potato.mvp.mode.circle.CommentMode;
import com.braravel.potato.mvp.mode.circle.DynamicActionBean;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.dynamicgroupentity.ChildEntity;
import com.braravel.potato.mvp.mode.dynamicgroupentity.GroupEntity;
import com.braravel.potato.ui.activity.dynamic.DynamicDetailAct;
import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter;
import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.structure.GroupStructure;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.adapter.listener.DataLoader;
import app.base.BaseApplication;
import app.base.web.callback.LoadingView;
import app.circle.dialog.CommentOperationDialog;
import app.circle.dialog.UserInfoDialog;
import app.circle.dialog.VipPromptDialog;
import app.feed.adapter.CommentAdapter;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.photo.unlock.KeyboardHelper;
import app.ui.callback.circle.CommentDeleteCallback;
import app.ui.callback.circle.CommentEmptyCallback;
import app.ui.callback.circle.CommentListCallback;
import app.ui.chat.CountCallback;
import app.util.text.AppHelpers;
import app.util2.AppUtils;
import org.greenrobot.eventbus.EventBus;

public final class CommentPanel implements GroupedRecyclerViewAdapter.OnHeaderClickListener, GroupedRecyclerViewAdapter.OnChildClickListener, View.OnClickListener,
    CommentEmptyCallback, CountCallback, CommentDeleteCallback, DataLoader, CommentListCallback {

  public final LoadingView baseImpl;
  public final EditText commentInput;
  public final DynamicDetailAct activity;
  public final SmartRefreshLayout refreshLayout;
  public final RecyclerView recyclerView;
  public KeyboardHelper keyboardHelper;
  /**
   * Passed unchanged into the DynamicActionBean events posted after a group delete or a new
   * top-level comment.
   */
  public final int dynamicType;
  public DynamicMode dynamic;
  /**
   * Group index of the last tapped comment; onCommentDeleted and CommentSendCallback use it to
   * find the group to change.
   */
  public int groupPosition;
  public CommentOperationDialog inputDialog;
  /**
   * Index of the tapped reply within that group; only onChildClick sets it.
   */
  public int childPosition;
  /**
   * Sent as parentId with a new comment: 0, set here and in onCountUp, posts a top-level comment;
   * after a tap it holds the id of the tapped group's top-level comment.
   */
  public Long parentId;
  /**
   * True after a header tap and false after a reply tap; onCommentDeleted uses it to choose
   * between removing the whole group and removing one reply.
   */
  public boolean replyToParent;
  /**
   * Read by CommentSendCallback: true appends the returned comment as a reply in group
   * groupPosition, and false inserts it as a new first group.
   */
  public boolean replyToChild;
  public CommentAdapter adapter;
  public CommentPager pager;
  public QueryUserMode replyUser;
  public VipPromptDialog commentDialog;
  public UserInfoDialog replyDialog;

  /**
   * Creates the adapter with a vertical LinearLayoutManager and routes header taps, reply taps and
   * the send button to this panel. It also creates the operation dialog with this panel as both of
   * its callbacks. The pager starts with load-more off, so only pull-to-refresh is enabled on the
   * layout.
   */
  public CommentPanel(SmartRefreshLayout pullTo, DynamicDetailAct activity,
      RecyclerView rlDynamic, TextView tvCommentSend, EditText etComment,
      LoadingView baseImpl, int dynamicType) {

    refreshLayout = pullTo;
    this.activity = activity;
    recyclerView = rlDynamic;
    commentInput = etComment;
    this.baseImpl = baseImpl;
    this.dynamicType = dynamicType;
    keyboardHelper = new KeyboardHelper(activity, this);
    parentId = 0L;
    Context context = rlDynamic.getContext();
    adapter = new CommentAdapter(context);
    Context context1 = rlDynamic.getContext();
    rlDynamic.setLayoutManager(new LinearLayoutManager(context1));
    rlDynamic.setAdapter(adapter);
    if (adapter != null) {
      adapter.setOnHeaderClickListener(this);
    }
    if (adapter != null) {
      adapter.setOnChildClickListener(this);
    }
    Context context2 = rlDynamic.getContext();
    inputDialog = new CommentOperationDialog(context2, this, this);
    AppUtils.setSafeClickListener(tvCommentSend, this);
    pager = new CommentPager(pullTo, false, adapter, this);
  }

  // click on a reply inside a comment group
  @Override
  public boolean onChildClick(GroupedRecyclerViewAdapter parentAdapter, BaseViewHolder viewHolder,
      int groupPosition, int childPosition) {

    // Opens the comment operation dialog and gives it the current post.
    if (inputDialog != null) {
      CommentOperationDialog dialog = inputDialog;
      DynamicMode dynamic = this.dynamic;
      CommentOperationDialog dialog1 = inputDialog;
      dialog.show();
      dialog.position = dialog1.position;
      dialog.dynamic = dynamic;
    }
    List<GroupEntity> groups = adapter != null ? adapter.groups : null;
    GroupEntity group;
    CommentMode commentParent;
    List<CommentMode> children;
    CommentMode child;
    QueryUserMode user;
    // The tapped reply's author becomes replyUser; a missing group, parent, children list or entry
    // leaves it null, and List.get still throws for an index outside its list.
    if (groups != null && (group = groups.get(groupPosition)) != null
        && (commentParent = group.getCommentParent()) != null
        && (children = commentParent.getChildren()) != null
        && (child = children.get(childPosition)) != null) {
      user = child.getUser();
    } else {
      user = null;
    }
    replyUser = user;

    Long id = null;
    if (groups != null) {
      GroupEntity parentGroup = groups.get(groupPosition);
      if (parentGroup != null) {
        CommentMode parentComment = parentGroup.getCommentParent();
        if (parentComment != null) {
          id = parentComment.getId();
        }
      }
    }
    // parentId comes from the group's top-level comment, not from the tapped reply, so a reply to
    // a reply is posted under that top-level comment and replies stay one level deep. Example:
    // tapping any reply in a group whose top comment has id 15 sends parentId 15.
    parentId = id;
    Log.e("tag", new StringBuilder().append("parentId2--:").append(parentId).toString());
    this.groupPosition = groupPosition;
    this.childPosition = childPosition;
    replyToChild = true;
    replyToParent = false;
    return true;
  }


  // click on the top-level comment of a group
  @Override
  public boolean onHeaderClick(GroupedRecyclerViewAdapter parentAdapter, BaseViewHolder viewHolder,
      int groupPosition) {

    if (this.inputDialog != null) {
      CommentOperationDialog dialog = this.inputDialog;
      DynamicMode dynamic = this.dynamic;
      CommentOperationDialog dialog1 = this.inputDialog;
      dialog.show();
      dialog.position = dialog1.position;
      dialog.dynamic = dynamic;
    }
    List<GroupEntity> groups = adapter != null ? adapter.groups : null;

    GroupEntity group;
    CommentMode commentParent;
    Long id;
    // parentId and replyUser both come from the group's top-level comment; a missing group or
    // parent leaves both null.
    if (groups != null && (group = groups.get(groupPosition)) != null
        && (commentParent = group.getCommentParent()) != null) {
      id = commentParent.getId();
    } else {
      id = null;
    }
    parentId = id;
    Log.e("tag", new StringBuilder().append("parentId1--:").append(parentId).toString());
    QueryUserMode user = null;
    if (groups != null) {
      GroupEntity parentGroup = groups.get(groupPosition);
      if (parentGroup != null) {
        CommentMode parentComment = parentGroup.getCommentParent();
        if (parentComment != null) {
          user = parentComment.getUser();
        }
      }
    }
    this.replyUser = user;

    this.groupPosition = groupPosition;
    this.childPosition = this.childPosition;
    this.replyToChild = true;
    // With replyToParent true, a delete removes the whole group at groupPosition.
    this.replyToParent = true;
    return true;
  }


  /**
   * Deletes the selected comment on the server, then changes the adapter rows in place instead of
   * reloading. The id is the group's top-level comment when replyToParent is set, otherwise the
   * selected reply; a null at any lookup step leaves it null. The success handler reads the
   * selection fields again when the response arrives.
   */
  @Override
  public void onCommentDeleted() {
    List<GroupEntity> groups = adapter != null ? adapter.groups : null;
    Long commentParentId = null;
    if (replyToParent) {
      if (groups != null) {
        GroupEntity group = groups.get(groupPosition);
        if (group != null) {
          CommentMode commentParent = group.getCommentParent();
          if (commentParent != null) {
            commentParentId = commentParent.getId();
          }
        }
      }
    } else if (groups != null) {
      GroupEntity group = groups.get(groupPosition);
      if (group != null) {
        CommentMode commentParent = group.getCommentParent();
        if (commentParent != null) {
          List<CommentMode> children = commentParent.getChildren();
          if (children != null) {
            CommentMode child = children.get(childPosition);
            if (child != null) {
              commentParentId = child.getId();
            }
          }
        }
      }
    }
    HashMap<String, String> params = new HashMap<>();
    params.put("commentId", commentParentId + "");
    ApiClient.instance.delete("https://image.app.example/potato/friendsDynamicComment/remove", params,
        new BaseHttpCallback<String>(null, 0, null, 7) {
          @Override
          public void onSuccessData(String data, int code) {
            CommentPanel panel = CommentPanel.this;
            int position = -1;
            if (panel.replyToParent) {
              CommentAdapter commentAdapter = panel.adapter;
              if (commentAdapter != null) {
                int group = panel.groupPosition;
                // The group leaves groups first, but its GroupStructure is still in mStructures.
                // So countGroupRangeItem gives the adapter position of the group's first row and
                // countGroupItem gives its row count. Example: if group 0 has a header and 2
                // replies, deleting group 1 starts at position 3.
                commentAdapter.groups.remove(group);
                if (group >= 0 && group < commentAdapter.mStructures.size()) {
                  position = commentAdapter.countGroupRangeItem(0, group);
                }
                int count = commentAdapter.countGroupItem(group);
                if (position >= 0 && count > 0) {
                  // The structure is removed before notifyItemRangeRemoved so the adapter's item
                  // count already matches the notification.
                  commentAdapter.mStructures.remove(group);
                  commentAdapter.notifyItemRangeRemoved(position, count);
                }
                if (commentAdapter.groups.isEmpty()) {
                  commentAdapter.showEmptyView(true);
                }
              }
              // Only group deletions are announced on EventBus, with action code 34 and the
              // removed group's index.
              EventBus.getDefault().post(new DynamicActionBean(panel.dynamic, panel.dynamicType, 34,
                  panel.groupPosition));
            } else {
              CommentAdapter commentAdapter = panel.adapter;
              if (commentAdapter != null) {
                int group = panel.groupPosition;
                int child = panel.childPosition;
                // The reply leaves the data list first, while getPositionForChild still reads the
                // old structure and finds the removed row's position. The child count is then
                // lowered by one before notifyItemRemoved so the counts agree.
                commentAdapter.groups.get(group).getChildren().remove(child);
                int childItemPosition = commentAdapter.getPositionForChild(group, child);
                if (childItemPosition >= 0) {
                  GroupStructure structure = commentAdapter.mStructures.get(group);
                  structure.setChildrenCount(structure.getChildrenCount() - 1);
                  commentAdapter.notifyItemRemoved(childItemPosition);
                }
              }
            }
          }
        });


  }

  @Override
  public void onCommentListLoaded(CommentListMode mode) {
    // Each CommentMode becomes a GroupEntity whose parent is the comment and whose children wrap
    // its replies; the children list stays unset when there are no replies. A null or empty list
    // yields no groups.
    ArrayList<GroupEntity> groupList = new ArrayList<>();
    List<CommentMode> lists = mode.getList();
    if (lists != null && !lists.isEmpty()) {

      for (CommentMode item : lists) {
        GroupEntity groupEntity = new GroupEntity();

        if (item.getChildren() != null && !item.getChildren().isEmpty()) {
          ArrayList<ChildEntity> commentChildrenResult = new ArrayList<>();

          for (CommentMode child : item.getChildren()) {
            ChildEntity childEntity = new ChildEntity();
            childEntity.setCommentChild(child);
            commentChildrenResult.add(childEntity);
          }

          groupEntity.setChildren(commentChildrenResult);
        }
        groupEntity.setCommentParent(item);
        groupList.add(groupEntity);
      }
    }

    CommentPager pager = this.pager;
    if (pager != null) {
      SmartRefreshLayout layout = pager.refreshLayout;
      if (layout != null) {
        // Both indicators are finished, whichever gesture started the request.
        layout.finishRefresh();
      }
      SmartRefreshLayout layout1 = pager.refreshLayout;
      if (layout1 != null) {
        layout1.finishLoadMore();
      }
      // first page replaces the list, later pages append
      if (pager.currentPage == pager.firstPage) {
        // An empty first page clears the list and shows the empty view, then returns before the
        // no-more-data flag and currentPage are touched.
        if (groupList.isEmpty()) {
          GroupedRecyclerViewAdapter emptyAdapter = pager.adapter;
          if (emptyAdapter != null) {
            pager.adapter.groups.clear();
            emptyAdapter.showEmptyView(true);
          }
          return;
        }
        CommentAdapter pagerAdapter = pager.adapter;
        if (pagerAdapter != null) {
          pagerAdapter.groups.clear();
          ArrayList<GroupEntity> groups = pagerAdapter.groups;
          if (groups != null) {
            groups.addAll(groupList);
          }
          pagerAdapter.notifyDataChanged();
        }
      } else {
        CommentAdapter pagerAdapter = pager.adapter;
        if (pagerAdapter != null) {
          ArrayList<GroupEntity> groups = pagerAdapter.groups;
          if (groups != null) {
            groups.addAll(groupList);
            pagerAdapter.notifyDataChanged();
          }
        }
      }
      // A short page ends paging. A full page re-enables load-more and advances currentPage.
      // Example with pageSize 20: page 1 returns 20 groups, so currentPage becomes 2; page 2
      // returns 7, so no more data is set and currentPage stays 2.
      if (groupList.size() < pager.pageSize) {
        SmartRefreshLayout layout2 = pager.refreshLayout;
        if (layout2 != null) {
          layout2.setNoMoreData(true);
        }
      } else {
        SmartRefreshLayout layout2 = pager.refreshLayout;
        if (layout2 != null) {
          layout2.setNoMoreData(false);
        }
        pager.currentPage++;
      }
    }
  }

  /**
   * Requests one page of the post's comments, oldest first. The request always sends a page size
   * of 20, the value CommentPager sets. The response goes to CommentQueryCallback, with this panel
   * as its list callback.
   */
  @Override
  public void getData(int currentPage, int pageSize) {
    Long dynamicId = this.dynamic != null ? this.dynamic.getId() : null;
    final LoadingView listenerBaseImpl = baseImpl;
    HashMap<String, String> params = new HashMap<>();
    params.put("friendsDynamicId", String.valueOf(dynamicId));
    params.put("order", "ASC");
    params.put("pageIndex", String.valueOf(currentPage));
    params.put("pageSize", "20");
    ApiClient.instance.get("https://image.app.example/potato/friendsDynamicComment/queryList", params,
        new CommentQueryCallback(listenerBaseImpl, this));

  }

  // shows why commenting is blocked and returns false, or true when allowed
  public final boolean checkCanComment() {
    // Commenting is blocked only when currMayComment is 0. mayComment then picks the feedback: 2
    // opens a UserInfoDialog for the post's author, 3 opens a VipPromptDialog, and 0 posts a fixed
    // toast. Any other value blocks without feedback, and a null dynamic allows commenting.
    if (this.dynamic != null && (this.dynamic.getCurrMayComment() == 0)) {
      if (this.dynamic != null && (this.dynamic.getMayComment() == 2)) {
        DynamicDetailAct act = this.activity;
        Context context = this.recyclerView.getContext();
        UserInfoDialog dialog = new UserInfoDialog(act, context, this.baseImpl, this.dynamic != null ? this.dynamic.getUser() : null);
        this.replyDialog = dialog;
        dialog.show();
      } else if (this.dynamic != null && (this.dynamic.getMayComment() == 3)) {
        VipPromptDialog vipDialog = new VipPromptDialog(this.activity);
        this.commentDialog = vipDialog;
        vipDialog.show();
      } else if (this.dynamic != null && (this.dynamic.getMayComment() == 0)) {
        Context context = BaseApplication.appContext;
        if (context != null) {
          String str = "当前动态关闭评论功能";
          if (!TextUtils.isEmpty(str)) {
            AppHelpers.postContextTask(context, "当前动态关闭评论功能", 0, new Handler(Looper.getMainLooper()));
          }
        }
      }

      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onClick(View view) {
    if (checkCanComment()) {
      // Only zero length counts as empty, so text made of spaces is posted.
      String commentText = this.commentInput.getText().toString();
      boolean isEmpty;
      if (commentText.length() == 0) {
        isEmpty = true;
      } else {
        isEmpty = false;
      }

      if (isEmpty) {
        Context context = this.recyclerView.getContext();
        if (context != null) {
          String str = "请输入评论内容";
          if (!TextUtils.isEmpty(str)) {
            AppHelpers.postContextTask(context, "请输入评论内容", 0, new Handler(Looper.getMainLooper()));
          }
        }
      } else {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("friendsDynamicId", this.dynamic != null ? this.dynamic.getId() : null);
        jsonObject.put("comment", commentText);
        // A parentId of 0 makes this a top-level comment; CommentSendCallback inserts the server's
        // result into the list.
        jsonObject.put("parentId", this.parentId);
        ApiClient.postDefaults$default(ApiClient.instance, "https://image.app.example/potato/friendsDynamicComment/comment",
            jsonObject, null, new CommentSendCallback(this, this.activity), false, 16);
      }
    }

  }

  /**
   * When commenting is allowed, focuses the input by passing true to the keyboard helper; the send
   * callback passes false after posting.
   */
  @Override
  public void onCommentEmpty() {
    if (checkCanComment()) {
      this.keyboardHelper.setInputFocus(this.commentInput, true);
    }
  }

  /**
   * Resets the reply target so the next send is a top-level comment, and puts back the default
   * hint.
   */
  @Override
  public void onCountUp(int parent) {
    this.parentId = 0L;
    this.replyUser = null;
    this.commentInput.setHint("说点好听了，吸引Ta的关注");
  }

  /**
   * The hint becomes the reply prefix plus replyUser's getNameWithAlias() while a reply target is
   * set, otherwise the default text.
   */
  @Override
  public void onCountDown(int position) {
    EditText value = this.commentInput;
    String hint;
    if (this.replyUser != null) {
      StringBuilder builder = new StringBuilder();
      hint = builder.append("回复:").append(this.replyUser != null ? this.replyUser.getNameWithAlias() : null).toString();
    } else {
      hint = "说点好听了，吸引Ta的关注";
    }

    value.setHint(hint);
  }

}
