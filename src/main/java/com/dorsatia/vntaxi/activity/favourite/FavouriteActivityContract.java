/*
 * Defines the two sides of the favourites screen: the view takes the list adapter and hands back a
 * chosen address, and the presenter reloads the list.
 */
package com.dorsatia.vntaxi.activity.favourite;

import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Address;

public interface FavouriteActivityContract {

    interface View extends BaseView {

        void setFavouriteAdapter(FavouriteAddressAdapter adapter);

        void returnResult(Address address);
    }

    interface Presenter {
        void loadFavourites();
    }
}
