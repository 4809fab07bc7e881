/*
 * A feed of posts belonging to one user, chosen by the long ID fragment argument. It loads page 0
 * with 20 items once its views are built, and each page request passes the id as the last
 * presenter argument, with the type argument left null.
 */
package app.circle.dynamic;

import android.os.Bundle;
import android.view.View;

import com.alibaba.fastjson.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import app.circle.dynamic.presenter.DynamicListPresenter;


public final class UserDynamicFragment extends DynamicListFragment {

    /**
     * Own view cache for getViewById; the base onDestroyView calls releaseResources, which clears
     * it, and onDestroyView here clears it again.
     */
    public Map<Integer, View> childViewCache = new LinkedHashMap<>();

    @Override
    public void releaseResources() {
        this.childViewCache.clear();
    }

    @Override
    public View getViewById(int i) {
        View view = this.childViewCache.get(i);
        if (view == null) {
            View sView = getView();
            if (sView == null || (view = sView.findViewById(i)) == null) {
                return null;
            }
            this.childViewCache.put(i, view);
        }
        return view;
    }

    @Override
    public String getEmptyText() {
        return "还没发过豆圈~";
    }

    @Override
    public void initViews() {
        super.initViews();
        if (this.refreshController != null) {
            this.refreshController.loadPage(0, 20);
        }
    }

    @Override
    public void getData(int page, int pageSize) {
        DynamicListPresenter dynamicListPresenter = this.dataPresenter;
        if (dynamicListPresenter != null) {
            Bundle arguments = getArguments();
            // With no arguments or no ID entry, id stays 0 and 0 is still sent with the request.
            long id = 0;

            if (arguments != null) {
                id = arguments.getLong("ID", 0);
            }
            // 加载第一页时重置分页状态
            if (page == 0) {
                dynamicListPresenter.lastDate = null;
            }
            dynamicListPresenter.requestPage(new JSONObject(), page, pageSize, null, null, id);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.childViewCache.clear();
    }
}
