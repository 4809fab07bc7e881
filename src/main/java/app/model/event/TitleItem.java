package app.model.event;

import org.jetbrains.annotations.NotNull;

import app.tab.model.TabItemInfo;

/**
 * Tab entry giving a title plus normal and selected icon resources.
 */
public final class TitleItem implements TabItemInfo {
    @NotNull
    public final String title;
    public final int iconRes;
    public final int selectedIconRes;

    /**
     * With defaults 6 both icons become the shared default resource, and with 0 the given icons
     * are kept.
     */
    public TitleItem(@NotNull String title, int iconRes, int selectedIconRes, int defaults) {
        // bits 2 and 4 of defaults fall back to the default icon
        this.title = title;
        this.iconRes = (defaults & 2) != 0 ? 2131230927 : iconRes;
        this.selectedIconRes = (defaults & 4) != 0 ? 2131230927 : selectedIconRes;
    }

    @NotNull
    public String getTitle() {
        return this.title;
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public int getSelectedIconRes() {
        return this.selectedIconRes;
    }
}
