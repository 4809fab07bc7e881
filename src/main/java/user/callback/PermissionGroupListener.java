/*
 * Receives a selection from a CirclePermissionGroupView together with an int and a string.
 */
package user.callback;

import com.braravel.potato.view.dinyview.CirclePermissionGroupView;

public interface PermissionGroupListener {
    void onPermissionGroupSelected(CirclePermissionGroupView circlePermissionGroupView, int i, String str);
}
