/*
 * Receives a NimUserInfo object through its single success method.
 */
package app.ui.chat;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface ImUserCallback {
    void onImUserSuc(NimUserInfo imUserInfo);
}
