package com.amap.api.services.geocoder;

/** Stand-in for Amap search's forward geocode result; the app asks for no forward geocode, so none is made. */
public class GeocodeResult {
}
