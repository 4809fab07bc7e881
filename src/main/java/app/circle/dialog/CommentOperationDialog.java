/*
 * Presents a sheet of reply, delete and cancel buttons for one comment and passes the choice to
 * callbacks from the caller. A click always closes the sheet first. Reply goes straight to the
 * operation callback. Delete opens a DeleteCommentDialog that carries the delete callback and asks
 * for confirmation. The public dynamic field must hold a dynamic with a user before a click, or
 * every button only closes the sheet.
 */
package app.circle.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.circle.DynamicMode;

import app.ui.callback.circle.CommentDeleteCallback;
import app.ui.callback.circle.CommentEmptyCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * 评论操作弹框（回复或删除评论）
 */
public final class CommentOperationDialog extends BaseDialog implements View.OnClickListener {
    public final CommentEmptyCallback operationListener;
    public final CommentDeleteCallback deleteListener;
    /**
     * Set from outside; while it or its user is null, onClick returns right after dismissing.
     */
    public DynamicMode dynamic;
    /**
     * Holds the last confirmation dialog made by a delete click; each delete click replaces it
     * with a new instance.
     */
    public DeleteCommentDialog deleteDialog;

    public int position;

    public CommentOperationDialog(Context context, CommentEmptyCallback dynamicCommentOperationListener, CommentDeleteCallback dynamicDeleteCommentListener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dynamicCommentOperationListener, "dynamicCommentOperationListener");
        Intrinsics.checkNotNullParameter(dynamicDeleteCommentListener, "dynamicDeleteCommentListener");
        this.operationListener = dynamicCommentOperationListener;
        this.deleteListener = dynamicDeleteCommentListener;
        this.position = -1;
    }

    @Override // app.ui.dialog.BaseDialog
    public double getWidthRatio() {
        return 0.95d;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getLayoutId() {
        return 2131492999;
    }

    @Override // app.ui.dialog.BaseDialog
    public int getGravity() {
        return 80;
    }

    @Override // app.ui.dialog.BaseDialog
    public void initViews() {
        TextView findViewById;
        findViewById = findViewById(R.id.reply_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"reply_button");
        AppUtils.setSafeClickListener(findViewById,this);

        findViewById = findViewById(R.id.delete_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"delete_button");
        AppUtils.setSafeClickListener(findViewById,this);

        findViewById = findViewById(R.id.cancel_button);
        Intrinsics.checkNotNullExpressionValue(findViewById,"cancel_button");
        AppUtils.setSafeClickListener(findViewById,this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Closing comes before the user check, so even a click that is ignored below still
        // dismisses the sheet.
        dismiss();
        DynamicMode dynamicMode = this.dynamic;

        // 如果动态的用户为空，直接返回
        if ((dynamicMode != null ? dynamicMode.getUser() : null) == null) {
            return;
        }

        // 判断点击的按钮是否为回复或删除按钮
        boolean z = false;
        // A null view gives a null id, which matches neither button, so nothing beyond dismissing
        // happens.
        Integer valueOf = view != null ? view.getId() : null;
        if (valueOf != null && valueOf.intValue() == R.id.reply_button) {
            this.operationListener.onCommentEmpty();
        }
        if (valueOf != null && valueOf.intValue() == R.id.delete_button) {
            z = true;
        }

        // 如果点击的是删除按钮，则弹出删除评论对话框
        if (z) {
            Context context = getContext();
            Intrinsics.checkNotNullExpressionValue(context,"context");
            // The confirmation dialog gets the delete callback, not this sheet, so the deletion
            // itself is reported from DeleteCommentDialog.onConfirm.
            DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(context, this.deleteListener);
            this.deleteDialog = deleteCommentDialog;
            if (deleteCommentDialog != null) {
                deleteCommentDialog.show();
            }
        }
    }
}
