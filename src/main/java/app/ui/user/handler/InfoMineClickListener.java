/*
 * Click handler on the user's own info screen. It opens CreateFriendTagAct with the current user
 * labels as the "data" extra and waits for a result.
 */
package app.ui.user.handler;

import android.content.Intent;
import android.view.View;

import com.braravel.potato.ui.activity.user.CreateFriendTagAct;
import com.braravel.potato.ui.activity.user.InfoMineAct;

import kotlin.jvm.internal.Intrinsics;

/**
 * @description: 点击监听
 */
public final class InfoMineClickListener implements View.OnClickListener {
    public final InfoMineAct activity;

    @Override
    public final void onClick(final View view) {
        InfoMineAct act = this.activity;
        Intrinsics.checkNotNullParameter(act, "this$0");
        Intent intent = new Intent(act, CreateFriendTagAct.class);
        intent.putExtra("data", act.getUserLabels());
        // The result comes back to InfoMineAct under request code 1000.
        act.startActivityForResult(intent, 1000);
    }

    public InfoMineClickListener(InfoMineAct act) {
        this.activity = act;
    }
}
