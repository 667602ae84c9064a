/*
 * Envelope subclass that adds nothing to the base fields.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class UpdateProfileResponse extends BaseDataResponse {
}
