/*
 * Wraps a RecyclerView row for BaseAdapter. It finds child views by id on first use and caches
 * them per holder. It also maps the row's layout position back to an index in the adapter's data
 * list, using the header count and data list from the adapter's dataController.
 */
package app.adapter.base;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * 考虑到viewholder循环滚动使用的特点，从之前的获得所有子view修改成使用时调用获得子view的函数。
 * 这样子就只会在平时用到的时候才查找view然后缓存起来，
 * 这样子节约查找的时间。同时开发过程中不再需要一开始在数据类里面就把需要用的view一次性写出来
 *
 * 使用同样的id获得两次的时候就会使用上一次获得的缓存
 */
public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public final BaseAdapter<T> adapter;

    /**
     * 用来缓存小的view节约访问时间
     */
    public final SparseArray<View> views;

    /**
     * 获得这个viewholder在整个datas中的位置
     * @return -1表示是头部或者底部
     */
    public final int getDataPosition() {
        // With 2 header rows and 5 data items, the data rows span layout positions 2 to 6.
        // Position 4 maps to index 2, while 1 or 7 gives -1.
        int headCount = adapter.dataController.getHeadCount();
        int endPosition = headCount + adapter.dataController.datas.size();
        int layoutPosition = this.getLayoutPosition();
        if (headCount <= layoutPosition && layoutPosition < endPosition) {
            return layoutPosition - headCount;
        } else {
            return -1;
        }
    }

    /**
     * {@code null}不会被设置
     */
    public final void setText(@IdRes int id, String value) {
        if (value != null) {
            TextView textView = this.<TextView>findTextView(id);
            if (textView != null) textView.setText(value);
        }
    }

    public BaseViewHolder(final BaseAdapter<T> adapter, View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(adapter, "adapter");
        Intrinsics.checkNotNullParameter(itemView, "itemView");
        this.adapter = adapter;
        this.views = new SparseArray<View>();
    }

    /**
     * @param <VI> 有可能是父类型不好直接指定
     */
    public final <VI extends View> VI findView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            // A view that is not found is not cached, so each lookup of a missing id searches the
            // tree again.
            view = itemView.findViewById(id);
        }
        if (view != null) {
            views.put(id, view); // put it into map
            // The cast is unchecked; asking for the wrong type fails with ClassCastException where
            // the caller stores the result.
            return (VI) view;
        } else return null;
    }

    public final ImageView findImageView(@IdRes int id) {
        return this.<ImageView>findView(id);
    }

    public final TextView findTextView(@IdRes int id) {
        return this.<TextView>findView(id);
    }
}
