package app.map.core.info.sdk;

/**
 * Describes the calling SDK to the Amap privacy calls. The served Amap jars build their own
 * description inside their public privacy API, so nothing here is read.
 */
public final class MapSdkInfo {

    private MapSdkInfo() {
    }

    public static MapSdkInfo create(boolean flag) {
        return new MapSdkInfo();
    }
}
