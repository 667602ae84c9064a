/*
 * Envelope whose data is a list of RequestTypeAdapter.TypeModal entries.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;

import java.util.ArrayList;

public class GetRequestTypeResponse extends BaseDataResponse<ArrayList<RequestTypeAdapter.TypeModal>> {
}
