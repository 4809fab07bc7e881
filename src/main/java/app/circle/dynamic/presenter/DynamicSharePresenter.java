/*
 * Callback for a share request on a dynamic; the response body is ignored. Its only reaction is in
 * showToast, which does not show the message. Instead it refreshes the praise list of the stored
 * dynamic through ChatHelper, using the stored category and source ids.
 */
package app.circle.dynamic.presenter;

import android.content.Context;

import com.braravel.potato.mvp.mode.circle.DynamicMode;

import app.base.web.callback.LoadingView;
import app.helper.ChatHelper;
import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicSharePresenter extends BaseHttpCallback<String> {

    public final Context context;
    public final int categoryId;
    public final int sourceId;
    public final DynamicMode dynamicMode;

    public DynamicSharePresenter(final Context context, final DynamicMode mode, final int categoryId, final int sourceId) {
        super((LoadingView)null, 0, (String)null, 7);
        this.context = context;
        this.dynamicMode = mode;
        this.categoryId = categoryId;
        this.sourceId = sourceId;
    }

    @Override
    public void onSuccessData(String data, int code) {
    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        ChatHelper.updatePraiseList(this.context, this.dynamicMode, this.categoryId, this.sourceId);
    }
}
