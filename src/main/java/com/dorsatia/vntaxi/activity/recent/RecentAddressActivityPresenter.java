/*
 * Holds the recent-address list and its adapter for the recent-address screen. The constructor
 * builds the adapter over an empty list and routes row clicks back to the view. initialize then
 * hands the adapter to the view and loads the stored recents, so a view must be attached before
 * initialize runs.
 */
package com.dorsatia.vntaxi.activity.recent;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.databaseHelper.RecentAddress;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class RecentAddressActivityPresenter extends BasePresenter<RecentAddressActivityContract.View> implements RecentAddressActivityContract.Presenter {
    private ArrayList<Address> mRecentAddress = new ArrayList<>();
    RecentAddressAdapter mAdapter;

    public RecentAddressActivityPresenter(Context mContext) {
        super(mContext);
        // The trailing false is passed to the adapter as it stands.
        mAdapter = new RecentAddressAdapter(mContext, mRecentAddress,false);
        mAdapter.setRecentAddressListener(new RecentAddressAdapter.RecentAddressListener() {
            @Override
            public void onItemAddressClick(Address item) {
                // Clicking a row ends the flow, because the view returns the item as the activity
                // result.
                getView().returnResult(item);
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        getView().setRecentAdapter(mAdapter);
        loadRecentAddress();
    }

    @Override
    public void loadRecentAddress() {
        // The list reference is replaced rather than filled in place, so the adapter only sees the
        // new data through updateData.
        mRecentAddress = RecentAddress.getAllRecent();
        mAdapter.updateData(mRecentAddress);
    }
}
