/*
 * Each getter returns an android.os.Build field unchanged; getDeviceProcessor returns
 * Build.HARDWARE.
 */
package com.baidu.idl.main.facesdk.statistic;

import android.os.Build;

/** Stand-in for the Baidu face SDK's DeviceInfoUtil (com.baidu.idl, not served): the device's build properties. */
public final class DeviceInfoUtil {
    private DeviceInfoUtil() {
    }

    @SuppressWarnings("deprecation")
    public static String getDeviceSerial() {
        return Build.SERIAL;
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getDeviceProduct() {
        return Build.PRODUCT;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceBoard() {
        return Build.BOARD;
    }

    public static String getDeviceDevice() {
        return Build.DEVICE;
    }

    public static String getDeviceProcessor() {
        return Build.HARDWARE;
    }
}
