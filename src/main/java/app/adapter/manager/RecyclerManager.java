/*
 * Keeps a page counter and two flags between each request to the DataLoader and its answer.
 * loadPage and refresh reset the counter and clear loadingMore, while loadMore sets loadingMore
 * and advances the counter. setData, also reached through onDataLoaded, applies the list to the
 * adapter's DataController, updates hasMore and stops the refresh indicators. Before any loadPage,
 * refresh asks for page 0 with 20 rows.
 */
package app.adapter.manager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.List;

import app.adapter.base.BaseAdapter;
import app.adapter.callback.DataCallback;
import app.adapter.listener.DataLoader;

/**
 * Pages a list: pull to refresh asks the loader for the first page, pulling up (or scrolling to
 * the end under a SwipeRefreshLayout) for the next one, and each answer comes back in setData.
 */
public class RecyclerManager<T> implements OnRefreshListener, OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, DataCallback<T> {
    public final BaseAdapter<T> adapter;
    public final SmartRefreshLayout refreshLayout;
    public final SwipeRefreshLayout swipeLayout;
    public final RecyclerView recyclerView;
    public final DataLoader loader;
    /**
     * The page that refresh starts from, set by loadPage; 0 until then.
     */
    private int firstPage;
    /**
     * Index of the last page asked for; after loadPage(1, 20), loadMore asks for 2, then 3.
     */
    private int page;
    private int pageSize = 20;
    /** Whether the page being loaded is appended rather than replacing the list. */
    private boolean loadingMore;
    /**
     * Cleared by a short or null answer; this stops the scroll-triggered loadMore and sets
     * SmartRefreshLayout's no-more-data state.
     */
    private boolean hasMore = true;

    public RecyclerManager(SmartRefreshLayout refreshLayout, RecyclerView recyclerView, BaseAdapter<T> adapter, DataLoader loader) {
        this(refreshLayout, null, recyclerView, adapter, loader);
        // Both callbacks are registered after the private constructor has set every field, so they
        // never see a half-built manager.
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    public RecyclerManager(SwipeRefreshLayout swipeLayout, RecyclerView recyclerView, BaseAdapter<T> adapter, DataLoader loader) {
        this(null, swipeLayout, recyclerView, adapter, loader);
        swipeLayout.setOnRefreshListener(this);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                // Asks for the next page only on a downward scroll that has reached the bottom,
                // and only while more pages are expected and neither a page load nor a
                // pull-to-refresh is running. This keeps repeated scroll events from asking for
                // the same page twice.
                if (dy > 0 && hasMore && !loadingMore && !swipeLayout.isRefreshing() && !view.canScrollVertically(1)) loadMore();
            }
        });
    }

    private RecyclerManager(SmartRefreshLayout refreshLayout, SwipeRefreshLayout swipeLayout, RecyclerView recyclerView, BaseAdapter<T> adapter, DataLoader loader) {
        this.refreshLayout = refreshLayout;
        this.swipeLayout = swipeLayout;
        this.recyclerView = recyclerView;
        this.adapter = adapter;
        this.loader = loader;
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads the list again from pageIndex; its answer replaces the list.
     */
    public void loadPage(int pageIndex, int pageSize) {
        this.firstPage = pageIndex;
        this.page = pageIndex;
        this.pageSize = pageSize;
        // The next setData then replaces the list instead of appending to it.
        this.loadingMore = false;
        loader.getData(pageIndex, pageSize);
    }

    public void refresh() {
        loadPage(firstPage, pageSize);
    }

    public void loadMore() {
        loadingMore = true;
        // The page is advanced before the request, so the counter always names the page last asked
        // for.
        loader.getData(++page, pageSize);
    }

    /**
     * The answer to the last getData; a page shorter than pageSize ends the paging.
     */
    public void setData(List<T> list) {
        if (loadingMore) adapter.dataController.addList(list);
        else adapter.dataController.setList(list);
        // With pageSize 20, an answer of 20 rows keeps paging on and one of 7 rows ends it. A null
        // list also ends it; setList clears the rows, and addList ignores it.
        hasMore = list != null && list.size() >= pageSize;
        loadingMore = false;
        if (refreshLayout != null) {
            // Both indicators are finished whichever load was running, so a single answer closes
            // either one.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(!hasMore);
        }
        if (swipeLayout != null) swipeLayout.setRefreshing(false);
    }

    @Override
    public void onDataLoaded(List<T> list) {
        setData(list);
    }

    /**
     * SmartRefreshLayout's pull-to-refresh; the overload without arguments below is
     * SwipeRefreshLayout's.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        refresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        loadMore();
    }

    @Override
    public void onRefresh() {
        refresh();
    }
}
