/*
 * Full-width bottom sheet where the user writes an application message. A tap on send dismisses it
 * and forwards introduction, the typed text, level, type and teamMode to
 * TeamCreateCallback.onTeamSubmitted. The caller sets the public fields beforehand; level and type
 * start at 0, and the other two start as null.
 */
package app.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.mvp.mode.user.NewTeamMode;

import app.util2.AppUtils;
import app.ui.dialog.BaseDialog;
import app.ui.callback.TeamCreateCallback;
import kotlin.jvm.internal.Intrinsics;

public final class TeamApplyDialog extends BaseDialog implements View.OnClickListener {
    public final TeamCreateCallback listener;
    public NewTeamMode teamMode;
    /**
     * Passed first to onTeamSubmitted, ahead of the typed text.
     */
    public String introduction;
    public int type;
    public Integer level = 0;

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public double getWidthRatio() {
        return 1.f;
    }

    @Override
    public int getLayoutId() {
        return 2131493012;
    }

    @Override
    public void initViews() {
        TextView sendButton = findViewById(R.id.send_button);
        Intrinsics.checkNotNullExpressionValue(sendButton, "send_button");
        AppUtils.setSafeClickListener(sendButton, this);
        EditText contentView = findViewById(R.id.content_tv);
        // Only a hint is set, so the field starts empty; sending it untouched passes an empty
        // string.
        contentView.setHint("请介绍一下自己，以作为申请验证～");
    }

    public TeamApplyDialog(Context context, TeamCreateCallback listener) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dismiss();
        // The fields are read at tap time, so values assigned after the sheet is shown still reach
        // the callback.
        String msgTitle = introduction;
        String msgContent = ((EditText) findViewById(R.id.content_tv)).getText().toString();
        Integer teamLevel = level;
        int type = this.type;
        NewTeamMode teamMode = this.teamMode;
        listener.onTeamSubmitted(msgTitle, msgContent, teamLevel, type, teamMode);
    }
}
