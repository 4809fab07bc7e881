/*
 * Writes a count into a text view when its request succeeds.
 */
package app.pay.result;

import android.widget.TextView;

import app.model.event.EmptyModel;
import app.net.callback.BaseHttpCallback;

public final class CountCallback extends BaseHttpCallback<EmptyModel> {
    public final TextView textView;

    public CountCallback(TextView textView2) {
        super(null, 0, null, 7);
        this.textView = textView2;
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(EmptyModel obj, int i) {
        EmptyModel emptyModel = (EmptyModel) obj;
        // The reply's content is not read: a non-null reply shows "0" and a null reply shows
        // "null".
        this.textView.setText(String.valueOf(emptyModel != null ? Integer.valueOf(0) : null));
    }
}
