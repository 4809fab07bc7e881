/*
 * Loads pages of the dynamic list into a RecyclerManager. The lastDate from each response is kept
 * as the anchor for the next request. loadByCity resets the anchor on page 0 and delegates to
 * requestPage, which fills the given JSON and posts it with this object as callback.
 */
package app.circle.dynamic.presenter;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.braravel.potato.mvp.mode.circle.DynamicMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import java.util.ArrayList;

import app.adapter.manager.RecyclerManager;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import kotlin.jvm.internal.Intrinsics;

public final class DynamicListPresenter extends BaseHttpCallback<ListMode<DynamicMode>> {

    public Long lastDate;
    public final RecyclerManager<DynamicMode> refreshController;

    public DynamicListPresenter(RecyclerManager<DynamicMode> refreshController) {
        super(null, 0, null, 7);
        Intrinsics.checkNotNullParameter(refreshController, "refreshController");
        this.refreshController = refreshController;
    }

    @Override
    public void onSuccessData(ListMode<DynamicMode> data, int code) {
        Log.e("tag", "onSuccess");
        // lastDate is replaced on every response and becomes null when the body is null. For
        // example, page 0 is sent with lastDate null; if the answer carries 1700, page 1 is sent
        // with 1700.
        this.lastDate = data != null ? Long.valueOf(data.getLastDate()) : null;
        if((data != null ? data.getList() : null) == null) {
            this.showToast("数据异常");
        } else {
            this.refreshController.setData(data.getList());
        }

    }

    /**
     * Any message routed here clears the list with an empty page instead of showing text; a
     * missing list ends the same way.
     */
    @Override
    public void showToast(String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        this.refreshController.setData(new ArrayList<DynamicMode>());
    }

    public final void loadByCity(int pageIndex, int pageSize, String city) {
        // the first page starts again without a paging anchor
        if(pageIndex == 0) {
            this.lastDate = null;
        }

        JSONObject state = new JSONObject();
        state.put("city", city);
        this.requestPage(state, pageIndex, pageSize, (Integer)null, (Integer)null, (Long)null);
    }

    public final void requestPage(JSONObject json, int pageIndex, int pageSize, Integer theme, Integer target, Long targetUserId) {
        // The caller's json is modified in place, and all six keys are put even when their values
        // are null.
        json.put("lastDate", lastDate);
        json.put("pageIndex", pageIndex);
        json.put("pageSize", pageSize);
        json.put("targetUserId",targetUserId);
        json.put("theme", theme);
        json.put("target", target);
        ApiClient.postDefaults$default(ApiClient.instance, "https://api.service.example/app/friendsDynamic/list", json, null, (BaseHttpCallback) this, false, 16);

    }
}
