package app.map.core.settings.privacy;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;

import app.map.core.info.sdk.MapSdkInfo;

/**
 * Privacy consent for Amap. The search and location jars each keep their own consent state, so
 * every call hands the same answer to both; until then their clients refuse to start.
 */
public final class MapPrivacySettings {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow, MapSdkInfo info) {
        ServiceSettings.updatePrivacyShow(context, isContains, isShow);
        AMapLocationClient.updatePrivacyShow(context, isContains, isShow);
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree, MapSdkInfo info) {
        ServiceSettings.updatePrivacyAgree(context, isAgree);
        AMapLocationClient.updatePrivacyAgree(context, isAgree);
    }
}
