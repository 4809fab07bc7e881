/*
 * Shows a bottom sheet of three map apps. A tap hands the stored destination to the chosen app as
 * a driving-navigation request, or, when that app is not installed, posts a notice and opens its
 * app-store page instead. The caller fills latitude and longitude before the tap. The Baidu choice
 * first shifts them into Baidu's coordinate system and writes the result back. Each handled tap
 * ends by dismissing the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.braravel.potato.R;

import app.helper.ChatHelper;
import app.ui.dialog.BaseDialog;
import app.util.text.AppHelpers;
import app.util2.AppUtils;

import java.net.URISyntaxException;


/**
 * @desc: 第三方导航弹窗
 */
public final class MapNavDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Destination in decimal degrees, set by the caller; the Baidu branch overwrites both with the
     * shifted pair.
     */
    public double latitude;
    public double longitude;

    public MapNavDialog(Context context) {
        super(context);
    }

    @Override
    public int getGravity() {
        // 80 is Gravity.BOTTOM; with a width ratio of 1.0 the sheet spans the screen width.
        return 80;
    }

    @Override
    public double getWidthRatio() {
        return 1.0d;
    }

    @Override
    public int getLayoutId() {
        return 2131492978;
    }

    @Override
    public void initViews() {
        // All three rows share this dialog as click listener and are told apart by view id in
        // onClick.
        TextView tencentMap = findViewById(R.id.tencent_map);
        AppUtils.setSafeClickListener(tencentMap, this);
        TextView gaoDeMap = findViewById(R.id.gao_de_map);
        AppUtils.setSafeClickListener(gaoDeMap, this);
        TextView baiduMap = findViewById(R.id.baidu_map);
        AppUtils.setSafeClickListener(baiduMap, this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.baidu_map: {
                double lat_b, lon_b;
                double lat_g = latitude, lon_g = longitude;
                double pi = Math.PI * 3000.0 / 180.0;
                // shift the coordinates into Baidu's coordinate system
                double z = Math.sqrt(lon_g * lon_g + lat_g * lat_g) + 0.00002 * Math.sin(lon_g * pi);
                double theta = Math.atan2(lon_g, lat_g) + 0.000003 * Math.cos(lat_g * pi);
                // With latitude and longitude both 0, z is 0 and theta is 0.000003, so the result
                // is latitude 0.0065 and longitude 0.006.
                lat_b = z * Math.cos(theta) + 0.0065;
                lon_b = z * Math.sin(theta) + 0.006;
                // The fields are replaced here, so the intent below and any later read see the
                // shifted values.
                latitude = lat_b;
                longitude = lon_b;
                if (ChatHelper.isPackageInstalled(getContext(), "com.baidu.BaiduMap")) {
                    try {
                        // Intent.getIntent parses an intent: URI that names the Baidu package, so
                        // the request goes to that app; a URISyntaxException is swallowed and
                        // nothing opens.
                        Intent intent = Intent.getIntent("intent://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:我的目的地&mode=driving&region=&src=#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        getContext().startActivity(intent);
                    } catch (URISyntaxException e) {

                    }
                } else {
                    Context context = getContext();
                    if (context != null && !TextUtils.isEmpty("您尚未安装百度地图")) {
                        AppHelpers.postContextTask(context, "您尚未安装百度地图", 0, new Handler(Looper.getMainLooper()));
                    }
                    // Falls back to the store listing for the package through a market: URI.
                    Uri uri = Uri.parse("market://details?id=" + "com.baidu.BaiduMap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    getContext().startActivity(intent);
                }
                break;
            }
            case R.id.gao_de_map: {
                if (ChatHelper.isPackageInstalled(getContext(), "com.autonavi.minimap")) {
                    try {
                        // Amap receives the stored coordinates without any shift.
                        Intent intent = Intent.getIntent("androidamap://navi?sourceApplication=&poiname=&lat=" + latitude + "&lon=" + longitude + "&dev=0");
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        getContext().startActivity(intent);
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }
                } else {
                    Context context = getContext();
                    if (context != null && !TextUtils.isEmpty("您尚未安装高德地图")) {
                        AppHelpers.postContextTask(context, "您尚未安装高德地图", 0, new Handler(Looper.getMainLooper()));
                    }
                    Uri uri = Uri.parse("market://details?id=" + "com.autonavi.minimap");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    getContext().startActivity(intent);
                }
                break;
            }
            case R.id.tencent_map: {
                // Both branches only pick the URI, and a single intent below launches either the
                // route plan or the store page.
                Uri rUri = null;
                if (ChatHelper.isPackageInstalled(getContext(), "com.tencent.map")) {
                    //腾讯地图路径规划
                    rUri = Uri.parse(new StringBuilder("qqmap://map/routeplan")
                            .append("?referer=&type=drive")
                            //终点
                            .append("&from=&to=&tocoord=")
                            .append(latitude).append(',').append(longitude)
                            .append("&policy=0")
                            .toString());
                } else {
                    Context context = getContext();
                    if (context != null && !TextUtils.isEmpty("您尚未安装腾讯地图")) {
                        AppHelpers.postContextTask(context, "您尚未安装腾讯地图", 0, new Handler(Looper.getMainLooper()));
                    }
                    rUri = Uri.parse("market://details?id=" + "com.tencent.map");
                }

                // rUri is never null here, since each branch assigns it.
                Intent rIntent = new Intent(Intent.ACTION_VIEW, rUri);
                rIntent.setAction(Intent.ACTION_VIEW);
                rIntent.addCategory(Intent.CATEGORY_DEFAULT);
                getContext().startActivity(rIntent);
                break;
            }
        }
        // Reached after any handled or unmatched id, so the sheet closes once the launch has been
        // started.
        dismiss();
    }
}
