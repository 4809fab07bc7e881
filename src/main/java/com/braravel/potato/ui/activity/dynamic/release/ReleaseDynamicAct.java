/*
 * Screen for composing and publishing a post with text, an address, selected media, and
 * who-can-watch and who-can-comment settings. submit() sends an authorization GET whose
 * AuthIssueCallback gets the file selector, the AUTHISSUE mode and the user id. onPayModeSelected
 * reads the form views and hands everything to DynamicIssuePresenter.publish. Two dialogs set the
 * permission fields through onDynamicAction and onCommentAction. initView must run before
 * publishing, since it creates the presenter and sets the default permission ids.
 */
package com.braravel.potato.ui.activity.dynamic.release;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;
import com.braravel.potato.mvp.mode.userother.PayEnumMode;
import com.braravel.potato.view.dinyview.CirclePermissionGroupView;
import com.braravel.potato.view.multi.SelectLocalMediaView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import app.util2.AppUtils;
import app.user.login.UserUtils;
import app.circle.dialog.CommentPermissionDialog;
import app.circle.dialog.WatchPermissionDialog;
import app.ui.callback.circle.CommentActionCallback;
import app.ui.callback.circle.DynamicActionCallback;
import app.circle.dynamic.presenter.DynamicIssuePresenter;
import app.user.action.AuthIssueCallback;
import app.user.action.MediaActionPresenter;
import app.net.ApiClient;
import app.release.location.ReleaseBaseAct;

public final class ReleaseDynamicAct extends ReleaseBaseAct implements CommentActionCallback, DynamicActionCallback {
    /**
     * Radio-button view id of the current watch setting. It is passed to the dialog's
     * CirclePermissionGroupView on each opening so the earlier choice shows as checked.
     */
    public Integer watchPermissionId;
    /**
     * 哪些人可评论
     */
    public Integer commentPermissionId;
    /**
     * Both types start at 1 and go to publish unchanged unless a dialog callback replaces them.
     */
    public int commentPermissionType = 1;
    public int watchPermissionType = 1;
    public DynamicIssuePresenter publishPresenter;

    @Override
    public void onPayModeSelected(PayEnumMode payModer, @Nullable Object srcMode) {
        // publishPresenter is only created in initView, so a call that arrives earlier publishes
        // nothing.
        if (publishPresenter != null) {
            String content = ((EditText) _$_findCachedViewById(R.id.content_edt)).getText().toString();
            // The address view's tag is passed along with its text. The media list comes from the
            // file_view picker.
            publishPresenter.publish(agreementController, content, ((TextView) _$_findCachedViewById(R.id.address_tv)).getTag(), ((TextView) _$_findCachedViewById(R.id.address_tv)).getText().toString(), ((SelectLocalMediaView) _$_findCachedViewById(R.id.file_view)).getData(), commentPermissionType, watchPermissionType);
        }
    }

    @Override
    public String getHintText() {
        return "分享这一刻，留住美好时光";
    }

    @Override
    public String getTitleText() {
        return "发布动态";
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.my_label_add_content;
    }

    @Override
    public void onClick(@Nullable View v) {
        super.onClick(v);
        // v may be null, so the id is boxed and a null id skips both branches. super.onClick has
        // already handled the shared clicks.
        Integer id = v != null ? v.getId() : null;

        if (id != null && id == R.id.tvCanWatch) {
            // A new dialog is built on every click, with the activity as both context and
            // callback. The group is checked after show(), once the dialog content exists.
            watchPermissionDialog = new WatchPermissionDialog(this, this);
            watchPermissionDialog.show();
            ((CirclePermissionGroupView) watchPermissionDialog.findViewById(R.id.circlePermissionGroupView)).setChecked(watchPermissionId);
        } else if (id != null && id == R.id.tvCanComment) {
            commentPermissionDialog = new CommentPermissionDialog(this, this);
            commentPermissionDialog.show();
            ((CirclePermissionGroupView) commentPermissionDialog.findViewById(R.id.circlePermissionGroupView)).setChecked(commentPermissionId);
        }

    }

    @Override
    public void submit() {
        UserBean loginUser = UserUtils.Companion.getUserUtils(this).getLoginUser();
        MediaActionPresenter fileSelector = this.fileSelector;
        if (fileSelector != null) {
            // Unboxing through requireNonNull throws NullPointerException when no user is logged
            // in or the user has no id.
            long userId = Objects.requireNonNull(loginUser != null ? loginUser.getUserId() : null);
            // GET with no parameters. When fileSelector is null, submit does nothing at all.
            ApiClient.instance.get("https://image.example/potato/friendsDynamic/authIssue", null, new AuthIssueCallback(fileSelector, PayEnumMode.AUTHISSUE, userId));
        }
    }

    @Override
    public void initView() {
        super.initView();
        TextView tvCanWatch = findViewById(R.id.tvCanWatch);
        AppUtils.setSafeClickListener(tvCanWatch, this);
        TextView tvCanComment = findViewById(R.id.tvCanComment);
        AppUtils.setSafeClickListener(tvCanComment, this);

        watchPermissionId = R.id.rbPublic;  //默认公开
        commentPermissionId = R.id.rbComentPublic;  //默认公开
        // Created last. onPayModeSelected only publishes once this is non-null.
        publishPresenter = new DynamicIssuePresenter(this, this);
    }

    @Override
    public void onDynamicAction(int type, @NonNull String content, @Nullable Integer id) {
        // Stores the comment setting: the chosen radio id, so it is re-checked on the next
        // opening, its label on tvCanComment, and the type sent by publish.
        commentPermissionId = id;
        TextView tvCanComment = findViewById(R.id.tvCanComment);
        tvCanComment.setText(content);
        commentPermissionType = type;
    }

    @Override
    public void onCommentAction(int type, @NonNull String content, @Nullable Integer id) {
        // Same pattern for the watch fields: the radio id, the label on tvCanWatch and the type
        // used by publish.
        watchPermissionId = id;
        TextView tvCanWatch = findViewById(R.id.tvCanWatch);
        tvCanWatch.setText(content);
        watchPermissionType = type;
    }
    public Map<Integer, View> cachedViews2 = new LinkedHashMap<>();

    @Override
    public void _$_clearFindViewByIdCache() {
        cachedViews2.clear();
    }

    @Override
    public View _$_findCachedViewById(int i) {

        // Only views that are found get cached. A missing id returns null and is looked up again
        // on the next call.
        View findViewById = cachedViews2.get(i);
        if (findViewById == null) {
            findViewById = this.findViewById(i);
            if (findViewById != null) {
                cachedViews2.put(i, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }

    public WatchPermissionDialog watchPermissionDialog;
    public CommentPermissionDialog commentPermissionDialog;

}
