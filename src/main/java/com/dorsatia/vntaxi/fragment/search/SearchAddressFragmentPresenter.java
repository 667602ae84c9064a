/*
 * Drives the address search screen. Typed text is debounced by a Timer and then run through a
 * PlaceAdapter filter bounded to a search area. Home, work and bookmark entries are read from
 * local tables and pushed to the view. initialize must run before onTextChanged, because it builds
 * mPlaceAdapter and registers this class for client connection events and place selection. Picking
 * a suggestion or a bookmark hands the address and position back through returnMainActivity.
 */
package com.dorsatia.vntaxi.fragment.search;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.ListView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.BaseArrayAdapter;
import com.dorsatia.vntaxi.adapter.BookmarkAdapter;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.databaseHelper.HomeWorkAddress;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.utils.MapUtils;

import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

public class SearchAddressFragmentPresenter extends BasePresenter<SearchAddressContract.View> implements GoogleApiClient.ConnectionCallbacks, PlaceAdapter.OnItemEventListener, GoogleApiClient.OnConnectionFailedListener {

    @Inject
    GoogleApiClient mGoogleClientApi;
    PlaceAdapter mPlaceAdapter;
    /**
     * Default search area for suggestions, used unless initialize receives a nearby location.
     */
    private LatLngBounds mBounds = new LatLngBounds(new LatLng(8.407168163601074, 104.14489746093750),
            new LatLng(23.170663827102235, 108.07800292968750));
    /**
     * Holds the one pending query. onTextChanged cancels and replaces it, so at most one delayed
     * filter is scheduled at a time.
     */
    Timer mTimer;
    /**
     * Delay in milliseconds between the last keystroke and the filter run.
     */
    final int TIME_DELAY = 600;
    private final Context mContext;

    public SearchAddressFragmentPresenter(Context context) {
        super(context);
        mContext = context;
        // Fills mGoogleClientApi, which must happen before initialize touches the client.
        MainApp.component().inject(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        mGoogleClientApi.registerConnectionCallbacks(this);
        mGoogleClientApi.registerConnectionFailedListener(this);

        /* If a nearby location was given, narrow the search bounds around it */
        LatLng nearlyLocationLatlng = savedInstanceState.getParcelable("ARG_NEARLY_LOCATION");
        if (nearlyLocationLatlng != null) {
            mBounds = MapUtils.toBounds(nearlyLocationLatlng, 1000);
        }

        // The adapter is built after mBounds is settled for this screen, so suggestions use the
        // narrowed area when one was given.
        mPlaceAdapter = new PlaceAdapter(MainApp.instance(), mGoogleClientApi, mBounds,
                R.layout.item_suggest_address_layout, null);
        mPlaceAdapter.setItemEventListener(this);
        getView().setPlaceAdapter(mPlaceAdapter);
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // A failed connection triggers another connect attempt right away.
        mGoogleClientApi.connect();
    }

    public void connect() {
        mGoogleClientApi.connect();
    }

    public void disconnect() {
        mGoogleClientApi.disconnect();
    }

    /**
     * Debounces typing. Typing "a" then "ab" within 600 ms cancels the "a" task, so only "ab" is
     * filtered. An empty query still schedules a filter run after clearing the adapter.
     */
    public void onTextChanged(final String query_text) {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        if (TextUtils.isEmpty(query_text)) {
            getView().setHomeWorkVisible(View.VISIBLE);
            mPlaceAdapter.clearData(mContext);
        }else{
            getView().setHomeWorkVisible(View.GONE);
        }

        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer tasks run on a background thread, so the work is posted to the main looper
                // before it touches the view or the adapter.
                Handler handler = new Handler(mContext.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may be gone by the time the delay ends or the filter finishes.
                        if (getView() == null) return;
                        getView().showLoadingView();
                        mPlaceAdapter.getFilter().filter(query_text, new Filter.FilterListener() {
                            @Override
                            public void onFilterComplete(int i) {
                                if (getView() == null) return;
                                getView().hideLoadingView();
                                // Refreshes the list once the filter has produced its results.
                                mPlaceAdapter.notifyDataSetChanged();
                            }
                        });
                    }
                });
            }
        }, TIME_DELAY);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Log.d("SearchAddressFragment", "onConnected");
    }

    @Override
    public void onConnectionSuspended(int reason) {
        Log.d("SearchAddressFragment", "onConnectionSuspended");
    }

    @Override
    public void OnItemSelected(String address, LatLng latLng) {
        if(getView() != null)
            getView().returnMainActivity(address, latLng);
    }

    @Override
    public void OnFavouriteChange() {
    }

    /**
     * latLng must be non-null. The home entry is overwritten with the new address and coordinates.
     */
    public void saveHomeAddress(String address, LatLng latLng) {
        HomeWorkAddress.update(HomeWorkAddress.TYPE_HOME, address, latLng.latitude, latLng.longitude);
    }

    public void saveWorkAddress(String address, LatLng latLng) {
        HomeWorkAddress.update(HomeWorkAddress.TYPE_WORK, address, latLng.latitude, latLng.longitude);
    }

    /**
     * Builds a fresh adapter on each call and fills it with every stored bookmark. A tapped row is
     * cast to Address and sent back through returnMainActivity.
     */
    public void reloadBookMap(ListView listFavorite){
        BookmarkAdapter mBookMapAdapter = new BookmarkAdapter(mContext, R.layout.item_suggest_address_2_layout, new BaseArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Object item) {
                Address address = (Address) item;
                getView().returnMainActivity(address.getAddress(), address.getPosition());
            }
        });

        listFavorite.setAdapter(mBookMapAdapter);
        mBookMapAdapter.updateData(FavouriteTable.getAllBookmark());
    }

    public void requestBookmark(){
        getView().responseBookmark(FavouriteTable.getAllBookmark());
    }

    public void requestRecent(){
    }

    /**
     * Each entry is checked with isExist before getValue, so a missing home or work address leaves
     * its view untouched.
     */
    public void setAddressHomeWorkIfExist(){
        if(HomeWorkAddress.isExist(HomeWorkAddress.TYPE_HOME)) getView().setHomeAddressView(HomeWorkAddress.getValue(HomeWorkAddress.TYPE_HOME).getAddress());
        if(HomeWorkAddress.isExist(HomeWorkAddress.TYPE_WORK)) getView().setWorkAddressView(HomeWorkAddress.getValue(HomeWorkAddress.TYPE_WORK).getAddress());
    }

    /**
     * Passes null to the view when no home address is stored, otherwise the stored Address.
     */
    public void onHomeEdit(){
        Address address = null;
        if(HomeWorkAddress.isExist(HomeWorkAddress.TYPE_HOME)) address = HomeWorkAddress.getValue(HomeWorkAddress.TYPE_HOME);
        getView().openEditHome(address);
    }

    public void onWorkEdit(){
        Address address = null;
        if(HomeWorkAddress.isExist(HomeWorkAddress.TYPE_WORK)) address = HomeWorkAddress.getValue(HomeWorkAddress.TYPE_WORK);
        getView().openEditWork(address);
    }

}
