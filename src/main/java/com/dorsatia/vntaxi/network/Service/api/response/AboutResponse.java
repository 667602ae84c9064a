/*
 * Response envelope whose data payload is a list of About records.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.About;

import java.util.ArrayList;

public class AboutResponse extends BaseDataResponse<ArrayList<About>> {
}
