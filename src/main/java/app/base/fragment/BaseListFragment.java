/*
 * Abstract list fragment that sets a shared layout holding a refresh layout and a RecyclerView,
 * gives the list a vertical LinearLayoutManager, and passes both views, a subclass-made adapter
 * and itself as the DataLoader to a RecyclerManager kept in refreshController. Subclasses supply
 * view lookup by id, the adapter and resource cleanup, and cleanup runs after the superclass
 * destroys the view.
 */
package app.base.fragment;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.base.BaseAdapter;
import app.adapter.listener.DataLoader;
import app.adapter.manager.RecyclerManager;

import com.braravel.potato.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseListFragment<T> extends app.ui.fragment.BaseFragment implements DataLoader {
    public RecyclerManager<T> refreshController;

    @Override
    public void initViews() {
        setContentLayout(R.layout.fragment_comm_rv);
        // 初始化 RecyclerView
        RecyclerView recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        Context context = getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) getViewById(R.id.pull);
        RecyclerView listView = (RecyclerView) getViewById(R.id.recyclerView);
        BaseAdapter<T> adapter = createAdapter();
        // refreshController is only assigned here, so it stays null until initViews has run.
        refreshController = new RecyclerManager<>(refreshLayout, listView, adapter, this);
    }

    public abstract void releaseResources();

    public abstract View getViewById(int id);

    public abstract BaseAdapter<T> createAdapter();

    public final SmartRefreshLayout getRefreshLayout() {
        return (SmartRefreshLayout) getViewById(R.id.pull);
    }

    public final RecyclerView getRecyclerView() {
        return (RecyclerView) getViewById(R.id.recyclerView);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        releaseResources();
    }
}
