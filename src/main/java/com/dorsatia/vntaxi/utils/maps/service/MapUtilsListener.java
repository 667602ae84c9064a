/*
 * Callback contract that hands back an address string together with an OK or FAILED result.
 */
package com.dorsatia.vntaxi.utils.maps.service;

public class MapUtilsListener {

    public enum Result {RESULT_OK,RESULT_FAILED}

    public interface OnReserveGeolocation {
        public void onAddressResult(Result result, String address);
    }
}
