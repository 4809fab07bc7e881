package app.adapter.manager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.adapter.base.BaseAdapter;
import app.adapter.base.BaseViewHolder;

/**
 * Rows of a BaseAdapter: header views, the data (or the empty view while the data is empty) and
 * footer views. Positions taken and given by the item methods are data positions.
 */
public final class DataController<T> {
    /** Header types count down from HEADER_TYPE, footer types from FOOTER_TYPE. */
    private static final int EMPTY_TYPE = -1;
    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -100000;

    public final BaseAdapter<T> adapter;
    public final ArrayList<T> datas = new ArrayList<>();
    public final ArrayList<View> headers = new ArrayList<>();
    public final ArrayList<View> footers = new ArrayList<>();
    public View emptyView;

    public DataController(BaseAdapter<T> adapter) {
        this.adapter = adapter;
    }

    public int getHeadCount() {
        return headers.size();
    }

    public int getCount() {
        return datas.size();
    }

    /**
     * Every row of the adapter, fixed views included.
     */
    public int getTotalCount() {
        int body = datas.isEmpty() && emptyView != null ? 1 : datas.size();
        return headers.size() + body + footers.size();
    }

    /**
     * Null for a position outside the data.
     */
    public T getItem(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    /**
     * Replaces the data; null clears it.
     */
    public void setList(List<? extends T> list) {
        datas.clear();
        if (list != null) datas.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void addList(List<? extends T> list) {
        if (list == null || list.isEmpty()) return;
        // The empty view row goes away with the first data, so the whole list is redrawn then.
        if (datas.isEmpty()) {
            setList(list);
            return;
        }
        int start = headers.size() + datas.size();
        datas.addAll(list);
        adapter.notifyItemRangeInserted(start, list.size());
    }

    public void addItem(T item) {
        insertItem(datas.size(), item);
    }

    public void insertItem(int position, T item) {
        boolean wasEmpty = datas.isEmpty();
        datas.add(position, item);
        if (wasEmpty) adapter.notifyDataSetChanged();
        else adapter.notifyItemInserted(headers.size() + position);
    }

    public void removeItem(int position) {
        if (position < 0 || position >= datas.size()) return;
        datas.remove(position);
        if (datas.isEmpty()) adapter.notifyDataSetChanged();
        else adapter.notifyItemRemoved(headers.size() + position);
    }

    public void setEmptyView(View view) {
        emptyView = view;
        adapter.notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        addView(view, true, null);
    }

    /**
     * Adds a fixed row: a header when header is true, else a footer; params, when given, become
     * the view's layout params.
     */
    public void addView(View view, boolean header, ViewGroup.LayoutParams params) {
        if (params != null) view.setLayoutParams(params);
        (header ? headers : footers).add(view);
        adapter.notifyDataSetChanged();
    }

    /**
     * The view type of a header, footer or empty row, or 0 for a data row.
     */
    public int getFixedViewType(int position) {
        if (position < headers.size()) return HEADER_TYPE - position;
        int body = datas.isEmpty() && emptyView != null ? 1 : datas.size();
        int footer = position - headers.size() - body;
        if (footer >= 0) return FOOTER_TYPE - footer;
        return datas.isEmpty() ? EMPTY_TYPE : 0;
    }

    /**
     * The holder of a header, footer or empty row; each view sits in a fresh frame, so one view can
     * move to a new holder when the list is rebuilt.
     */
    public BaseViewHolder<T> createFixedHolder(ViewGroup parent, int viewType) {
        View view = viewType == EMPTY_TYPE ? emptyView
                : viewType > FOOTER_TYPE ? headers.get(HEADER_TYPE - viewType) : footers.get(FOOTER_TYPE - viewType);
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        FrameLayout frame = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        frame.setLayoutParams(params != null ? new RecyclerView.LayoutParams(params.width, params.height)
                : new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        frame.addView(view);
        return new BaseViewHolder<>(adapter, frame);
    }
}
