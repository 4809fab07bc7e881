/*
 * Gates team creation on the logged-in user's profile. When sex is 1 the user must have vip 1;
 * otherwise autonym must be 1. If the condition holds, listener.refresh() lets creation proceed.
 * If not, a FaceVipDialog is shown with the matching tip string and a type: 2 for the VIP case, 1
 * for the autonym case. A new dialog is built on every call, even when it is not shown.
 */
package app.team.detail;

import android.app.Activity;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.user.login.UserBean;

import app.user.login.UserUtils;
import app.ui.chat.async.Refreshable;
import app.ui.dialog3.FaceVipDialog;
import kotlin.jvm.internal.Intrinsics;

public final class CreateTeamTipHelper {
    public final Activity activity;
    public final Refreshable listener;
    public FaceVipDialog dialog;

    public CreateTeamTipHelper(Activity context, Refreshable createTeamListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(createTeamListener, "createTeamListener");
        this.activity = context;
        this.listener = createTeamListener;
    }

    public final void showCreateTeamDialog() {
        String tips;
        FaceVipDialog faceVipDialog;
        this.dialog = new FaceVipDialog(this.activity);
        UserBean bean = UserUtils.Companion.getUserUtils(this.activity).getLoginUser();
        Integer sex = bean == null ? null : bean.getSex();
        // A missing user or a null sex falls into the autonym branch. There a missing user also
        // fails the check, so the dialog is shown.
        boolean needVip = sex != null && sex.intValue() == 1;
        int type = 1;
        if (needVip) {
            // The user is known to be non-null here, because a non-null sex required it.
            Integer openVip = bean.getVip();
            if (openVip != null && openVip.intValue() == 1) {
                this.listener.refresh();
                return;
            }
            FaceVipDialog faceVipDialog2 = this.dialog;
            if (faceVipDialog2 == null) {
                return;
            }
            // Type 2 marks the VIP tip; the default of 1 stays for the autonym tip.
            type = 2;
            String string = this.activity.getResources().getString(R.string.OpenVipCreateTeam);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getStr…string.OpenVipCreateTeam)");
            tips = string;
            faceVipDialog = faceVipDialog2;
        } else {
            Integer autonym = bean == null ? null : bean.getAutonym();
            // Only an autonym of exactly 1 passes; null or any other value shows the dialog.
            boolean isAutonym = autonym != null && autonym.intValue() == 1;
            if (isAutonym) {
                this.listener.refresh();
                return;
            }
            FaceVipDialog faceVipDialog3 = this.dialog;
            if (faceVipDialog3 == null) {
                return;
            }
            String string2 = this.activity.getResources().getString(R.string.CrateTeamWithAutonym);
            Intrinsics.checkNotNullExpressionValue(string2, "context.resources.getStr…ing.CrateTeamWithAutonym)");
            tips = string2;
            faceVipDialog = faceVipDialog3;
        }
        Intrinsics.checkNotNullParameter(tips, "tips");
        // The dialog is shown first, then its type is set and its content text is filled in
        // through its content_tv view.
        faceVipDialog.show();
        faceVipDialog.type = type;
        ((TextView) faceVipDialog.findViewById(R.id.content_tv)).setText(tips);
    }
}
