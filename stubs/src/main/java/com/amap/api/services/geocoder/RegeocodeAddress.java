package com.amap.api.services.geocoder;

/** Stand-in for Amap search's address found for a point by a reverse geocode. */
public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
