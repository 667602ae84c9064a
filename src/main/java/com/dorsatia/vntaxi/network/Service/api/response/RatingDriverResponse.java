package com.dorsatia.vntaxi.network.Service.api.response;

/**
 * Response type with no fields, so an instance carries no data.
 */
public class RatingDriverResponse {
}
