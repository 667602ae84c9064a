/*
 * Binds ResponseData to HistoryTrip items for trip history responses.
 */
package com.dorsatia.vntaxi.models;

public class ResponseHistoryTrip extends ResponseData<HistoryTrip> {
}
