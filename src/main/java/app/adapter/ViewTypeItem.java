/*
 * Lets each data item report the view type of its row.
 */
package app.adapter;

/**
 * 数据如果有不同的类型，那就要实现这个接口用来获得那个类型
 */
public interface ViewTypeItem {
    public abstract int getViewType();
}
