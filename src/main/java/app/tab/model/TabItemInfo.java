/*
 * Supplies a tab's title and its icon drawable ids for the normal and selected states.
 */
package app.tab.model;

import androidx.annotation.DrawableRes;

public interface TabItemInfo {
     @DrawableRes
     int getIconRes();
     @DrawableRes
     int getSelectedIconRes();
     String getTitle();
}
