/*
 * Envelope whose data is a list of UserInfo records.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import com.dorsatia.vntaxi.models.UserInfo;

import java.util.ArrayList;

public class GetProfileResponse extends BaseDataResponse<ArrayList<UserInfo>> {
}
