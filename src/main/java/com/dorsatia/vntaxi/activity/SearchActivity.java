/*
 * Host of the legacy address search (fragment.SearchAddressFragment). The fragment reads the
 * public mGoogleApiClient for its Places lookups, so the client is built before the fragment is
 * added; it is connected while the screen is started. The fragment itself sets this activity's
 * result ("address", "LAT_POS_RESULT", "LNG_POS_RESULT") and finishes it.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.fragment.SearchAddressFragment;

public class SearchActivity extends BaseActivity {

    /**
     * Optional extras: text to search at once, and a point that search results favour.
     */
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    public static final String ARG_NEARLY_LOCATION = "ARG_NEARLY_LOCATION";

    public GoogleApiClient mGoogleApiClient;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_search;
    }

    @Override
    protected void initializePresenter(Bundle bundle) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();

        // After a recreation the fragment manager has already restored the fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.frame_content) == null) {
            String address = getIntent().getStringExtra(ARG_ADDRESS);
            LatLng nearlyLocation = getIntent().getParcelableExtra(ARG_NEARLY_LOCATION);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frame_content, SearchAddressFragment.newInstance(address, nearlyLocation))
                    .commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        mGoogleApiClient.disconnect();
        super.onStop();
    }
}
