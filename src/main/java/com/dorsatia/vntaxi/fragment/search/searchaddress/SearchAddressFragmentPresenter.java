/*
 * Debounces typed text and runs it through a SearchAddressAdapter filter, showing the view's
 * loading state around each search. initialize must run first: it builds the adapter from the
 * nearby location and the current province, wires its listener and hands it to the view. After
 * that, onTextChanged restarts a one-second Timer on each keystroke, and when the Timer fires the
 * filter runs on the main thread. Item clicks return the address to the view, and favourite clicks
 * store it in FavouriteTable.
 */
package com.dorsatia.vntaxi.fragment.search.searchaddress;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Filter;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.adapter.SearchAddressAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.models.Province;

import java.util.Timer;
import java.util.TimerTask;

public class SearchAddressFragmentPresenter extends BasePresenter<SearchAddressFragmentContract.View> implements SearchAddressFragmentContract.Presenter, PlaceAdapter.OnItemEventListener {
    Timer mTimer;
    final int TIME_DELAY = 1000;
    private LatLngBounds mBounds = new LatLngBounds(new LatLng(9.916667, 102.358333), new LatLng(17.483333, 107.566667));
    private SearchAddressAdapter mSearchAdapter;

    public SearchAddressFragmentPresenter(Context context) {
        super(context);
        MainApp.component().inject(this);
    }

    @Override
    protected void initialize(Bundle bundle) {
        LatLng latLng = bundle.getParcelable(SearchAddressFragment.ARG_NEARLY_LOCATION);
        // Stays empty when the app has no province; otherwise it holds the province id as text, so
        // 12 becomes "12".
        String province = "";
        Province _province = MainApp.instance().getApp().getProvince();
        if (_province != null) {
            province = String.valueOf(_province.province_id);
        }
        mSearchAdapter = new SearchAddressAdapter(mContext, latLng, province);
        mSearchAdapter.setSearchAddressListener(new SearchAddressAdapter.SearchAddressListener() {
            @Override
            public void onItemAddressClick(Address address) {
                getView().returnResult(address);
            }

            @Override
            public void onFavouriteClick(String id, String name, String address, LatLng latLng) {
                // A favourite without coordinates is dropped, because FavouriteTable.save needs a
                // latitude and a longitude.
                if (latLng != null)
                    FavouriteTable.save(id, address, name, latLng.latitude, latLng.longitude);

            }
        });
        getView().setPlaceAdapter(mSearchAdapter);
    }

    @Override
    public void OnItemSelected(String name, LatLng latLng) {

    }

    @Override
    public void OnFavouriteChange() {

    }

    public void onTextChanged(final String text) {
        // Cancels any pending search and clears the loading state. For example, keys typed at 0 ms
        // and 300 ms lead to a single search at 1300 ms with the latest text.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
            getView().completeSearch();
        }

        // debounce: run the search once typing pauses for TIME_DELAY ms
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the work is posted to the main looper
                // before it touches the view or the adapter.
                Handler handler = new Handler(mContext.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        getView().beginSearch();
                        mSearchAdapter.getFilter().filter(text, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int i) {
                                // Runs only after the filter has published its results, so the
                                // list refreshes and the loading state hides once those results
                                // have arrived.
                                mSearchAdapter.notifyDataSetChanged();
                                getView().completeSearch();
                            }
                        });
                    }
                });
            }
        }, TIME_DELAY);
    }
}
