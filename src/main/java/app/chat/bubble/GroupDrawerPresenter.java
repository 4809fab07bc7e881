/*
 * An HTTP callback for String responses; on success it only casts the received data into a local
 * and does nothing further.
 */
package app.chat.bubble;

import app.net.callback.BaseHttpCallback;

public final class GroupDrawerPresenter extends BaseHttpCallback<String> {
    public GroupDrawerPresenter() {
        super(null, 0, null, 7);
    }

    @Override // app.net.callback.BaseHttpCallback
    public void onSuccessData(String data, int type) {
        String postcard = (String) data;
    }
}
