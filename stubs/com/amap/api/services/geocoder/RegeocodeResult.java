// Stand-in for the AMap search SDK's RegeocodeResult: no reverse geocoding is asked for.
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
