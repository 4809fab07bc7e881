/*
 * Reports an ActionButton together with whether it is shown or hidden.
 */
package app.ui.chat;

import com.braravel.potato.view.im.ActionButton;

public interface ActionButtonCallback {
    void onActionChanged(ActionButton actionButton, boolean isShow);
}
