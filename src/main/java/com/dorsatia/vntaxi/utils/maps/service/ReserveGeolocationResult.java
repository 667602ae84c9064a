/*
 * Plain model whose public fields mirror the geocode JSON keys status, results and
 * formatted_address.
 */
package com.dorsatia.vntaxi.utils.maps.service;

import java.util.ArrayList;

public class ReserveGeolocationResult {
    public ArrayList<Address> results;
    public String status;

    public class Address {
        public String formatted_address;
    }
}
