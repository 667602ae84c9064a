/*
 * Thin presenter for the map screen whose only work is forwarding a camera target to the view. The
 * view must be set before cameraMove is called.
 */
package com.dorsatia.vntaxi.fragment.search.find_location;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.core.BasePresenter;

public class FindLocationPresenter extends BasePresenter<FindLocationContract.View> implements FindLocationContract.Presenter {

    FindLocationPresenter(Context context) {
        super(context);
    }

    void cameraMove(LatLng latLng) {
        getView().moveCurrentPosition(latLng);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {

    }
}
