package com.amap.api.services.geocoder;

/** Stand-in for Amap search's reverse geocode result: the address found, or null where none is known. */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
