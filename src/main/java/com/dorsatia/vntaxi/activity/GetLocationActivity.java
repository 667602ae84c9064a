/*
 * Legacy location picker (started by fragment.FavouriteAddressFragment to add a home or work
 * address). The user pans the map under a fixed centre pin; each time the camera stops, the centre
 * is reverse geocoded through the map cache and shown. Accept returns ADDRESS, LAT_POS and LNG_POS,
 * all as Strings.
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

public class GetLocationActivity extends BaseSingleActivity implements OnMapReadyCallback, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    public static final String ADDRESS = "ADDRESS";
    public static final String LAT_POS = "LAT_POS";
    public static final String LNG_POS = "LNG_POS";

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
        return R.layout.activity_get_location;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.sd_title_get_location);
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
        // The app's default point; the caller passes none.
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(10.793107, 106.675701), 17f));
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
        Intent returnIntent = new Intent();
        returnIntent.putExtra(ADDRESS, mAddress);
        returnIntent.putExtra(LAT_POS, String.valueOf(mLocation.latitude));
        returnIntent.putExtra(LNG_POS, String.valueOf(mLocation.longitude));
        setResult(RESULT_OK, returnIntent);
        finish();
    }
}
