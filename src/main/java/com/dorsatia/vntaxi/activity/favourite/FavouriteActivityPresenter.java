/*
 * Keeps the favourites list in step with FavouriteTable and handles taps coming from the adapter.
 * The view receives the adapter in initialize, and then every load replaces the list from the
 * table and pushes it to the adapter.
 */
package com.dorsatia.vntaxi.activity.favourite;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class FavouriteActivityPresenter extends BasePresenter<FavouriteActivityContract.View>
        implements FavouriteActivityContract.Presenter {


    private ArrayList<Address> mFavouriteAddress = new ArrayList<>();
    FavouriteAddressAdapter mAdapter;

    public FavouriteActivityPresenter(Context context) {
        super(context);

        mAdapter = new FavouriteAddressAdapter(mContext, mFavouriteAddress, false);
        // Selecting an address returns it through the view. Toggling the star deletes the entry
        // only when it was turned off, and the list is reloaded either way.
        mAdapter.setFavouriteListener(new FavouriteAddressAdapter.FavouriteAddressListener() {
            @Override
            public void onItemAddressClick(Address address) {
                getView().returnResult(address);
            }

            @Override
            public void onFavouriteClick(Address address, boolean isFavourite) {
                if (!isFavourite) {
                    FavouriteTable.delete(address.getPlaceId());
                }
                loadFavourites();
            }

            @Override
            public void onMoreClick() {
            }
        });
    }

    @Override
    protected void initialize(Bundle params) {
        getView().setFavouriteAdapter(mAdapter);
        loadFavourites();
    }

    @Override
    public void loadFavourites() {
        // Replaces the list reference with a fresh read instead of filling the list given to the
        // adapter's constructor, so updateData is what makes the adapter show the new entries.
        mFavouriteAddress = FavouriteTable.getAllBookmark();
        mAdapter.updateData(mFavouriteAddress);
    }
}
