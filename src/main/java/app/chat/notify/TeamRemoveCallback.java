/*
 * Handles the user records requested for a notice and sets the holder's snapMessageTime text. The
 * text is the operator name, one fixed character, the comma-joined names and a fixed suffix. The
 * constructor captures itemView's tag, and onSuccess writes only if the holder still carries that
 * same tag object, so a recycled row keeps its newer text. Failures and exceptions leave the row
 * unchanged.
 */
package app.chat.notify;

import com.braravel.potato.R;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.Iterator;
import java.util.List;

import app.util.text.AppHelpers;
import kotlin.jvm.internal.Intrinsics;

public final class TeamRemoveCallback implements RequestCallback<List<NimUserInfo>> {
    public final NotificationMessageHolder holder;
    /** The notice the holder showed when the users were requested. */
    public final Object message;
    public final String operatorName;

    public TeamRemoveCallback(NotificationMessageHolder notificationMessageHolder, String str) {
        this.holder = notificationMessageHolder;
        // Captured now so onSuccess can tell whether the holder was rebound before the lookup
        // returned.
        this.message = notificationMessageHolder.itemView.getTag();
        this.operatorName = str;
    }

    @Override
    public void onSuccess(List<NimUserInfo> list) {
        String str;
        Intrinsics.checkNotNullParameter(list, "param");
        // A holder rebound to another notice meanwhile keeps that notice's text.
        if (this.holder.itemView.getTag() != this.message) {
            return;
        }
        Iterator<NimUserInfo> it = list.iterator();
        String str2 = "";
        while (true) {
            str = null;
            if (!it.hasNext()) {
                break;
            }
            NimUserInfo next = it.next();
            StringBuilder newBuilderWithString = AppHelpers.newBuilderWithString(str2);
            if (next != null) {
                str = next.getName();
            }
            // Builds names with a trailing comma each: one user C gives "C,", trimmed to "C"
            // below.
            str2 = AppHelpers.appendStringChar(newBuilderWithString, str, ',');
        }
        NotificationMessageHolder notificationMessageHolder = this.holder;
        // The operator name is followed by a single fixed character before the names.
        StringBuilder append = new StringBuilder().append(this.operatorName).append((char) 23558);
        // Drops the final character, expected to be the separator after the last name. With no
        // appended name there is nothing to drop.
        if (str2 != null) {
            str = str2.isEmpty() ? str2 : str2.substring(0, str2.length() - 1);
            Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String…ing(startIndex, endIndex)");
        }
        // The result lands in snapMessageTime, replacing whatever text the row showed.
        notificationMessageHolder.setText(R.id.snapMessageTime, Intrinsics.stringPlus(append.append(str).toString(), "移除了群聊"));
    }

    @Override
    public void onFailed(int i) {
    }

    @Override
    public void onException(Throwable th) {
    }
}
