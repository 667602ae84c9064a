/*
 * Envelope whose data is a single Estimate.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.Estimate;

public class FareResponse extends BaseDataResponse<Estimate> {
}
