/*
 * Presenter for the permission dialog. It only passes the context to its base class, and loadData
 * does nothing.
 */
package com.dorsatia.vntaxi.activity.splash.requirepermission;

import android.content.Context;

import com.dorsatia.vntaxi.core.BasePresenter;

public class RequirePermissionPresenter extends
        BasePresenter<RequirePermissionContract.View> implements
        RequirePermissionContract.Presenter {


    public RequirePermissionPresenter(Context context) {
        super(context);
    }

    @Override
    public void loadData() {

    }
}
