/*
 * Defines the contract between the address search screen and its presenter. The presenter drives
 * every method of View, while Presenter declares nothing.
 */
package com.dorsatia.vntaxi.fragment.search;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public interface SearchAddressContract {

    interface View extends BaseView {

        void setPlaceAdapter(PlaceAdapter adapter);

        void responseBookmark(ArrayList<Address> bookmarks);

        void responseRecent(ArrayList<Address> recentAddress);

        void returnMainActivity(String address, LatLng position);

        void setHomeAddressView(String address);

        void setWorkAddressView(String address);

        /**
         * Receives android.view.View.VISIBLE when the query is empty and View.GONE otherwise.
         */
        void setHomeWorkVisible(int visible);

        void showLoadingView();
        void hideLoadingView();

        /**
         * The address is null when no home entry is stored. openEditWork follows the same rule.
         */
        void openEditHome(Address address);
        void openEditWork(Address address);

    }

    interface Presenter {

    }

}
