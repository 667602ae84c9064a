/*
 * Pairs the address search view, which shows suggestions, toggles a loading state and hands back a
 * chosen address, with a presenter that declares no methods.
 */
package com.dorsatia.vntaxi.fragment.search.searchaddress;

import com.dorsatia.vntaxi.adapter.SearchAddressAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Address;

public interface SearchAddressFragmentContract {
    interface View extends BaseView {
        void setPlaceAdapter(SearchAddressAdapter adapter);

        void completeSearch();

        void beginSearch();
        void returnResult(Address address);
    }

    interface Presenter {
    }
}
