/*
 * Caps the name field at 20 characters and updates UpdateNameInTeamAct's tvCount label to length
 * followed by "/20" after every edit. A short message is posted whenever input had to be cut.
 */
package app.ui.team.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.ui.activity.im.team.UpdateNameInTeamAct;

import app.util2.ToastRunnable;

public final class TeamNameLengthWatcher implements TextWatcher {
    public final UpdateNameInTeamAct nameAct;

    public TeamNameLengthWatcher(UpdateNameInTeamAct updateNameInTeamAct) {
        this.nameAct = updateNameInTeamAct;
    }

    @Override // android.text.TextWatcher
    public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void onTextChanged(CharSequence s, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public void afterTextChanged(Editable s) {
        // Example: typing a 21st character deletes from index 20 onward and leaves 20. The
        // in-place delete runs afterTextChanged again, and that pass only refreshes the count.
        // Empty text skips the check and shows "0/20".
        if (!TextUtils.isEmpty(s) && String.valueOf(s).length() > 20) {
            if (s != null) {
                // cut everything past the limit
                s.delete(20, s.length());
            }
            UpdateNameInTeamAct updateNameInTeamAct = this.nameAct;
            if (updateNameInTeamAct != null && !TextUtils.isEmpty("\u8d85\u51fa\u6307\u5b9a\u957f\u5ea6")) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(updateNameInTeamAct, "\u8d85\u51fa\u6307\u5b9a\u957f\u5ea6", 0));
            }
        }
        ((TextView) this.nameAct._$_findCachedViewById(R.id.tvCount)).setText(String.valueOf(s).length() + "/20");
    }
}
