/*
 * Envelope whose data is a list of HistoryDetailsModal entries.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.HistoryDetailsModal;

import java.util.ArrayList;

public class HistoryDetailResponse extends BaseDataResponse<ArrayList<HistoryDetailsModal>> {
}
