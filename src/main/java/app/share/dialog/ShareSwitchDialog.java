/*
 * Share sheet with a sharing on/off switch beside the two share buttons. Toggling the switch saves
 * nothing itself. onCheckedChanged picks one of two fixed messages by the new state and hands the
 * message, the switch and the state to a SwitchConfirmDialog. That dialog is built in initViews
 * with this object as its SwitchCallback. onSwitchChanged, the callback method, forwards a state
 * to ChatHelper.setSharePhotoSwitch. Share-button taps go through the parent onClick and then to
 * shareToWeChat or shareToQQ.
 */
package app.share.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.braravel.potato.R;
import com.suke.widget.SwitchButton;

import app.util2.AppUtils;
import app.helper.ChatHelper;
import app.ui.callback.SwitchCallback;
import app.ui.dialog3.ShareAuthDialog;
import app.ui.dialog3.SwitchConfirmDialog;

public final class ShareSwitchDialog extends BaseShareDialog implements SwitchButton.OnCheckedChangeListener, SwitchCallback {
    public SwitchConfirmDialog shareTipHelper;

    public ShareSwitchDialog(Activity activity) {
        super(activity);
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean isChecked) {
        String str;
        if (isChecked) {
            str = "\u60a8\u5f00\u542f\u5206\u4eab\u540e\uff0c\u4ed6\u4eba\u53ef\u4ee5\u5206\u4eab\u60a8\u7684\u76f8\u518c";
        } else {
            str = "\u60a8\u5173\u95ed\u5206\u4eab\u540e\uff0c\u4ed6\u4eba\u5c06\u65e0\u6cd5\u5206\u4eab\u60a8\u7684\u76f8\u518c";
        }
        // shareTipHelper is null until initViews assigns it, and a switch change seen before then
        // is dropped.
        SwitchConfirmDialog switchConfirmDialog = this.shareTipHelper;
        if (switchConfirmDialog != null) {
            switchConfirmDialog.setUp(str, switchButton, isChecked);
        }
    }

    @Override
    public int getLayoutId() {
        return 2131493031;
    }

    @Override
    public void initViews() {
        LinearLayout wechatButton = (LinearLayout) findViewById(R.id.wechat_button);
        AppUtils.setSafeClickListener(wechatButton, this);
        LinearLayout qqButton = (LinearLayout) findViewById(R.id.qq_button);
        AppUtils.setSafeClickListener(qqButton, this);
        LinearLayout wechatLayout = (LinearLayout) findViewById(R.id.wechat_button);
        LinearLayout qqLayout = (LinearLayout) findViewById(R.id.qq_button);
        // This layout has one spacer per button, so both are passed to updateButtonVisibility,
        // where ShareOptionsDialog passes null for the second.
        Space space = (Space) findViewById(R.id.wehcat_space);
        updateButtonVisibility(wechatLayout, qqLayout, space, (Space) findViewById(R.id.qq_space));
        ((SwitchButton) findViewById(R.id.share_status)).setOnCheckedChangeListener(this);
        Context context = getContext();
        // This object is passed as the callback, so the confirm dialog can reach onSwitchChanged
        // below.
        this.shareTipHelper = new SwitchConfirmDialog(context, this);
        Context authContext = getContext();
        SwitchButton shareStatus = (SwitchButton) findViewById(R.id.share_status);
        new ShareAuthDialog(authContext, shareStatus);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.wechat_button) {
            shareToWeChat();
        } else {
            shareToQQ();
        }
    }

    @Override
    public void onSwitchChanged(SwitchButton switchButton, boolean isChecked) {
        // Maps true to 1 and false to 0, passes 1 as a fixed middle argument, and hands the switch
        // along with them.
        ChatHelper.setSharePhotoSwitch(isChecked ? 1 : 0, 1, switchButton);
    }
}
