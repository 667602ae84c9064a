/*
 * Envelope whose data is a list of Support entries.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.Support;

import java.util.ArrayList;

public class SupportResponse extends BaseDataResponse<ArrayList<Support>> {
}
