/*
 * Loads a page of nearby users and passes them to a UserListCallback, with this object both
 * starting the request and handling its reply. loadNearby builds the query from page index, page
 * size, formatted coordinates and an optional sex. onSuccessData hands the list on and records the
 * server's lastDate. Errors reach the listener as an empty list.
 */
package app.user.action;

import android.content.Context;

import com.braravel.potato.bd.user.mail.QueryUserMode;
import com.braravel.potato.mvp.mode.tool.ListMode;

import java.util.ArrayList;
import java.util.HashMap;

import app.helper.ChatHelper;
import app.net.ApiClient;
import app.net.callback.BaseHttpCallback;
import app.ui.callback.user.UserListCallback;

public final class NearbyListCallback extends BaseHttpCallback<ListMode<QueryUserMode>> {
    public Long lastDate;
    public final Context context;
    public final UserListCallback listener;

    /**
     * Shows nothing. A failed request or a reply without a list gives the listener an empty list
     * instead.
     */
    @Override
    public void showToast(String str) {
        listener.onUserListLoaded(new ArrayList<>());
    }

    public final void loadNearby(int i, int i2, String sex, double latitude, double longitude) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("pageIndex", String.valueOf(i));
        hashMap.put("pageSize", String.valueOf(i2));
        hashMap.put("lat", ChatHelper.formatCoordinate(latitude));
        hashMap.put("lon", ChatHelper.formatCoordinate(longitude));
        // A null sex leaves the key out, so the query carries only page and coordinate values.
        if (sex != null) {
            hashMap.put("sex", sex);
        }
        // Passing this as the callback means the reply updates this object's lastDate and reaches
        // its listener.
        ApiClient.instance.get("https://api.example/app/userOperation/queryNearbyList",
                hashMap, this);
    }

    @Override
    public void onSuccessData(ListMode<QueryUserMode> respData, int id) {
        ListMode listMode = (ListMode) respData;
        if (listMode == null || listMode.getList() == null)
            showToast("数据异常");
        else
            listener.onUserListLoaded(listMode.getList());
        // Set after the listener is called, so inside onUserListLoaded lastDate still holds the
        // previous value. A null reply sets it to null, while a reply with only a null list still
        // records its date.
        lastDate = listMode != null ? Long.valueOf(listMode.getLastDate()) : null;
    }

    public NearbyListCallback(Context context, UserListCallback userListCallback) {
        super(null, 0, null, 7);
        this.context = context;
        this.listener = userListCallback;
    }
}
