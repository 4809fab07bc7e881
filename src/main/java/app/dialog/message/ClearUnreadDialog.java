/*
 * A centered confirmation dialog that clears unread state in three places when the sure button is
 * tapped. It sends a DELETE to clearByType for the types 0 through 12. Without waiting for the
 * reply, it also posts a SysMessageBean of type 0 on the default EventBus and clears all unread
 * counts in the NIM message service. Only when the server reports success does it refresh the
 * local system-message unread counts and post custom event 15.
 */
package app.dialog.message;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;
import com.braravel.potato.bd.sys.SysMessageBean;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

import java.util.HashMap;

import app.sysmessage.SysMessageUtils;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import app.util.text.AppHelpers;
import org.greenrobot.eventbus.EventBus;

public final class ClearUnreadDialog extends BaseDialog implements View.OnClickListener {
    // Clears unread counts on the server, locally and in the IM client
    @Override
    public void onClick(View view) {
        dismiss();
        if (view != null && view.getId() == R.id.sure_button) {
            HashMap<String, String> hashMap = new HashMap<>();
            // A comma-separated list of the thirteen type codes 0 to 12, sent as a single
            // parameter.
            hashMap.put("types", "0,1,2,3,4,5,6,7,8,9,10,11,12");
            ApiClient.instance.delete("https://backend.example/app/msgPush/clearByType", hashMap,
                    new BaseHttpCallback(null, 0, null, 7) {
                @Override
                public void onSuccessData(Object result, int code) {
                    // Runs only on a successful response, and takes its context from the dialog,
                    // which has been dismissed by then.
                    SysMessageUtils.Companion companion = SysMessageUtils.Companion;
                    companion.getSysMessageUtils(ClearUnreadDialog.this.getContext()).upDateUnRead(ClearUnreadDialog.this.getContext(), companion.getSysTypes());
                    AppHelpers.postCustomEvent(15, EventBus.getDefault());
                }
            });
            // These steps run right after the request is queued, whatever its outcome.
            SysMessageBean sysMessageBean = new SysMessageBean();
            sysMessageBean.setType(0);
            EventBus.getDefault().post(sysMessageBean);
            NIMClient.getService(MsgService.class).clearAllUnreadCount();
        }
    }

    public ClearUnreadDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        // Gravity.CENTER
        return 17;
    }

    @Override
    public int getLayoutId() {
        return 2131493017;
    }

    @Override
    public void initViews() {
        TextView textView = (TextView) findViewById(R.id.cancel_button);
        AppUtils.setSafeClickListener(textView, this);
        TextView textView2 = (TextView) findViewById(R.id.sure_button);
        AppUtils.setSafeClickListener(textView2, this);
    }

    @Override
    public double getWidthRatio() {
        return 0.85d;
    }
}
