// Stand-in for the AMap search SDK (com.amap.api.services.geocoder.GeocodeResult): a forward-geocoding
// answer. The app starts no forward geocoding, so none is ever made.
package com.amap.api.services.geocoder;

public class GeocodeResult {
    private GeocodeResult() {
    }
}
