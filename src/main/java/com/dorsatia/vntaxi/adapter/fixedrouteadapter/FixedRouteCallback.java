/*
 * Route-row callback that adds onRequest, fired with the row's tour on booking.
 */
package com.dorsatia.vntaxi.adapter.fixedrouteadapter;

import com.dorsatia.vntaxi.adapter.adapter.ItemClickCallback;
import com.dorsatia.vntaxi.models.Response.TourFixedModal;

public interface FixedRouteCallback extends ItemClickCallback<TourFixedModal> {
    void onRequest(TourFixedModal data);
}
