/*
 * Delivers fraud knowledge data along with the int page it belongs to, plus a separate no-argument
 * reset signal.
 */
package app.ui.callback.fraud;

import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeBean;
import com.braravel.potato.mvp.mode.fraud.FraudKnowledgeFartherMode;

/**
 * description：防骗基础数据回调
 */
public interface FraudKnowledgeCallback {

    void onFraudKnowledgeLoaded(FraudKnowledgeFartherMode<FraudKnowledgeBean> mode, int page);

    void onFraudReset();
}
