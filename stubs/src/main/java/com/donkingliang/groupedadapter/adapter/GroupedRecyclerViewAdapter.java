package com.donkingliang.groupedadapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.donkingliang.groupedadapter.holder.BaseViewHolder;
import com.donkingliang.groupedadapter.structure.GroupStructure;

import java.util.ArrayList;

/**
 * Stand-in for GroupedRecyclerViewAdapter (com.donkingliang.groupedadapter, not served): a list of groups, each an
 * optional header, its children and an optional footer, with an optional empty view when there are no groups.
 */
public abstract class GroupedRecyclerViewAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public interface OnHeaderClickListener {
        boolean onHeaderClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition);
    }

    public interface OnChildClickListener {
        boolean onChildClick(GroupedRecyclerViewAdapter adapter, BaseViewHolder holder, int groupPosition, int childPosition);
    }

    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;
    public static final int TYPE_CHILD = 3;
    public static final int TYPE_EMPTY = 4;

    protected Context mContext;
    public ArrayList<GroupStructure> mStructures = new ArrayList<>();
    private OnHeaderClickListener mOnHeaderClickListener;
    private OnChildClickListener mOnChildClickListener;
    private boolean isDataChanged = true;
    private boolean showEmptyView;

    public GroupedRecyclerViewAdapter(Context context) {
        mContext = context;
        // Any change notice means the groups may differ from the structures, so they are counted again.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                isDataChanged = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                isDataChanged = true;
            }
        });
    }

    public abstract int getGroupCount();

    public abstract int getChildrenCount(int groupPosition);

    public abstract boolean hasHeader(int groupPosition);

    public abstract boolean hasFooter(int groupPosition);

    public abstract int getHeaderLayout(int viewType);

    public abstract int getFooterLayout(int viewType);

    public abstract int getChildLayout(int viewType);

    public abstract void onBindHeaderViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindFooterViewHolder(BaseViewHolder holder, int groupPosition);

    public abstract void onBindChildViewHolder(BaseViewHolder holder, int groupPosition, int childPosition);

    public void setOnHeaderClickListener(OnHeaderClickListener listener) {
        mOnHeaderClickListener = listener;
    }

    public void setOnChildClickListener(OnChildClickListener listener) {
        mOnChildClickListener = listener;
    }

    public boolean isShowEmptyView() {
        return showEmptyView;
    }

    public void showEmptyView(boolean show) {
        showEmptyView = show;
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        isDataChanged = true;
        notifyDataSetChanged();
    }

    private void structureChanged() {
        mStructures.clear();
        for (int i = 0; i < getGroupCount(); i++) {
            mStructures.add(new GroupStructure(hasHeader(i), hasFooter(i), getChildrenCount(i)));
        }
        isDataChanged = false;
    }

    private boolean isEmpty() {
        return showEmptyView && mStructures.isEmpty();
    }

    /** Number of items of one group: header, children and footer. */
    public int countGroupItem(int groupPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return 0;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        return (structure.hasHeader() ? 1 : 0) + structure.getChildrenCount() + (structure.hasFooter() ? 1 : 0);
    }

    /** Number of items of count groups from start. */
    public int countGroupRangeItem(int start, int count) {
        int total = 0;
        for (int i = start; i < start + count && i < mStructures.size(); i++) {
            total += countGroupItem(i);
        }
        return total;
    }

    /** Adapter position of a child, or -1 when there is no such child. */
    public int getPositionForChild(int groupPosition, int childPosition) {
        if (groupPosition < 0 || groupPosition >= mStructures.size()) {
            return -1;
        }
        GroupStructure structure = mStructures.get(groupPosition);
        if (childPosition < 0 || childPosition >= structure.getChildrenCount()) {
            return -1;
        }
        return countGroupRangeItem(0, groupPosition) + (structure.hasHeader() ? 1 : 0) + childPosition;
    }

    @Override
    public int getItemCount() {
        if (isDataChanged) {
            structureChanged();
        }
        return isEmpty() ? 1 : countGroupRangeItem(0, mStructures.size());
    }

    // {group, child or -1 for header / -2 for footer}
    private int[] locate(int position) {
        int start = 0;
        for (int group = 0; group < mStructures.size(); group++) {
            int count = countGroupItem(group);
            if (position < start + count) {
                int inGroup = position - start;
                GroupStructure structure = mStructures.get(group);
                if (structure.hasHeader()) {
                    if (inGroup == 0) {
                        return new int[]{group, -1};
                    }
                    inGroup--;
                }
                return new int[]{group, inGroup < structure.getChildrenCount() ? inGroup : -2};
            }
            start += count;
        }
        return new int[]{-1, -1};
    }

    @Override
    public int getItemViewType(int position) {
        if (isEmpty()) {
            return TYPE_EMPTY;
        }
        int child = locate(position)[1];
        return child == -1 ? TYPE_HEADER : child == -2 ? TYPE_FOOTER : TYPE_CHILD;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            // The empty state here is a blank View stretched over the list, whereas the library
            // inflates its own default empty layout for it.
            View empty = new View(parent.getContext());
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new BaseViewHolder(empty);
        }
        int layout = viewType == TYPE_HEADER ? getHeaderLayout(viewType)
                : viewType == TYPE_FOOTER ? getFooterLayout(viewType) : getChildLayout(viewType);
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_EMPTY) {
            return;
        }
        final int[] at = locate(position);
        if (type == TYPE_HEADER) {
            holder.itemView.setOnClickListener(v -> {
                if (mOnHeaderClickListener != null) {
                    mOnHeaderClickListener.onHeaderClick(this, holder, at[0]);
                }
            });
            onBindHeaderViewHolder(holder, at[0]);
        } else if (type == TYPE_FOOTER) {
            // Footers get no click listener in this stub, while the library also lets the app set
            // an OnFooterClickListener for them.
            onBindFooterViewHolder(holder, at[0]);
        } else {
            holder.itemView.setOnClickListener(v -> {
                if (mOnChildClickListener != null) {
                    mOnChildClickListener.onChildClick(this, holder, at[0], at[1]);
                }
            });
            onBindChildViewHolder(holder, at[0], at[1]);
        }
    }
}
