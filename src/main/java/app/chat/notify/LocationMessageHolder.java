/*
 * Binds a chat item that carries a location attachment to one of two embedded 2D map views and its
 * address text. The holder keeps the saved-state bundle it was built with and the set of map views
 * it has already created. On each bind with a LocationAttachment, the map view is created once if
 * new, the address is written and the camera is moved to the attachment's coordinates.
 */
package app.chat.notify;

import android.os.Bundle;
import android.view.View;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.LatLng;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashSet;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class LocationMessageHolder extends ImMsgViewHolder {

    /**
     * Bundle given to MapView.onCreate the first time each map view is bound; it may be null.
     */
    public final Bundle savedState;

    /**
     * Records the map views already passed to onCreate, so rebinding the same holder does not
     * create a map twice.
     */
    private final Set<MapView> createdMapViews = new HashSet<>();

    public LocationMessageHolder(TeamNotificationAdapter teamNotificationAdapter, View view, Bundle bundle) {
        super(teamNotificationAdapter, view, 2131493079, 2131493080);
        this.savedState = bundle;
    }

    @Override
    public void bind(IMMessage message) {
        super.bind(message);
        // True when the session id differs from the sender account, which picks the second of the
        // two map view ids. For a null message both sides are null, so it is false.
        boolean isOutgoing = !Intrinsics.areEqual(message != null ? message.getSessionId() : null, message != null ? message.getFromAccount() : null);
        MsgAttachment attachment = message != null ? message.getAttachment() : null;
        MapView mapView = (MapView) findView(isOutgoing ? 2131297358 : 2131297241);
        if (attachment instanceof LocationAttachment) {
            // Set.add returns false for a view already recorded, which limits onCreate to the
            // first bind of each MapView.
            if (mapView != null && createdMapViews.add(mapView)) {
                // The saved-state bundle from construction is passed to the map view on its
                // first bind.
                mapView.onCreate(this.savedState);
            }
            LocationAttachment locationAttachment = (LocationAttachment) attachment;
            // The address is written to both text ids whatever the direction, so whichever one is
            // in the inflated layout gets it.
            setText(2131297359, locationAttachment.getAddress());
            setText(2131297242, locationAttachment.getAddress());
            AMap map = mapView != null ? mapView.getMap() : null;
            UiSettings settings = map != null ? map.getUiSettings() : null;
            if (settings != null) {
                // Zoom buttons are turned off before the camera moves to the location at zoom
                // level 12.
                settings.setZoomControlsEnabled(false);
            }
            if (map != null) {
                LatLng latLng = new LatLng(locationAttachment.getLatitude(), locationAttachment.getLongitude());
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12.0f));
            }
        }
    }
}
