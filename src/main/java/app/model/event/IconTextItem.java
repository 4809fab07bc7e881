package app.model.event;

/**
 * Row of an icon list: an icon resource with a title and a subtitle.
 */
public final class IconTextItem {
    public final int iconRes;
    public final String title;
    public final String subtitle;

    public IconTextItem(int iconRes, String title, String subtitle) {
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
    }
}
