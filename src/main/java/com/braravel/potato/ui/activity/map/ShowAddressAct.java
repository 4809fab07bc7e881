/*
 * Shows one point from the intent's LATITUDE and LONGITUDE extras on an AMap 2D map, centred at
 * zoom 17 under a marker whose icon is an inflated layout, carrying the TITLE extra, drawn into a
 * bitmap. initView stores the map, a MapNavDialog and both coordinates in fields. onClick, wired
 * to save_button, later reads those fields to show the dialog and hand it the point.
 */
package com.braravel.potato.ui.activity.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.braravel.potato.R;

import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.MapNavDialog;
import app.ui.map.base.MapViewFragment;
import app.util2.AppUtils;

public final class ShowAddressAct extends MapViewFragment implements View.OnClickListener {
    public AMap map = null;
    public MapNavDialog navigateDialog = null;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    /**
     * Lookup cache keyed by view id, shared by every _$_findCachedViewById call in this screen.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Returns the cached view, or falls back to findViewById and caches only a non-null result, so
     * an absent id is searched again on each call and yields null.
     */
    public View _$_findCachedViewById(int i) {
        Map<Integer, View> map = this.viewCache;
        View view = map.get(Integer.valueOf(i));
        if (view == null) {
            View findViewById = findViewById(i);
            if (findViewById != null) {
                map.put(Integer.valueOf(i), findViewById);
                view = findViewById;
            } else {
                view = null;
            }
        }
        return view;
    }

    @Override
    public MapView getMapView() {
        MapView mapview = (MapView) _$_findCachedViewById(R.id.mapview);
        return mapview;
    }

    @Override
    public View statusBarView() {
        return getTitleView();
    }

    public ShowAddressAct() {
        super();
    }

    @Override
    public void initView() {
        // The content and title layouts are set before any lookup below; a lookup made earlier
        // would return null and would not be cached.
        setContentLayout(2131492933);
        setTitleLayout(2131493192);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) _$_findCachedViewById(R.id.save_button)).setText("去这里");
        TextView textView = (TextView) _$_findCachedViewById(R.id.save_button);
        AppUtils.setSafeClickListener(textView, this);
        ((ImageView) _$_findCachedViewById(R.id.location_pin)).setVisibility(8);
        ((LinearLayout) _$_findCachedViewById(R.id.location_info)).setVisibility(8);
        // Created here, so onClick's null check passes once initView has run.
        this.navigateDialog = new MapNavDialog(this);
        this.map = ((MapView) _$_findCachedViewById(R.id.mapview)).getMap();
        AMap amap = this.map;
        // UiSettings is read only when getMap() returned a map; zoom controls are switched on and
        // scale controls off.
        UiSettings uiSettings = amap != null ? amap.getUiSettings() : null;
        if (uiSettings != null) {
            uiSettings.setZoomControlsEnabled(true);
        }
        if (uiSettings != null) {
            uiSettings.setScaleControlsEnabled(false);
        }
        // A missing extra defaults to 0.0, so an intent without coordinates centres the map and
        // marker on (0.0, 0.0).
        this.latitude = getIntent().getDoubleExtra("LATITUDE", 0.0d);
        this.longitude = getIntent().getDoubleExtra("LONGITUDE", 0.0d);
        LatLng latLng = new LatLng(this.latitude, this.longitude);
        // CameraPosition arguments are target, zoom 17, tilt 0 and bearing 0, so the view is flat
        // and north-up.
        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17.0f, 0.0f, 0.0f));
        AMap cameraMap = this.map;
        if (cameraMap != null) {
            cameraMap.moveCamera(cameraUpdate);
        }
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        // Render the title view into a bitmap that serves as the marker icon
        View inflate = LayoutInflater.from(this).inflate(2131493165, (ViewGroup) null);
        ((TextView) inflate.findViewById(2131296968)).setText(getIntent().getStringExtra("TITLE"));
        // Measure spec mode 0 is UNSPECIFIED, so the view reports its natural size. layout() then
        // gives it that size so draw() paints it, and Bitmap.createBitmap throws if either
        // measured side is 0.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        inflate.draw(canvas);
        canvas.save();
        // The bitmap holds the layout exactly as drawn, with the TITLE text included.
        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(createBitmap);
        // icon() clears the icon list before the add, so the marker carries exactly one icon.
        markerOptions.icon(bitmapDescriptor);
        // When getMap() gave null, both the camera move and the marker are skipped.
        AMap markerMap = this.map;
        if (markerMap != null) {
            markerMap.addMarker(markerOptions);
        }
    }

    @Override
    public void onClick(View view) {
        // Does nothing if the dialog is null; otherwise the dialog receives the latitude and
        // longitude read from the intent in initView.
        MapNavDialog mapNavDialog = this.navigateDialog;
        if (mapNavDialog != null) {
            double lat = this.latitude;
            double lng = this.longitude;
            mapNavDialog.show();
            mapNavDialog.latitude = lat;
            mapNavDialog.longitude = lng;
        }
    }
}
