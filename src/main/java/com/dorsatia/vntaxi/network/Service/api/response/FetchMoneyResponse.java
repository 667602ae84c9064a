/*
 * Envelope whose data is a list of Estimate objects.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.Estimate;

import java.util.ArrayList;

public class FetchMoneyResponse extends BaseDataResponse<ArrayList<Estimate>> {


}
