/*
 * Caps the team announcement text at 260 characters and keeps TeamAnnouncementAct's tvCount label
 * in step with it. Any edit that leaves the text longer than 260 is cut back and triggers a short
 * message. After every edit the label is rewritten as length followed by "/260".
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.im.team.TeamAnnouncementAct;

import app.util2.ToastRunnable;

public final class TeamAnnouncementLengthWatcher implements TextWatcher {
    public final TeamAnnouncementAct announcementAct;

    public TeamAnnouncementLengthWatcher(TeamAnnouncementAct teamAnnouncementAct) {
        this.announcementAct = teamAnnouncementAct;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Example: pasting 300 characters deletes positions 260 to 299 and leaves 260. The
        // in-place delete makes afterTextChanged run again, and that nested pass sees exactly 260,
        // which is not over the limit, so it only refreshes the count. Empty text skips the check
        // and shows "0/260".
        if (!TextUtils.isEmpty(s) && String.valueOf(s).length() > 260) {
            if (s != null) {
                // cut everything past the limit
                s.delete(260, s.length());
            }
            TeamAnnouncementAct teamAnnouncementAct = this.announcementAct;
            if (teamAnnouncementAct != null && !TextUtils.isEmpty("\u8d85\u51fa\u6307\u5b9a\u957f\u5ea6")) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(teamAnnouncementAct, "\u8d85\u51fa\u6307\u5b9a\u957f\u5ea6", 0));
            }
        }
        ((TextView) this.announcementAct._$_findCachedViewById(R.id.tvCount)).setText(String.valueOf(s).length() + "/260");
    }
}
