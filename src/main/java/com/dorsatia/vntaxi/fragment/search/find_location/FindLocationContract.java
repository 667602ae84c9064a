/*
 * Declares what FindLocationPresenter may ask of the map screen: camera moves, the wait state and
 * hiding the keyboard. Presenter is empty.
 */
package com.dorsatia.vntaxi.fragment.search.find_location;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.core.BaseView;

public interface FindLocationContract {

    interface View extends BaseView {
        void moveCurrentPosition(LatLng latLng);
        void showWaitLoading();
        void hideWaitLoading();
        void hideSoftKey();
    }

    interface Presenter {

    }


}
