/*
 * Shows a booked trip before pickup: the assigned driver's details, fare, promo and estimated
 * arrival time, plus a map with the passenger and a moving driver marker. newInstance puts the
 * trip data in the arguments as a Parcelable. onCreateView inflates and binds the layout and
 * requests a child map. onViewCreated fills the views from that data and registers for driver
 * position updates from the shared TaxiSocket. onMapReady places the driver marker and camera, and
 * later updates either create that marker or move it, with mDriverPos, driverTaxi and mGoogleMap
 * shared between these callbacks and the UI-thread runnables they post.
 */
package com.dorsatia.vntaxi.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.dialog.OKDismissDialogFragment;
import com.dorsatia.vntaxi.dialog.PhotoViewerDialog;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.Message.AroundStatusOne;
import com.dorsatia.vntaxi.models.taximanager.Taxi;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.utils.MapUtils;
import com.dorsatia.vntaxi.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StatusOneFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Argument key under which newInstance stores the AroundStatusOne that getTripData reads back.
     */
    public static final String DATA = "StatusOneFragment.DATA";
    @BindView(R.id.txt_name_driver)
    TextView _txtNameDriver;
    @BindView(R.id.txt_price)
    TextView _txtPrice;
    @BindView(R.id.wrap_price_view)
    View _wrapPriceView;
    @BindView(R.id.txt_serial_vehicle)
    TextView _txtSerialVehicle;
    @BindView(R.id.txt_time_lasted)
    TextView _txtTimeLasted;
    @BindView(R.id.txt_destination_address)
    TextView _txtDestinationAddress;
    @BindView(R.id.txt_name_vehicle)
    TextView _txtNameVehicle;
    @BindView(R.id.txt_point_driver)
    TextView _txtPointDriver;
    @BindView(R.id.txt_request_type)
    TextView _txtReqType;
    @BindView(R.id.iv_type_req)
    ImageView _ivTypeReq;
    @BindView(R.id.iv_avatar_driver)
    CircleImageView _ivAvatarDriver;
    @BindView(R.id.wrap_to_address)
    View _wrapAddressView;
    @BindView(R.id.wrap_type_req_view)
    View _wrapTypeView;
    @BindView(R.id.wrap_promo_view)
    View _wrapPromoView;
    @BindView(R.id.txt_promotion)
    TextView _txtPromo;
    @BindView(R.id.iv_driver_location)
    ImageView _ivDriverLocation;

    /**
     * Request code passed with the CALL_PHONE permission request in onCallDriver.
     */
    private static final int REQUEST_CALL = 1;

    /**
     * Set from the arguments in getTripData; the click handlers and map callbacks dereference it,
     * so they rely on that having run with a non-null bundle.
     */
    AroundStatusOne mData;
    TaxiSocket taxiSocket = TaxiSocket.getInstance();
    /**
     * Last known driver position, first taken from the arguments and then replaced by onAround
     * whenever a different position arrives.
     */
    LatLng mDriverPos;
    LatLng mClientPos;
    Marker mClientMarker;
    private GoogleMap mGoogleMap;
    /**
     * Map marker for the driver; updateDriverPosition creates it, and onAround afterwards moves it
     * rather than creating another.
     */
    Taxi driverTaxi;

    /**
     * Use this instead of the constructor, because the arguments bundle is restored when the
     * fragment is recreated, so the trip data comes back with it.
     */
    public static StatusOneFragment newInstance(AroundStatusOne data) {

        StatusOneFragment fragment = new StatusOneFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_one_state, container, false);
        ButterKnife.bind(this, rootView);
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        SupportMapFragment mapFragment = new SupportMapFragment();
        // onMapReady is called back once the map is available; until then mGoogleMap is null,
        // which onAround and the target buttons check.
        mapFragment.getMapAsync(this);
        transaction.replace(R.id.map, mapFragment);
        transaction.commit();
        playVibrator();
        return rootView;
    }


    /**
     * Shows the message carried in the trip data in a notification dialog; skipped when the
     * fragment is detached.
     */
    private void showMessageBookingSuccess(){
        BaseActivity activity = (BaseActivity)getActivity();
        if (isAdded() && activity!=null){
            activity.showNotifyDialog(getString(R.string.notification),mData.getMessage(),null);
        }
    }

    /**
     * Does nothing when detached; the value passed to vibrate is a duration in milliseconds.
     */
    private void playVibrator(){
        if (isAdded() && getActivity()!=null){
            Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(500);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: getTripData sets mData, which showMessageBookingSuccess reads, and the
        // socket listener is registered last so onAround finds mClientPos and mDriverPos already
        // set.
        getTripData();
        showMessageBookingSuccess();
        taxiSocket.setOnAroundListener(around);
    }

    @SuppressLint("SetTextI18n")
    private void getTripData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mData = bundle.getParcelable(DATA);
            mClientPos = new LatLng(mData.getClientLat(),mData.getClientLng());
            // The driver's coordinates arrive as strings, so parseDouble throws
            // NumberFormatException on a non-numeric value.
            mDriverPos = new LatLng(Double.parseDouble(mData.getLat()),Double.parseDouble(mData.getLng()));
            if (!TextUtils.isEmpty(mData.getAvatar())) {
                Picasso.with(getContext()).load(mData.getAvatar())
                            .placeholder(R.drawable.profile)
                            .centerCrop()
                            .fit()
                            .into(_ivAvatarDriver);
            }
            _txtNameDriver.setText(mData.getFullname());
            _txtNameVehicle.setText(mData.getTaxiName());
            _txtSerialVehicle.setText(mData.getSerialtaxi());
            _txtPointDriver.setText(mData.getPointRating());
            _txtReqType.setText(mData.getTypeName());
            // With no destination, the whole address row is hidden instead of showing empty text.
            if (!TextUtils.isEmpty(mData.getAddressEnd())) {
                _txtDestinationAddress.setText(mData.getAddressEnd());
            } else {
                _wrapAddressView.setVisibility(View.GONE);
            }
            // An empty or "0" app_calculate hides both the price and promo rows. The promo branch
            // below only sets text and never makes its row visible again, so no promo is shown in
            // that case.
            if (TextUtils.isEmpty(mData.app_calculate) || mData.app_calculate.equals("0")){
                _wrapPriceView.setVisibility(View.GONE);
                _wrapPromoView.setVisibility(View.GONE);
            } else {
                if (!TextUtils.isEmpty(mData.getMoney())) {
                    // For company id "9" the amount is formatted with the KHR currency code;
                    // otherwise the money string is shown as received.
                    if (MainApp.instance().getCompanyId().equals("9")) {
                        this._txtPrice.setText(Utils.formatMoney(mData.getMoney(),"KHR"));
                    } else {
                        this._txtPrice.setText(mData.getMoney());
                    }
                } else {
                    _wrapPriceView.setVisibility(View.GONE);
                }
                // The request type icon is hidden only on this branch, where app_calculate is set.
                _ivTypeReq.setVisibility(View.GONE);
            }
            if (mData.getPromo() != null){
                _txtPromo.setText(mData.getPromo().getPromoText());
            } else {
                _wrapPromoView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the first driver in each list is used. When its position differs from mDriverPos, the
     * arrival time is recomputed.
     */
    TaxiSocket.IOnAroundListener around = new TaxiSocket.IOnAroundListener() {
        @Override
        public void onAround(List<Driver> listTaxi) {
            if (listTaxi != null && listTaxi.size() > 0) {
                final Driver d = listTaxi.get(0);
                LatLng newPos = new LatLng(Double.parseDouble(d.getLat()),Double.parseDouble(d.getLng()));
                if (!newPos.equals(mDriverPos)){
                    mDriverPos = newPos;
                    if (isAdded() && getActivity() != null) {
                        estimateTimeLasted();
                    }
                }
                // While no marker exists but the map is ready, one is created at the new position.
                // Otherwise an existing marker is moved on the UI thread, and both fields are
                // checked again inside the runnable because it runs later.
                if (driverTaxi == null && mGoogleMap != null) {
                    updateDriverPosition();
                } else if (isAdded()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (driverTaxi != null && mGoogleMap != null) {
                                driverTaxi.moveToPosition(mGoogleMap, new LatLng(Float.parseFloat(d.getLat()), Float.parseFloat(d.getLng())));
                                mDriverPos = new LatLng(Float.parseFloat(d.getLat()),Float.parseFloat(d.getLng()));
                            }
                        }
                    });
                }
            }
        }
    };

    /**
     * Dials the driver's number directly with ACTION_CALL, which needs the CALL_PHONE permission
     * that onCallDriver checks.
     */
    private void onCallDriverAction() {
        String phone = mData.getPhone();
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + phone));
        startActivity(callIntent);
    }

    @OnClick(R.id.btn_cancel_btn)
    public void onCancelRequest(View view) {
        final OKDismissDialogFragment dlg = OKDismissDialogFragment.newInstance(getString(R.string.title_message_cancel_booking));
        dlg.setOnPositiveListener(new OKDismissDialogFragment.OnPositiveListener() {
            @Override
            public void onClick() {
                if (isAdded()) {
                    // dismissAllowingStateLoss does not throw if the activity state was already
                    // saved.
                    dlg.dismissAllowingStateLoss();
                }
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                }
                taxiSocket.cancelRequest(mData.getMessageid(), new TaxiSocket.IOnActionRequestListener() {
                    @Override
                    public void onActionRequest() {
                        if (getActivity() != null) {
                            ((BaseActivity) getActivity()).hideProgressDialog();
                        }
                    }
                });
            }
        });
        if (isAdded()) {
            dlg.show(getFragmentManager(), "CancelTripDialog");
        }
    }

    @OnClick(R.id.btn_call)
    public void onCallDriver(View view) {
        // Below API 23, CALL_PHONE is granted at install time, so the call is placed directly.
        // From 23 on, if it is not granted, this method only requests the permission and does not
        // place the call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int permissionCheck = getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE);
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                onCallDriverAction();
            } else {
                ActivityCompat.requestPermissions(getActivity() /*Activity context*/,
                        new String[]{android.Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            }
        } else {
            onCallDriverAction();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        updateDriverPosition();
        estimateTimeLasted();
        // newLatLngBounds with padding throws if the map view has not been laid out yet; the
        // fallback centers on the passenger at zoom 17.
        try {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(LatLngBounds.builder().include(mClientPos).include(mDriverPos).build(), 200));
        } catch (Exception ex) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mClientPos, 17));
        }
        setMyLocation(googleMap, mClientPos);
        setUpMapifNeed(googleMap);
    }

    /**
     * Each call builds a new Taxi marker at mDriverPos, so onAround calls this only while
     * driverTaxi is null. The assignment runs inside the posted runnable, so driverTaxi stays null
     * until that runnable runs.
     */
    private void updateDriverPosition(){
        if (isAdded() && getActivity()!=null){
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    driverTaxi = new Taxi(mData.getSerialtaxi(), R.drawable.ic_driver_drop_maker, mDriverPos, mGoogleMap);
                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    private void estimateTimeLasted() {
        final double distance = MapUtils.DistanceInMeter(mClientPos.latitude,mClientPos.longitude,mDriverPos.latitude,mDriverPos.longitude);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isAdded()){
                    // travel time at 20 km/h, shown as at least 2
                    int minutes = 2;
                    if ((int)((distance / 1000d) / 20.0d * 60) > 2){
                        minutes = (int)((distance/1000d) / 20.0d * 60);
                    }

                    _txtTimeLasted.setText(String.valueOf(minutes));
                }
            }
        });
    }

    private void setUpMapifNeed(GoogleMap googleMap) {
        mGoogleMap = googleMap;
    }

    /**
     * Adds the passenger marker with anchor (0.5, 1), so the bottom center of the icon sits on
     * latLng, and keeps it in mClientMarker. Nothing is added when either argument is null.
     */
    public void setMyLocation(GoogleMap mMap, LatLng latLng) {

        if (mMap != null && latLng != null) {
            mClientMarker = mMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 1)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_passenger_stay))
                    .snippet(getString(R.string.title_passenger))
                    .position(latLng));
        }
    }

    @OnClick(R.id.target_client_location)
    public void onTargetClient(View view){
        // Ignored until onMapReady has stored the map.
        if (mGoogleMap!=null){
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(mClientPos));
        }
    }

    @OnClick(R.id.target_driver_location)
    public void onTargetDriver(View view){
        if (mGoogleMap!=null && mDriverPos!=null){
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(mDriverPos));
        }
    }

    @OnClick(R.id.iv_avatar_driver)
    public void onDriverAvatarView(View view){
        // Passes the avatar URL as stored in the trip data; getTripData loads it into the view
        // only when it is non-empty, but this handler passes it unchecked.
        PhotoViewerDialog.newInstance(mData.getAvatar()).show(getChildFragmentManager(),"PHOTO_VIEW");
    }
}
