/*
 * Envelope whose data is a list of Province records.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.Province;

import java.util.ArrayList;

public class GeoProvinceResponse extends BaseDataResponse<ArrayList<Province>> {
}
