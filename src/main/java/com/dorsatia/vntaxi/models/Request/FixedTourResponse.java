/*
 * Binds the generic ResponseData wrapper to TourFixedModal items and adds no members.
 */
package com.dorsatia.vntaxi.models.Request;

import com.dorsatia.vntaxi.models.Response.TourFixedModal;
import com.dorsatia.vntaxi.models.ResponseData;

public class FixedTourResponse extends ResponseData<TourFixedModal> {
}
