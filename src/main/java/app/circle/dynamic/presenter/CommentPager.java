/*
 * Keeps the paging state for a pull-to-refresh comment list and turns the layout's refresh and
 * load-more gestures into page requests on a DataLoader. A refresh rewinds currentPage to
 * firstPage before asking for data. Load-more asks for currentPage as it stands. The loader's
 * owner advances currentPage after a full page arrives, so currentPage names the next page to
 * fetch.
 */
package app.circle.dynamic.presenter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.adapter.listener.DataLoader;
import app.feed.adapter.CommentAdapter;

public final class CommentPager implements OnRefreshListener, OnLoadMoreListener {


    public SmartRefreshLayout refreshLayout;
    public CommentAdapter adapter;
    public DataLoader listener;
    public int firstPage = 1;
    /**
     * Declared after firstPage, so its initializer reads 1 and both start on the same page.
     */
    public int currentPage = firstPage;
    public int pageSize;
    public boolean enableLoadMore;

    public CommentPager(SmartRefreshLayout pullTo, boolean enableLoadMore, CommentAdapter adapter, DataLoader listener) {
        super();
        // Auto load-more is switched on, but it only has an effect while enableLoadMore is true.
        pageSize = 20;
        // the load-more flag is set before its listener, so the listener does not turn it on
        pullTo.setOnRefreshListener(this);
        pullTo.setEnableAutoLoadMore(true);
        pullTo.setEnableLoadMore(enableLoadMore);
        pullTo.setOnLoadMoreListener(this);
        this.enableLoadMore = enableLoadMore;
        this.adapter = adapter;
        this.listener = listener;
        this.refreshLayout = pullTo;
    }

    // loads the current (next) page
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        DataLoader listener = this.listener;
        if (listener != null) {
            listener.getData(this.currentPage, this.pageSize);
        }

    }

    // restarts from the first page
    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        this.currentPage = this.firstPage;
        DataLoader listener = this.listener;
        if (listener != null) {
            listener.getData(this.currentPage, this.pageSize);
        }

    }

}
