package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for Amap's location: an Android Location with an error code and the place found for it
 * (the getters the app and the served 2D map call).
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    // A place name that is not known reads "", as Amap's does, never null.
    private String city = "";
    private String cityCode = "";
    private String address = "";
    private String province = "";
    private String district = "";
    private String country = "";
    private String road = "";
    private String adCode = "";

    public AMapLocation(String provider) {
        super(provider);
    }

    public AMapLocation(Location location) {
        super(location);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getDistrict() {
        return district;
    }

    public String getCountry() {
        return country;
    }

    public String getRoad() {
        return road;
    }

    public String getAdCode() {
        return adCode;
    }

    /** 1 is Amap's GPS fix; the stand-in's fixes all come from the device. */
    public int getLocationType() {
        return 1;
    }

    public String getLocationDetail() {
        return errorInfo;
    }
}
