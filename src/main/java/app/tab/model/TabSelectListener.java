package app.tab.model;

/**
 * Receives the position of the tab that was just selected.
 */
public  interface TabSelectListener {

    /**
     * @param position the position of the Tab
     */
    public void onTabSelected(int position);
}
