/*
 * Adapter for lists whose items carry their own view type. Each data row's type comes from its
 * item, and typeLayouts must map that type to the layout inflated for it. Negative types go to the
 * data controller's fixed rows.
 */
package app.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import app.adapter.ViewTypeItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * 用来复用多种viewType的adapter，需要数据实现ViewType，而且需要指定type对应的加载的layout
 * 这里用layout id作为注册Item的参数，所以需要保证编译过程中分配的id是独一无二的
 */
public abstract class MultiTypeAdapter<T extends ViewTypeItem> extends BaseAdapter<T> {

    public final HashMap<Integer, Integer> typeLayouts;

    @Override
    public int getItemViewType(int headPosition, int position) {
        // The data index is the position minus the header count; with 1 header row, position 3
        // reads item 2's type.
        return dataController.datas.get(position - headPosition).getViewType();
    }

    public MultiTypeAdapter() {
        typeLayouts = new HashMap<Integer, Integer>();
    }

    @Override
    public BaseViewHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header, footer and empty rows have negative types and hold their own views.
        if (viewType < 0) return dataController.createFixedHolder(parent, viewType);
        Integer boxedLayoutId = typeLayouts.get(viewType);
        // sneakyThrow throws the checked Exception undeclared and never returns; the leading throw
        // only satisfies the compiler.
        if (boxedLayoutId == null) throw sneakyThrow(new Exception("数据异常，没有相应的type"));
        int layoutId = boxedLayoutId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        Intrinsics.checkNotNullExpressionValue(view, "view");
        return new BaseViewHolder<T>(this, view);
    }

    /**
     * 不声明就抛出受检异常
     */
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
