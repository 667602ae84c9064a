/*
 * Envelope whose data is a list of HistoryTrip records.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.HistoryTrip;

import java.util.ArrayList;

public class ListHistoryResponse extends BaseDataResponse<ArrayList<HistoryTrip>> {
}
