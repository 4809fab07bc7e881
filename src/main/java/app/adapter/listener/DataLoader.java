package app.adapter.listener;

/**
 * Asked by RecyclerManager for one page; the answer goes back through RecyclerManager.setData.
 */
public interface DataLoader {
    void getData(int pageIndex, int pageSize);
}
