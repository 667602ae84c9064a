/*
 * Declares the calls between the recent-address screen and its presenter: the view receives the
 * list adapter and a chosen address, and the presenter loads the data.
 */
package com.dorsatia.vntaxi.activity.recent;

import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Address;

public interface RecentAddressActivityContract {
    interface View extends BaseView {
        void setRecentAdapter(RecentAddressAdapter mAdapter);
        void returnResult(Address address);
    }
    interface Presenter {
        void loadRecentAddress();
    }
}
