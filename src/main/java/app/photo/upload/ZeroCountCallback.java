/*
 * On a successful response, sets the given count view to 0 and ignores the returned model; nothing
 * here changes the view on failure.
 */
package app.photo.upload;

import android.widget.TextView;

import app.model.event.EmptyModel;
import app.net.callback.BaseHttpCallback;

public final class ZeroCountCallback extends BaseHttpCallback<EmptyModel> {
    public final TextView countView;

    public ZeroCountCallback(TextView newCountView) {
        super(null, 0, null, 7);
        this.countView = newCountView;
    }

    @Override
    public void onSuccessData(EmptyModel data, int i2) {
        EmptyModel model = (EmptyModel) data;
        this.countView.setText(String.valueOf(0));
    }
}
