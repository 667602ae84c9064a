/*
 * Declares the callbacks through which the saved-address presenter drives its screen: filling the
 * recent and favourite lists, showing the stored home and work text, opening child screens and
 * returning a chosen address. SavedAddressFragment implements View and calls the presenter, which
 * calls back only through these methods.
 */
package com.dorsatia.vntaxi.fragment.search.savedaddress;

import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Address;

public interface SavedAddressContract {
    interface View extends BaseView {
        void setUpAdapter(RecentAddressAdapter recentAdapter, FavouriteAddressAdapter favouriteAdapter);

        void showLoadingView();

        void hideLoadingView();

        /**
         * The code is HomeWorkAddress.TYPE_HOME or TYPE_WORK; any other value opens nothing.
         */
        void openSearchAddress(int code);

        void setHomeAddressView(String address);

        void setWorkAddressView(String address);

        /**
         * The fragment puts the address in its host activity's result under the key "address" and
         * finishes that activity.
         */
        void returnResult(Address address);

        void setFavouriteVisible(boolean visible);

        void setRecentVisible(boolean visible);

        void openFavouriteActivity();

        void openRecentActivity();

        void reloadData();

        void setHomeWorkVisible(int homeWorkVisible);

        void setPlaceAdapter(PlaceAdapter adapter);

        void openEditWork(Address value);
    }

    /**
     * Declares no methods; the presenter class extends BasePresenter typed on View instead of
     * implementing this interface.
     */
    interface Presenter {

    }
}
