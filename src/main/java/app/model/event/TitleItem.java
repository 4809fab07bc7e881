/*
 * Describes one tab of a tab layout: a title plus unselected and selected icon resources, which
 * the CustomTabEntity getters return unchanged.
 */
package app.model.event;

import org.jetbrains.annotations.NotNull;

import com.flyco.tablayout.listener.CustomTabEntity;

public final class TitleItem implements CustomTabEntity {
    @NotNull
    public final String title;
    public final int iconRes;
    public final int selectedIconRes;

    public TitleItem(@NotNull String title, int iconRes, int selectedIconRes, int defaults) {
        // bits 2 and 4 of defaults fall back to the default icon
        this.title = title;
        // For example, defaults 6 replaces both icons, defaults 2 replaces only the unselected
        // one, and defaults 0 keeps both arguments.
        this.iconRes = (defaults & 2) != 0 ? 2131230927 : iconRes;
        this.selectedIconRes = (defaults & 4) != 0 ? 2131230927 : selectedIconRes;
    }

    @NotNull
    public String getTabTitle() {
        return this.title;
    }

    public int getTabUnselectedIcon() {
        return this.iconRes;
    }

    public int getTabSelectedIcon() {
        return this.selectedIconRes;
    }
}
