/*
 * HTTP callback for a contribution post. On a successful reply it closes the contribution screen
 * through the activity stack helper, and it ignores the reply body.
 */
package app.ui.fraud;

import com.braravel.potato.ui.activity.news.ContributionAct;

import app.util2.ActivityStackKt;
import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;

public final class ContributionSuccessHandler extends BaseHttpCallback<String> {

    public ContributionSuccessHandler(LoadingView listener) {
        super(listener, 0, null, 6);
    }

    @Override
    public void onSuccessData(String o, int errorCode) {
        ActivityStackKt.finishActivity(ContributionAct.class);
    }
}
