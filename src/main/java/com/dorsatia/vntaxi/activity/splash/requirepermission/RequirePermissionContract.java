/*
 * Declares the view and presenter roles for the permission dialog, whose presenter offers one
 * loading call.
 */
package com.dorsatia.vntaxi.activity.splash.requirepermission;

import com.dorsatia.vntaxi.core.BaseView;

public interface RequirePermissionContract {

    interface View extends BaseView {

    }

    interface Presenter {

        void loadData();
    }
}
