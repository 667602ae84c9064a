/*
 * Builds the recent and favourite adapters once in initialize and hands them to the view. After
 * that, requestRecent and requestBookmark refill them from the local tables. Home and work taps
 * either return the stored slot or ask the view to open a search. The search result comes back
 * from the fragment into onLocationResultFor, which writes it to the slot. Nothing here redraws
 * the home or work text after saving; the fragment's next onResume does that through
 * setAddressHomeWorkIfExist.
 */
package com.dorsatia.vntaxi.fragment.search.savedaddress;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.databaseHelper.HomeWorkAddress;
import com.dorsatia.vntaxi.databaseHelper.RecentAddress;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

/**
 * Loads saved addresses from local tables and routes taps to the view; slots are
 * HomeWorkAddress.TYPE_HOME and TYPE_WORK throughout.
 */
public class SavedAddressFragmentPresenter extends BasePresenter<SavedAddressContract.View> {
    RecentAddressAdapter mRecentAdapter;
    FavouriteAddressAdapter mFavouriteAdapter;
    private final Context mContext;
    /**
     * Empty until the first request. Each request replaces this reference rather than filling the
     * list, and gives the new list to the adapter through updateData.
     */
    private ArrayList<Address> mRecentArr = new ArrayList<>();
    private ArrayList<Address> mFavouriteArr = new ArrayList<>();

    public SavedAddressFragmentPresenter(Context context) {
        super(context);
        this.mContext = context;
        MainApp.component().inject(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mRecentAdapter = new RecentAddressAdapter(mContext, mRecentArr, true);
        mFavouriteAdapter = new FavouriteAddressAdapter(mContext, mFavouriteArr, true);
        mRecentAdapter.setRecentAddressListener(new RecentAddressAdapter.RecentAddressListener() {
            @Override
            public void onItemAddressClick(Address address) {
                getView().returnResult(address);
            }

            @Override
            public void onMoreClick() {
                getView().openRecentActivity();
            }
        });
        mFavouriteAdapter.setFavouriteListener(new FavouriteAddressAdapter.FavouriteAddressListener() {
            @Override
            public void onItemAddressClick(Address address) {
                getView().returnResult(address);
            }

            @Override
            public void onMoreClick() {
                getView().openFavouriteActivity();
            }

            @Override
            public void onFavouriteClick(Address address, boolean isFavourite) {
            }
        });
        getView().setUpAdapter(mRecentAdapter, mFavouriteAdapter);
    }

    public void requestBookmark() {
        mFavouriteArr = FavouriteTable.getFourBookmark();
        // Hidden while empty, shown again when a reload (after a star in the search) finds some.
        getView().setFavouriteVisible(mFavouriteArr.size() > 0);
        mFavouriteAdapter.updateData(mFavouriteArr);
    }

    void requestRecent() {
        mRecentArr = RecentAddress.getFourRecent();
        // With no recent entries, the section is hidden; the adapter is still given the empty
        // list.
        if (mRecentArr.size() <= 0) {
            getView().setRecentVisible(false);
        }
        mRecentAdapter.updateData(mRecentArr);
    }

    void setAddressHomeWorkIfExist() {
        // Each slot is checked on its own; a slot with no stored value leaves its TextView as it
        // was.
        if (HomeWorkAddress.isExist(HomeWorkAddress.TYPE_HOME)) {
            getView().setHomeAddressView(HomeWorkAddress.getValue(HomeWorkAddress.TYPE_HOME).getAddress());
        }
        if (HomeWorkAddress.isExist(HomeWorkAddress.TYPE_WORK)) {
            getView().setWorkAddressView(HomeWorkAddress.getValue(HomeWorkAddress.TYPE_WORK).getAddress());
        }
    }

    void onHomeClick() {
        if (HomeWorkAddress.isExist(HomeWorkAddress.TYPE_HOME)) {
            Address address = HomeWorkAddress.getValue(HomeWorkAddress.TYPE_HOME);
            // Returns a new Address built from the stored position, with the stored text in both
            // text arguments and an empty last argument.
            getView().returnResult(new Address(address.getPosition(), address.getAddress(), address.getAddress(), ""));
        } else {
            getView().openSearchAddress(HomeWorkAddress.TYPE_HOME);
        }
    }

    void onWorkClick() {
        if (HomeWorkAddress.isExist(HomeWorkAddress.TYPE_WORK)) {
            Address address = HomeWorkAddress.getValue(HomeWorkAddress.TYPE_WORK);
            getView().returnResult(new Address(address.getPosition(), address.getAddress(), address.getAddress(), ""));
            getView().returnResult(address);
        } else {
            getView().openSearchAddress(HomeWorkAddress.TYPE_WORK);
        }
    }

    void onEditHome() {
        // Opens the search whether or not a home address is stored; the fragment maps the slot to
        // its request code.
        getView().openSearchAddress(HomeWorkAddress.TYPE_HOME);
    }

    void onEditWork() {
        getView().openSearchAddress(HomeWorkAddress.TYPE_WORK);
    }

    /**
     * Any type other than TYPE_HOME or TYPE_WORK writes nothing. The position must be non-null,
     * because its latitude and longitude are read. For example, TYPE_WORK with a LatLng of (10.5,
     * 106.7) stores that text with 10.5 and 106.7 in the work slot.
     */
    public void onLocationResultFor(int type, String address, LatLng position) {
        if (type == HomeWorkAddress.TYPE_HOME) {
            HomeWorkAddress.update(HomeWorkAddress.TYPE_HOME, address, position.latitude, position.longitude);
        } else if (type == HomeWorkAddress.TYPE_WORK) {
            HomeWorkAddress.update(HomeWorkAddress.TYPE_WORK, address, position.latitude, position.longitude);
        }
    }
}
