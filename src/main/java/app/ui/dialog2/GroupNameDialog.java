package app.ui.dialog2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.braravel.potato.R;

import app.ui.callback.coin.StringPayloadCallback;
import app.ui.dialog.BaseDialog;
import app.util2.AppUtils;
import app.util2.ToastRunnable;

/**
 * Asks for the name of a new group, showing the place it will carry once the location is known.
 * The name and place go to the listener.
 */
public final class GroupNameDialog extends BaseDialog implements View.OnClickListener {
    public final StringPayloadCallback listener;
    public AMapLocation place;

    public GroupNameDialog(Context context, StringPayloadCallback listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_name_input;
    }

    @Override
    public int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    public double getWidthRatio() {
        return 0.8;
    }

    @Override
    public void initViews() {
        ((TextView) findViewById(R.id.name_title)).setText("群名称");
        AppUtils.setSafeClickListener(findViewById(R.id.cancel_button), this);
        AppUtils.setSafeClickListener(findViewById(R.id.sure_button), this);
        bindPlace();
    }

    /**
     * Shows the dialog with the place the group will carry: the callers call this once a location
     * is known (or with the one kept from before), and the name is asked for then.
     */
    public void showPlace(AMapLocation place) {
        this.place = place;
        if (!isShowing()) {
            // initViews shows the place
            show();
            return;
        }
        bindPlace();
    }

    private void bindPlace() {
        TextView placeText = findViewById(R.id.place_text);
        if (placeText != null && place != null) {
            placeText.setText(place.getCity());
            placeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.sure_button) {
            String name = ((EditText) findViewById(R.id.name_edit)).getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                new Handler(Looper.getMainLooper()).post(new ToastRunnable(getContext(), "请输入群名称", 0));
                return;
            }
            listener.onStringPayload(name, place);
        }
        dismiss();
    }
}
