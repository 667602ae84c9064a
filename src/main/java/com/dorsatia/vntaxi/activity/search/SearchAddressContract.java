/*
 * Empty view and presenter interfaces for the search screen; the view side only inherits BaseView.
 */
package com.dorsatia.vntaxi.activity.search;

import com.dorsatia.vntaxi.core.BaseView;

public interface SearchAddressContract {
    interface View extends BaseView{

    }
    interface Presenter{

    }
}
