/*
 * Legacy picker for the home or work address (started by fragment.SearchAddressFragment with
 * ARG_BELONG_ACTION 1004 = home, 1005 = work). The user pans the map under a fixed centre pin;
 * each time the camera stops, the centre is reverse geocoded through the map cache and shown.
 * Accept returns the centre as ARG_LOCATION (LatLng) and its address as ARG_ADDRESS.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

public class GetDestinationActivity extends BaseSingleActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    public static final String ARG_NEARLY_LOCATION = "ARG_NEARLY_LOCATION";
    public static final String ARG_BELONG_ACTION = "ARG_BELONG_ACTION";
    public static final String ARG_LOCATION = "ARG_LOCATION";
    public static final String ARG_ADDRESS = "ARG_ADDRESS";
    /**
     * Values of ARG_BELONG_ACTION, also used by the caller as request codes.
     */
    public static final int ACTION_HOME = 1004;
    public static final int ACTION_WORK = 1005;

    @BindView(R.id.btn_accept)
    Button btnAccept;
    @BindView(R.id.txt_address)
    TextView txtAddress;

    private GoogleMap mGoogleMap;
    /**
     * The last geocoded point and its address, kept as a pair so Accept never mixes two positions.
     */
    private LatLng mLocation;
    private String mAddress;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_get_destination;
    }

    @Override
    protected String titleToolbar() {
        switch (getIntent().getIntExtra(ARG_BELONG_ACTION, 0)) {
            case ACTION_HOME:
                return getString(R.string.sd_title_home_address);
            case ACTION_WORK:
                return getString(R.string.sd_title_work_address);
            default:
                return getString(R.string.title_choose_to_location);
        }
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        btnAccept.setEnabled(false);
        SupportMapFragment mapFragment = new SupportMapFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map_fragment, mapFragment)
                .commit();
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        // Starts at the caller's point, or at the app's default point when none was given.
        LatLng nearly = getIntent().getParcelableExtra(ARG_NEARLY_LOCATION);
        if (nearly == null) nearly = new LatLng(10.793107, 106.675701);
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(nearly, 17f));
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        btnAccept.setEnabled(false);
    }

    @Override
    public void onCameraIdle() {
        final LatLng target = mGoogleMap.getCameraPosition().target;
        TaxiApiService.instance()
                .geoCoding(this, target)
                .doOnSuccess(address -> {
                    mLocation = target;
                    mAddress = address;
                    txtAddress.setText(address);
                    btnAccept.setEnabled(!TextUtils.isEmpty(address));
                })
                .doOnError(throwable -> btnAccept.setEnabled(false))
                .subscribe();
    }

    @OnClick(R.id.btn_accept)
    public void onAcceptClick(View view) {
        if (TextUtils.isEmpty(mAddress) || mLocation == null) {
            Toast.makeText(this, getString(R.string.message_set_address), Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, result(mLocation, mAddress));
        finish();
    }

    /** The accepted point and its address, as the caller reads them. */
    protected Intent result(LatLng location, String address) {
        return new Intent().putExtra(ARG_LOCATION, location).putExtra(ARG_ADDRESS, address);
    }
}
