/*
 * HTTP callback for a fraud-knowledge request. A non-null reply goes to the view together with the
 * type fixed at construction, so one view can tell several requests apart. A null reply resets the
 * view.
 */
package app.ui.fraud;

import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeBean;
import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeFartherMode;

import app.ui.callback.fraud.FraudKnowledgeCallback;
import app.net.callback.BaseHttpCallback;

public final class FraudKnowledgePresenter extends BaseHttpCallback<FraudKnowledgeFartherMode<FraudKnowledgeBean>> {

    public final FraudKnowledgeCallback fraudView;
    public final int type;

    public FraudKnowledgePresenter(FraudKnowledgeCallback listener, int type) {
        super(null, 0, null, 7);
        this.fraudView = listener;
        this.type = type;
    }

    @Override
    public void onSuccessData(FraudKnowledgeFartherMode<FraudKnowledgeBean> o, int errorCode) {
        FraudKnowledgeFartherMode mode = (FraudKnowledgeFartherMode) o;
        if (mode == null) {
            showToast("数据异常");
        } else {
            fraudView.onFraudKnowledgeLoaded(mode, type);
        }
    }

    @Override
    public void showToast(String str) {
        fraudView.onFraudReset();
    }
}
