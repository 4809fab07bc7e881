/*
 * Delivers a list of DynamicSignListMode entries to a DynamicSignListCallback. That callback must
 * not be null, because both paths call it without a check.
 */
package app.circle.dynamic.presenter;

import com.braravel.potato.mvp.mode.circle.DynamicSignListMode;

import java.util.ArrayList;

import app.base.web.callback.LoadingView;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.circle.DynamicSignListCallback;
import kotlin.jvm.internal.Intrinsics;

public final class ItemListPresenter extends BaseHttpCallback<ArrayList<DynamicSignListMode>> {

    public final DynamicSignListCallback listView;

    public ItemListPresenter( DynamicSignListCallback listView) {
        super((LoadingView)null, 0, (String)null, 7);
        this.listView = listView;
    }

    @Override
    public void onSuccessData(ArrayList<DynamicSignListMode> data, int code) {
        if(data == null) {
            this.showToast("\u6570\u636e\u5f02\u5e38");
        } else {
            this.listView.onDynamicSignListLoaded(data);
        }

    }

    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.listView.onDynamicSignListLoaded(new ArrayList<>());
    }
}
