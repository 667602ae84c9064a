/*
 * Lets the user choose a place by panning a map: whenever the camera stops, its target is
 * reverse-geocoded, and the accept button returns that point and its address to the caller.
 * onViewCreated adds the map fragment, titles the toolbar from the ARG_ADDRESS extra and starts
 * location updates. onMapReady then wires the map listeners and asks the presenter to move the
 * camera to ARG_NEARLY_LOCATION. Camera movement disables accept until the next geocode succeeds,
 * and location updates only refresh mCurrentLocation for the GPS button.
 */
package com.dorsatia.vntaxi.fragment.search.find_location;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class FindLocationActivity extends BaseSingleActivity<FindLocationPresenter> implements FindLocationContract.View, OnMapReadyCallback, GoogleMap.OnMapClickListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {
    @BindView(R.id.btn_accept)
    Button btnAccept;

    /**
     * Stays null until onMapReady assigns it in setupMap.
     */
    private GoogleMap mGoogleMap;
    /**
     * Latest fix from the location callback, null until the first update arrives.
     */
    private Location mCurrentLocation;
    /**
     * Address from the last successful geocode. It is kept when the camera moves again, but accept
     * stays disabled until a new one arrives.
     */
    private String mAddress;
    private LocationRequest mLocationRequest;
    private LocationCallback mLocationCallback;

    /**
     * Stores parameters for requests to the FusedLocationProviderApi.
     */
    private long UPDATE_INTERVAL = 10000;  /* 10 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    /**
     * Shadows the base class field. initializePresenter assigns both, so they refer to the same
     * presenter.
     */
    private FindLocationPresenter mPresenter;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_getlocation;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setupMapFragment();
        // Requires the launching intent to carry extras, since getExtras is dereferenced directly.
        setTitleToolbar(getIntent().getExtras().getString("ARG_ADDRESS"));
        requestLocationUpdate();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when location permission was missing, because requestLocationUpdate then returned
        // before registering a callback.
        if (mLocationCallback != null) {
            LocationServices.getFusedLocationProviderClient(this).removeLocationUpdates(mLocationCallback);
        }
    }

    @Override
    protected String titleToolbar() {
        return "";
    }

    private void setupMapFragment() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.map_fragment, mapFragment)
                .commit();

        // The map is delivered later through onMapReady.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {
        mPresenter = new FindLocationPresenter(this);
        // Both fields are set so that base-class code and this class share one presenter. setView
        // comes before initialize so the presenter has its view before any call.
        super.mPresenter = mPresenter;
        mPresenter.setView(this);
        mPresenter.initialize(savedInstanceState);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        if (null != googleMap) {
            setupMap(googleMap);
            LatLng nearlyLocationLatlng = getIntent().getExtras().getParcelable("ARG_NEARLY_LOCATION");
            // The extra may be absent; moveCurrentPosition ignores a null position.
            mPresenter.cameraMove(nearlyLocationLatlng);
            requestMyLocationPermission();
        }
    }

    /**
     * Only checks permission and never prompts. With neither fine nor coarse location granted, the
     * map's own location dot stays off.
     */
    private void requestMyLocationPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // The built-in button is hidden; the iv_gps button recenters on mCurrentLocation instead.
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.setMyLocationEnabled(true);
    }

    private void setupMap(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        mGoogleMap.setOnMapClickListener(this);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
    }

    @OnClick(R.id.iv_gps)
    public void onGPSClick(View view) {
        // Recenters only when a fix exists, keeping the current zoom. The toast appears either
        // way.
        if (mCurrentLocation != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude())));
        }
        Toast.makeText(this, getString(R.string.message_fetching_current_location), Toast.LENGTH_LONG).show();
    }

    public void requestLocationUpdate() {
        mLocationRequest = new LocationRequest();

        // Request high accuracy location updates.
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(UPDATE_INTERVAL);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder();
        builder.addLocationRequest(mLocationRequest);
        LocationSettingsRequest locationSettingsRequest = builder.build();

        SettingsClient settingsClient = LocationServices.getSettingsClient(this);

        settingsClient.checkLocationSettings(locationSettingsRequest);

        //noinspection MissingPermission
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Without either permission no updates are requested, and mLocationCallback stays
            // null.
            return;
        }

        // The callback runs on this thread's looper and is removed when the screen is destroyed.
        LocationServices.getFusedLocationProviderClient(this).requestLocationUpdates(mLocationRequest, mLocationCallback = new LocationCallback() {
                    @Override
                    public void onLocationResult(LocationResult locationResult) {
                        // Only the newest location in the batch is kept.
                        onLocationChanged(locationResult.getLastLocation());
                    }
                },
                Looper.myLooper());
    }

    private void onLocationChanged(Location location) {
        mCurrentLocation = location;
    }

    /**
     * Zoom is raised to at least 18: a camera at zoom 12 moves to 18, and one at 19 stays at 19. A
     * null position leaves the camera where it is.
     */
    public void moveCurrentPosition(LatLng position) {
        if (mGoogleMap.getCameraPosition() != null) {
            float zoom = mGoogleMap.getCameraPosition().zoom;
            if (mGoogleMap.getCameraPosition().zoom < 18f) {
                zoom = 18f;
            }

            if (position != null) {
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, zoom));
            }
        }
    }

    @Override
    public void showWaitLoading() {
        // Posted to the UI thread so the presenter can call it from any thread.
        runOnUiThread(() -> btnAccept.setEnabled(false));
    }

    @Override
    public void hideWaitLoading() {
        runOnUiThread(() -> {

        });
    }

    @Override
    public void hideSoftKey() {
        Utils.hideSoftKey(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        Utils.hideSoftKey(this);
    }

    @OnClick(R.id.btn_accept)
    public void onAcceptClick(View view) {
        // mAddress is set only by a successful geocode in onCameraIdle, so accept needs at least
        // one of those first.
        if (!TextUtils.isEmpty(mAddress)) {
            Intent returnIntent = new Intent();
            /* The camera target marks the chosen location */
            Address address = new Address(mGoogleMap.getCameraPosition().target, mAddress);
            // The chosen Address is returned under the "address" extra key.
            returnIntent.putExtra("address", address);
            setResult(RESULT_OK, returnIntent);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.message_set_address), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCameraIdle() {
        // Each time the camera settles, its target is sent for geocoding on an io scheduler.
        // Success stores the address, titles the toolbar and enables accept; failure keeps accept
        // disabled.
        TaxiApiService.instance()
                .geoCoding(this, mGoogleMap.getCameraPosition().target)
                .doOnSuccess(address -> {
                    mAddress = address;
                    setTitleToolbar(address);
                    btnAccept.setEnabled(true);
                })
                .doOnError(
                        throwable -> {
                            btnAccept.setEnabled(false);
                        }
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Any camera movement, whether by gesture or by code, blocks accept until the next geocode
        // succeeds.
        btnAccept.setEnabled(false);
    }
}
