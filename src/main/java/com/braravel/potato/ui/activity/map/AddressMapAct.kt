/*
 * Shows a map that centers on the device's location and lets the user confirm a point and its
 * address. initView sets up the map, hands actionMapMove to a MapLocationListener as its callback,
 * and asks the shared AmapLocationHelper for location permission. Location fixes arrive through
 * the EventBus handler on the main thread, which moves the camera and then calls actionMapMove.
 * actionMapMove is the one place that sets location and addressText and shows the save button.
 * onClick returns those values to the caller as the activity result.
 */
package com.braravel.potato.ui.activity.map

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.amap.api.location.AMapLocation
import com.amap.api.maps2d.AMap
import com.amap.api.maps2d.CameraUpdateFactory
import com.amap.api.maps2d.MapView
import com.amap.api.maps2d.model.CameraPosition
import com.amap.api.maps2d.model.LatLng
import com.braravel.potato.R
import app.ui.map.base.MapViewFragment
import app.location.AmapLocationHelper
import app.location.MapLocationListener
import app.util2.AppUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AddressMapAct: MapViewFragment(), View.OnClickListener {

    /**
     * Set from the map view in initView; the null-safe calls tolerate it being unset.
     */
    private var aMap: AMap? = null

    override fun initView() {
        setContentLayout(2131492933)
        setTitleLayout(2131493192)
        setGoBackView(findViewById(R.id.close_act_button))
        AppUtils.setSafeClickListener(findViewById(R.id.save_button), this)
        AppUtils.setSafeClickListener(findViewById(R.id.my_location), this)
        findViewById<TextView>(R.id.title_common_tv).text = "正在定位..."
        aMap = getMapView().map
        val uiSettings = aMap?.uiSettings
        uiSettings?.setZoomControlsEnabled(true)
        uiSettings?.setScaleControlsEnabled(false)
        // Passes actionMapMove as a callback, so the listener reports a point and address through
        // the same path that onEvent uses.
        MapLocationListener(getMapView().context, getMapView().map, ::actionMapMove)
        // The helper is created only on first use; later screens reuse the same instance.
        if (AmapLocationHelper.instance == null) {
            AmapLocationHelper.instance = AmapLocationHelper(this)
        }
        AmapLocationHelper.instance!!.requestLocationPermission(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(data: AMapLocation) {
        location = LatLng(data.latitude, data.longitude)
        addressText = data.address ?: ""
        // Zoom 17 with no tilt or bearing centers the camera closely on the fix before the address
        // text is updated.
        val cu = CameraUpdateFactory.newCameraPosition(CameraPosition(location, 17f, 0f, 0f))
        aMap?.moveCamera(cu)
        actionMapMove(LatLng(data.latitude, data.longitude), data.address ?: "")
    }

    override fun registerEventBus(): Boolean {
        return true
    }

    override fun getMapView() = findViewById<MapView>(R.id.mapview)

    /**
     * Stays null until the first fix or map move. While it is null, save finishes without setting
     * a result, so the caller gets the default canceled result.
     */
    private var location: LatLng? = null
    private var addressText: String = "暂无该位置信息"

    override fun onClick(v: View) {
        when (v.id) {
            R.id.save_button -> {
                if (location != null) {
                    Intent().apply {
                        putExtra("LATITUDE", location!!.latitude)
                        putExtra("LONGITUDE", location!!.longitude)
                        putExtra("CONTENT", addressText)
                        setResult(RESULT_OK, this)
                    }
                }
                finish()
            }
            R.id.my_location -> {
                // Locates again; the fix comes back through onEvent.
                AmapLocationHelper.instance?.requestLocationPermission(this)
            }
        }
    }

    companion object {
        const val defaultIndex = 0
    }

    fun actionMapMove(address: LatLng, content: String) {
        location = address
        addressText = content
        findViewById<TextView>(R.id.marker_address).text = addressText
        findViewById<TextView>(R.id.title_common_tv).text = "地图定位"
        findViewById<TextView>(R.id.save_button).visibility = View.VISIBLE
    }

    override fun statusBarView(): View {
        return getTitleView()
    }
}
