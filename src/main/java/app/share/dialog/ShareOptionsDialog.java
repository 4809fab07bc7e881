/*
 * Base share sheet with two share buttons whose taps all reach one onClick. That handler runs the
 * parent's handler, then calls shareToWeChat for the wechat button and shareToQQ for any other
 * view. The dialog registers itself as the click listener for both buttons in initViews.
 */
package app.share.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.braravel.potato.R;

import app.util2.AppUtils;

public class ShareOptionsDialog extends BaseShareDialog {
    public ShareOptionsDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return 2131493030;
    }

    @Override
    public void initViews() {
        LinearLayout wechatButton = (LinearLayout) findViewById(R.id.wechat_button);
        AppUtils.setSafeClickListener(wechatButton, this);
        LinearLayout qqButton = (LinearLayout) findViewById(R.id.qq_button);
        AppUtils.setSafeClickListener(qqButton, this);
        // The same two buttons are looked up again and passed with the single spacer to
        // updateButtonVisibility, and the fourth argument is null because this layout has only one
        // Space.
        LinearLayout wechatLayout = (LinearLayout) findViewById(R.id.wechat_button);
        LinearLayout qqLayout = (LinearLayout) findViewById(R.id.qq_button);
        Space space = (Space) findViewById(R.id.space);
        updateButtonVisibility(wechatLayout, qqLayout, space, null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.wechat_button) {
            shareToWeChat();
        } else {
            // Any view other than the wechat button reaches this branch, not only qq_button.
            shareToQQ();
        }
    }
}
