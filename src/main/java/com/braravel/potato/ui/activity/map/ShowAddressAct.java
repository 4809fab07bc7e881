package com.braravel.potato.ui.activity.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps2d.MapView;
import com.braravel.potato.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.dialog.MapNavDialog;
import app.ui.map.base.MapViewFragment;
import app.util2.AppUtils;
import l.b.a.d.j1;
import l.b.a.d.y;
import l.b.a.d.z0;
import l.b.a.e.d;
import l.b.a.e.g;
import l.b.a.e.h.b;
import l.b.a.e.h.e;

/**
 * Shows one place passed in through the LATITUDE, LONGITUDE and TITLE extras: the camera is moved
 * to it, a marker is drawn there, and the save button opens the navigation dialog for it.
 */
public final class ShowAddressAct extends MapViewFragment implements View.OnClickListener {
    public l.b.a.e.a map = null;
    public MapNavDialog navigateDialog = null;
    public double latitude = 0.0d;
    public double longitude = 0.0d;
    public Map<Integer, View> viewCache = new LinkedHashMap();

    /**
     * Only views that were found get cached, so an id missing from the layout returns null and is
     * looked up again on every call.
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
        setContentLayout(2131492933);
        setTitleLayout(2131493192);
        setGoBackView((ImageView) _$_findCachedViewById(R.id.close_act_button));
        ((TextView) _$_findCachedViewById(R.id.title_common_tv)).setText(getIntent().getStringExtra("TITLE"));
        ((TextView) _$_findCachedViewById(R.id.save_button)).setText("去这里");
        TextView textView = (TextView) _$_findCachedViewById(R.id.save_button);
        AppUtils.setSafeClickListener(textView, this);
        ((ImageView) _$_findCachedViewById(R.id.location_pin)).setVisibility(8);
        ((LinearLayout) _$_findCachedViewById(R.id.location_info)).setVisibility(8);
        this.navigateDialog = new MapNavDialog(this);
        this.map = ((MapView) _$_findCachedViewById(R.id.mapview)).getMap();
        l.b.a.e.a amap = this.map;
        g uiSettings = amap != null ? amap.a() : null;
        if (uiSettings != null) {
            uiSettings.b(true);
        }
        if (uiSettings != null) {
            uiSettings.a(false);
        }
        // A missing extra falls back to 0.0, so the camera and the marker then sit at latitude 0,
        // longitude 0.
        this.latitude = getIntent().getDoubleExtra("LATITUDE", 0.0d);
        this.longitude = getIntent().getDoubleExtra("LONGITUDE", 0.0d);
        e latLng = new e(this.latitude, this.longitude);
        d cameraUpdate = j1.T(new l.b.a.e.h.c(latLng, 17.0f, 0.0f, 0.0f));
        l.b.a.e.a cameraMap = this.map;
        if (cameraMap != null) {
            cameraMap.b(cameraUpdate);
        }
        l.b.a.e.h.g markerOptions = new l.b.a.e.h.g();
        markerOptions.a = latLng;
        markerOptions.f = false;
        // Render the title view into a bitmap that serves as the marker icon
        View inflate = LayoutInflater.from(this).inflate(2131493165, (ViewGroup) null);
        ((TextView) inflate.findViewById(2131296968)).setText(getIntent().getStringExtra("TITLE"));
        // A spec of (0, 0) is UNSPECIFIED, so the label takes its natural size. layout() must
        // follow measure() before draw(), or the view paints at zero size. If both measured sizes
        // are 0, createBitmap throws.
        inflate.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
        int measuredWidth = inflate.getMeasuredWidth();
        int measuredHeight = inflate.getMeasuredHeight();
        inflate.layout(0, 0, inflate.getMeasuredWidth(), inflate.getMeasuredHeight());
        Bitmap createBitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        inflate.draw(canvas);
        canvas.save();
        l.b.a.e.h.a bitmapDescriptor = b.b(createBitmap);
        // The icon list is cleared before the add, so the marker carries exactly one icon. A
        // failure here is swallowed and the marker is still added.
        try {
            if (markerOptions.k == null) {
                markerOptions.k = new ArrayList<>();
            }
            markerOptions.k.clear();
            markerOptions.k.add(bitmapDescriptor);
        } catch (Throwable unused) {
        }
        // When getMap() gave null, both the camera move and the marker are skipped. An add failure
        // goes to z0.f and is not rethrown, so initView still completes.
        l.b.a.e.a markerMap = this.map;
        if (markerMap != null) {
            try {
                ((y) markerMap.a).o(markerOptions);
            } catch (Throwable th) {
                z0.f(th, "AMap", "addMarker");
            }
        }
    }

    /**
     * Nothing happens before initView has created the dialog. The coordinates are copied into it
     * on every click, after show().
     */
    @Override
    public void onClick(View view) {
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
