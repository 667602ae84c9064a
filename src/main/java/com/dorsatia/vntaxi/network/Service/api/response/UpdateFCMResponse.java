/*
 * Response type with no fields, so an instance carries no data.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

public class UpdateFCMResponse {
}
