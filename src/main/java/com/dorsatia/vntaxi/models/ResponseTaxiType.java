/*
 * Binds ResponseData to RequestTypeAdapter.TypeModal items for taxi types.
 */
package com.dorsatia.vntaxi.models;

import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;

public class ResponseTaxiType extends ResponseData<RequestTypeAdapter.TypeModal> {
}
