package com.dorsatia.vntaxi.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.messaging.FirebaseMessaging;
import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.TimeBookingActivity;
import com.dorsatia.vntaxi.activity.TypeServiceListener;
import com.dorsatia.vntaxi.activity.history.bookingdetail.HistoryBookingDetailActivity;
import com.dorsatia.vntaxi.activity.promotion.PromotionActivity;
import com.dorsatia.vntaxi.activity.promotion_detail.PromotionDetailActivity;
import com.dorsatia.vntaxi.activity.search.SearchAddressActivity;
import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.core.StateBaseFragment;
import com.dorsatia.vntaxi.custom.WaitingDialog;
import com.dorsatia.vntaxi.databaseHelper.RecentAddress;
import com.dorsatia.vntaxi.dialog.BookingSuccessDialog;
import com.dorsatia.vntaxi.dialog.EstimateAndFetchPriceFailDialog;
import com.dorsatia.vntaxi.dialog.EstimateLoadingDialog;
import com.dorsatia.vntaxi.dialog.NoteDriverDialog;
import com.dorsatia.vntaxi.dialog.alert.AlertDialogFragment;
import com.dorsatia.vntaxi.dialog.builder.NotifyDialog;
import com.dorsatia.vntaxi.dialog.requestselector.RequestTypeSelectorDialog;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.datastore.DestinationPreference;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.Estimate;
import com.dorsatia.vntaxi.models.Province;
import com.dorsatia.vntaxi.models.Response.TourFixedModal;
import com.dorsatia.vntaxi.models.taximanager.Taxi;
import com.dorsatia.vntaxi.models.taximanager.TaxiManager;
import com.dorsatia.vntaxi.network.Service.api.request.DirectionRequest;
import com.dorsatia.vntaxi.network.Service.api.request.FetchMoneyRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GeoProvinceRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GetRequestTypeRequest;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPromoValidResponse;
import com.dorsatia.vntaxi.network.Service.api.response.DirectionResponse;
import com.dorsatia.vntaxi.network.Service.api.tot.TotApiRepository;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.network.Service.googleservice.modal.RouteDirectionResponse;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.network.Service.request.TaxiServiceRequest;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.network.Socket.TaxiSocketListener;
import com.dorsatia.vntaxi.otto.BusProvider;
import com.dorsatia.vntaxi.otto.event.PostPromoEvent;
import com.dorsatia.vntaxi.utils.DimensionConverter;
import com.dorsatia.vntaxi.utils.Utils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own click, map-ready and camera listener, and also receives request-type changes
 * from App and service-kind changes from MainActivity; the last two are registered in onStart and
 * removed in onStop.
 */
public class FreeStateFragment extends StateBaseFragment implements View.OnClickListener, OnMapReadyCallback,
        GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener, App.OnRequestTypeChange, TypeServiceListener {
    /**
     * Bundle key written by newInstance(boolean); onViewCreated(View) copies a true value into
     * restore_state.
     */
    private static final String ARG_RESTORE_STATE = "ARG_RESTORE_STATE";
    /**
     * Request codes for startActivityForResult; onActivityResult handles CODE_TIME_BOOKING, while
     * a return from the location settings screen falls to its default branch and does nothing.
     */
    private static final int CODE_LOCATION_SETTING = 109;
    private static final int CODE_TIME_BOOKING = 110;
    /**
     * Read once by createLocationRequest: a 10 m smallest displacement and 10000 ms for both the
     * normal and the fastest update interval.
     */
    private static int DISPLACEMENT = 10;
    private static int FATEST_INTERVAL = 10000;
    /**
     * Bundle keys written by newInstance(String, String) for an inbox message id and its text.
     */
    private static final String MESSAGE = "MESSAGE";
    private static final String MESSAGE_ID = "MESSAGE_ID";
    private static final String TAG = "FreeStateFragment";
    private static int UPDATE_INTERVAL = 10000;
    @BindView(R.id.btn_booking)
    CardView _btnBooking;
    @BindView(R.id.iv_image_type)
    ImageView _ivImageType;
    @BindView(R.id.txt_booking)
    TextView _txtBooking;
    @BindView(R.id.txt_distance)
    TextView _txtDistance;
    @BindView(R.id.txt_estimate_price_text)
    TextView _txtEstimatePriceState;
    @BindView(R.id.txt_name_type)
    TextView _txtNameType;
    @BindView(R.id.txt_price)
    TextView _txtPrice;
    @BindView(R.id.wrap_request_type_selected)
    View _wrapRequestTypeSelected;
    /**
     * Holds the current province lookup so getAPIProvince can dispose of an older one before it
     * starts a new one.
     */
    private Disposable apiProvinceDisposable;
    @BindView(R.id.cv_time_booking)
    CardView cvTimeBooking;
    private EstimateLoadingDialog estimateLoadingDialog;
    private Disposable fetchDisposable;
    @BindView(R.id.wrap_book_view)
    View footerContainer;
    /**
     * Main-thread handler created lazily in sendSearchCarAround; it runs rSendAround, which
     * schedules itself again every 10000 ms until onPause removes it.
     */
    Handler hSendAround;
    @BindView(R.id.iv_gps)
    ImageView iv_gps;
    /**
     * Pickup address; once updateFromAddress has run it is never null again, and most later steps
     * read its position without checking.
     */
    private Address mFromAddress;
    private Marker mFromMarker;
    private ArrayList<RequestTypeAdapter.TypeModal> mListServiceType;
    private LocationRequest mLocationRequest;
    public GoogleMap mMap;
    /**
     * Price estimates returned by fetchPrice, one entry per request type id; null means none are
     * known yet, and it is cleared whenever the distance or the selected type without an estimate
     * changes.
     */
    public ArrayList<Estimate> mMoneys;
    MainActivity mParentActivity;
    private ItemPromoData mPromotion;
    private Address mToAddress;
    private Marker mToMarker;
    private String noteDriverText;
    Runnable rSendAround;
    TaxiManager taxiManager;
    TaxiSocket taxiSocket;
    private LatLng toLocation;
    @BindView(R.id.tv_phone_hotline)
    TextView tvPhoneHotLine;
    @BindView(R.id.tv_address_destination)
    TextView txtDestinationAddress;
    @BindView(R.id.tv_driver_note)
    TextView txtDriverNote;
    @BindView(R.id.tv_address)
    TextView txtFromAddress;
    @BindView(R.id.tv_promotion)
    TextView txtPromotion;
    @BindView(R.id.txt_time_booking)
    public TextView txtTimeBooking;
    WaitingDialog waitingDialog;
    @BindView(R.id.wrap_options)
    View wrapOption;
    @BindView(R.id.wrap_time_booking)
    public View wrapTimeBooking;
    /**
     * Route distance whose value is in metres (onBookingClick divides it by 1000 to get km) and
     * whose text is shown as is; comes from the directions API or, in mode 2, from the type's
     * fixed km.
     */
    RouteDirectionResponse.Distance mDistance = null;
    /**
     * Pickup text captured by onBookingAction just before the socket request is sent.
     */
    String fullAddress = "";
    boolean restore_state = false;
    /**
     * Set by the "continue" button of the promotion warning so that the re-entered onBookingClick
     * books without the code instead of showing the warning again.
     */
    private boolean allowBookWithoutPromo = false;
    /**
     * Chosen pickup time in milliseconds; -1 means none, and the booking checks treat any negative
     * value as unset.
     */
    private long mTimeBooking = -1;
    /**
     * One-shot fix for the pickup: the first non-empty result stops updates and goes to
     * updateLocation; later results are not needed once mFromAddress exists.
     */
    private LocationCallback locationCallback = new LocationCallback() {

        public void onLocationResult(LocationResult locationResult) {
            super.onLocationResult(locationResult);
            // Callbacks can arrive after the fragment has left its activity; without an activity
            // there is no provider client to use and no screen to update.
            if (FreeStateFragment.this.getActivity() != null) {
                if (locationResult != null && locationResult.getLocations().size() > 0) {
                    // Both calls remove the same callback object, since this inside the anonymous
                    // class is the object stored in the field.
                    LocationServices.getFusedLocationProviderClient(FreeStateFragment.this.getActivity()).removeLocationUpdates(FreeStateFragment.this.locationCallback);
                    LocationServices.getFusedLocationProviderClient(FreeStateFragment.this.getActivity()).removeLocationUpdates(this);
                    double latitude = locationResult.getLocations().get(0).getLatitude();
                    double longitude = locationResult.getLocations().get(0).getLongitude();
                    // The address text starts empty; updateLocation reverse-geocodes the position
                    // to fill it.
                    Address address = new Address(latitude, longitude, "", "");
                    FreeStateFragment.this.updateLocation(address);
                }
            }
        }
    };
    /**
     * Currently selected request type; updateRequestSelect writes it here and into App, and
     * updateViewDistanceAndMoney reads it back from App.
     */
    RequestTypeAdapter.TypeModal mRequestSelected = null;

    public static FreeStateFragment newInstance() {
        return new FreeStateFragment();
    }

    /**
     * Stores only the restore flag; the returned fragment has no message arguments.
     */
    public static FreeStateFragment newInstance(boolean restore_state) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_RESTORE_STATE, restore_state);
        FreeStateFragment fragment = new FreeStateFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stores the message id and text as arguments; the restore flag stays at its default of false.
     */
    public static FreeStateFragment newInstance(String idMessage, String message) {
        FreeStateFragment fragment = new FreeStateFragment();
        Bundle bundle = new Bundle();
        bundle.putString(MESSAGE_ID, idMessage);
        bundle.putString(MESSAGE, message);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_free_state;
    }

    /**
     * The cast makes MainActivity the only host this fragment works in; any other activity throws
     * ClassCastException here.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        this.mParentActivity = (MainActivity) getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.mParentActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MainApp.component().inject(this);
        createLocationRequest();
        BusProvider.get().register(this);
    }

    /**
     * Asks for location permission when neither fine nor coarse is granted (request code 10), then
     * starts updates only if no pickup is known yet; any exception, such as the SecurityException
     * thrown while permission is still missing, is swallowed so the map still loads.
     */
    @SuppressLint({"MissingPermission"})
    protected void startLocationUpdates() {
        try {
            if (!(ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 10);
            }
            if (this.mFromAddress == null) {
                LocationServices.getFusedLocationProviderClient(getActivity()).requestLocationUpdates(this.mLocationRequest, this.locationCallback, null);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Wires the GPS button, asks the child map fragment for its map (answered by onMapReady) and
     * records whether the caller asked for a restored state.
     */
    public void onViewCreated(View view) {
        super.onViewCreated(view);
        this.iv_gps.setOnClickListener(this);
        ((SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.google_map)).getMapAsync(this);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.getBoolean(ARG_RESTORE_STATE, false)) {
            this.restore_state = true;
        }
    }

    /**
     * Dials the selected type's hotline; with no type selected the call throws and the exception
     * is swallowed, so nothing happens.
     */
    @OnClick({R.id.tv_phone_hotline})
    public void onHotLineCall(View view) {
        try {
            Utils.callPhone(getActivity(), this.mRequestSelected.getHotline());
        } catch (Exception e) {
        }
    }

    @OnClick({R.id.tv_address_destination})
    void openSuggestDestinationClick(View v) {
        // Mode 2 types carry their own start and end addresses, so picking a destination is
        // refused with a message; with no type selected the search opens.
        if (this.mRequestSelected == null || this.mRequestSelected.getAutoCalculate().intValue() != 2) {
            suggestDestination();
        } else {
            showNotifyDialogFragment(getString(R.string.message_service_not_support_choose_address));
        }
    }

    /**
     * Opens the address search near the current destination, or near the pickup when there is no
     * destination; the result returns with Constants.Code.DESTINATION_ADDRESS to onActivityResult.
     */
    private void suggestDestination() {
        Intent i = new Intent(getActivity(), SearchAddressActivity.class);
        i.putExtra("ARG_ADDRESS", this.txtDestinationAddress.getText());
        LatLng position = null;
        if (this.mToAddress != null) {
            position = this.mToAddress.getPosition();
        }
        if (position == null && this.mFromAddress != null) {
            position = this.mFromAddress.getPosition();
        }
        i.putExtra("ARG_NEARLY_LOCATION", position);
        startActivityForResult(i, Constants.Code.DESTINATION_ADDRESS);
    }

    /**
     * Creates the socket reference and the nearby-taxi polling runnable used by
     * sendSearchCarAround, onPause and listenCarAround.
     */
    public void onViewCreated() {
        this.taxiSocket = TaxiSocket.getInstance();
        this.rSendAround = new Runnable() {
            public void run() {
                // Reschedules before checking anything, so the 10-second loop keeps running while
                // map, pickup or type are still missing and sends as soon as all three exist.
                FreeStateFragment.this.hSendAround.postDelayed(this, 10000);
                if (FreeStateFragment.this.mMap != null && FreeStateFragment.this.mFromAddress != null && FreeStateFragment.this.mRequestSelected != null) {
                    FreeStateFragment.this.taxiSocket.sendSearchAround(FreeStateFragment.this.mFromAddress.getPosition(), FreeStateFragment.this.mRequestSelected.getId());
                }
            }
        };
    }

    @OnClick({R.id.cv_time_booking})
    public void onTimeBookingClick() {
        openTimeBooking();
    }

    /**
     * Rechecks GPS each time the screen returns and restarts polling, which onPause stopped.
     */
    public void onResume() {
        super.onResume();
        checkGpsEnable();
        sendSearchCarAround();
    }

    public void onPause() {
        super.onPause();
        // Stops the polling loop so no search requests go out while the screen is not in front.
        this.hSendAround.removeCallbacks(this.rSendAround);
    }

    /**
     * High-accuracy request with the interval and displacement fields above; the callback removes
     * itself after the first fix, so these values shape only the first result.
     */
    protected void createLocationRequest() {
        this.mLocationRequest = new LocationRequest();
        this.mLocationRequest.setInterval((long) UPDATE_INTERVAL);
        this.mLocationRequest.setFastestInterval((long) FATEST_INTERVAL);
        this.mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        this.mLocationRequest.setSmallestDisplacement((float) DISPLACEMENT);
    }

    /**
     * The blue location dot is turned on only when both fine and coarse permission are granted;
     * the map's own location button stays off because iv_gps does that job, and the camera
     * listeners drive the footer animations.
     */
    private void setUpMap(GoogleMap googleMap) {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
        }
        googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        googleMap.setOnCameraIdleListener(this);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnMapClickListener(this);
    }

    /**
     * Keeps the first map it is given and applies the setup to that map.
     */
    public void setUpMapIfNeed(GoogleMap mapIfNeed) {
        if (this.mMap == null) {
            this.mMap = mapIfNeed;
        }
        if (this.mMap != null) {
            setUpMap(this.mMap);
        }
    }

    /**
     * Shows the GPS alert when GPS is off, and recentres on the pickup at the current zoom when
     * one is known.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.iv_gps) {
            checkGpsEnable();
            if (this.mFromAddress != null) {
                onNavToCurrentLocation(this.mFromAddress, this.mMap.getCameraPosition().zoom, true);
            }
        }
    }

    @OnClick({R.id.tv_address})
    public void onSearchClick(View view) {
        // Same rule as the destination: pickup is fixed for mode 2 types, so the search opens only
        // for other modes or when no type is selected.
        if (this.mRequestSelected == null || this.mRequestSelected.getAutoCalculate().intValue() != 2) {
            openSuggestAddressFragment();
        } else {
            showNotifyDialogFragment(getString(R.string.message_service_not_support_choose_address));
        }
    }

    /**
     * Opens the address search seeded with the current pickup text and position; the result comes
     * back with Constants.SEARCH_CODE.
     */
    private void openSuggestAddressFragment() {
        Intent i = new Intent(getActivity(), SearchAddressActivity.class);
        i.putExtra("ARG_ADDRESS", this.txtFromAddress.getText());
        LatLng latLng = null;
        if (this.mFromAddress != null) {
            latLng = this.mFromAddress.getPosition();
        }
        i.putExtra("ARG_NEARLY_LOCATION", latLng);
        startActivityForResult(i, Constants.SEARCH_CODE);
    }

    /**
     * A new pickup keeps the current destination and a new destination keeps the current pickup;
     * both go through updateFromToAddress, so distance and prices are rebuilt only if something
     * changed.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        long timeBooking;
        Address destination;
        switch (requestCode) {
            case Constants.SEARCH_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    updateFromToAddress(data.getParcelableExtra("address"), this.mToAddress);
                    return;
                }
                return;
            case Constants.Code.DESTINATION_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    destination = data.getParcelableExtra("address");
                    updateFromToAddress(this.mFromAddress, destination);
                    return;
                }
                return;
            case CODE_TIME_BOOKING:
                if (resultCode == Activity.RESULT_OK) {
                    // Defaults to 0 when the extra is missing, and setTimeBooking treats 0 as a
                    // chosen time because only -1 resets it.
                    timeBooking = data.getLongExtra(Constants.ARG_TIME_BOOKING, 0);
                    // Shown as hours and minutes followed by day, month and four-digit year.
                    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm dd/MM/yyyy");
                    setTimeBooking(timeBooking);
                    this.txtTimeBooking.setText(sdf.format(Long.valueOf(timeBooking)));
                    this.wrapTimeBooking.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Returns whether the pickup changed. Stops the location updates first so a late fix cannot
     * overwrite an address the caller just set. A null address falls back to MainActivity's last
     * known location with empty text; an address equal to the current one changes nothing and
     * leaves the marker as it is.
     */
    private boolean updateFromAddress(Address address) {
        boolean needUpdate = false;
        LocationServices.getFusedLocationProviderClient(getActivity()).removeLocationUpdates(this.locationCallback);
        if (address == null) {
            this.mFromAddress = new Address(((MainActivity) getActivity()).getMyLocation(), "");
            needUpdate = true;
        } else if (this.mFromAddress == null) {
            this.mFromAddress = address;
            needUpdate = true;
        } else if (!this.mFromAddress.equals(address)) {
            this.mFromAddress = address;
            needUpdate = true;
        }
        if (needUpdate) {
            setFromMarker(this.mFromAddress.getPosition());
        }
        return needUpdate;
    }

    /**
     * Returns true only when a new destination was set, or a null one dropped the old, while a
     * request type is selected. With no selection the marker still moves but no re-estimate is
     * triggered.
     */
    private boolean updateToAddress(Address address) {
        if (address == null && this.mToAddress == null) {
            return false;
        }
        if (this.mToAddress != null && this.mToAddress.equals(address)) {
            return false;
        }
        this.mToAddress = address;
        // The full address is written first; for a mode 2 type it is replaced below by the short
        // form.
        this.txtDestinationAddress.setText(address != null ? address.getAddress() : "");
        LatLng position = null;
        if (this.mToAddress != null) {
            position = this.mToAddress.getPosition();
        }
        // A null position removes the destination marker when the destination has been cleared.
        setToMarker(position);
        if (this.mRequestSelected == null) {
            return false;
        }
        if (this.mToAddress != null) {
            if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
                this.txtDestinationAddress.setText(this.mToAddress.getShortAddress());
            } else {
                this.txtDestinationAddress.setText(this.mToAddress.getAddress());
            }
            setToMarker(this.mToAddress.getPosition());
        }
        scaleZoomMap();
        return true;
    }

    /**
     * When either address changed, clears prices and distance, asks for the province of the pickup
     * (which leads to a new estimate), and rewrites both labels. The pickup label uses the stored
     * text, or a reverse-geocode when that text is empty; mode 2 types show short forms. The
     * destination text is blanked first and written back only if a destination remains.
     */
    private void updateFromToAddress(Address fromLocation, Address toLocation) {
        boolean fromLocationDirty = updateFromAddress(fromLocation);
        boolean toLocationDirty = updateToAddress(toLocation);
        if (fromLocationDirty || toLocationDirty) {
            this.mMoneys = null;
            this._txtPrice.setText("");
            // setDistance(null) clears mDistance as well as mMoneys, which makes getAPIProvince's
            // same-province branch request a new route distance when both addresses are set.
            setDistance(null);
            this.txtDestinationAddress.setText("");
            scaleZoomMap();
            // mFromAddress is non-null here because updateFromAddress sets it on every path that
            // returns true.
            getAPIProvince(this.mFromAddress.getPosition());
            if (this.mRequestSelected == null || this.mRequestSelected.getAutoCalculate().intValue() != 2) {
                if (TextUtils.isEmpty(this.mFromAddress.getAddress())) {
                    onGeoLocation(this.mFromAddress.getPosition());
                } else {
                    this.txtFromAddress.setText(this.mFromAddress.getAddress());
                }
            } else {
                this.txtFromAddress.setText(this.mFromAddress.getShortAddress());
            }
            if (this.mToAddress != null) {
                if (this.mRequestSelected == null || this.mRequestSelected.getAutoCalculate().intValue() != 2) {
                    this.txtDestinationAddress.setText(this.mToAddress.getAddress());
                } else {
                    this.txtDestinationAddress.setText(this.mToAddress.getShortAddress());
                }
            }
            // The button label depends on whether a destination now exists, so it is refreshed
            // after the addresses are stored.
            updateStateBookingButton(this.mRequestSelected);
            scaleZoomMap();
        }
    }

    /**
     * With both points the camera fits them with 20 dp of edge room and the map padding then
     * reserves 20 dp at the sides, 150 dp at the top and 130 dp at the bottom. With only a pickup
     * it centres there at no less than zoom 15: a zoom of 12 becomes 15 and 17 stays 17. Any
     * exception, such as a bounds update before the map has a size, is swallowed.
     */
    private void scaleZoomMap() {
        try {
            if (this.mFromAddress != null && this.mToAddress != null) {
                LatLngBounds bounds = new LatLngBounds.Builder().include(this.mFromAddress.getPosition()).include(this.mToAddress.getPosition()).build();
                this.mMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, DimensionConverter.dpToPxByInt(20)));
                this.mMap.setPadding(DimensionConverter.dpToPxByInt(20), DimensionConverter.dpToPxByInt(150), DimensionConverter.dpToPxByInt(20), DimensionConverter.dpToPxByInt(130));
            } else if (this.mFromAddress != null) {
                float zoom = this.mMap.getCameraPosition().zoom;
                if (zoom < 15.0f) {
                    zoom = 15.0f;
                }
                this.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(this.mFromAddress.getPosition(), zoom));
            }
        } catch (Exception e) {
        }
    }

    /**
     * Skipped when either end is missing. Shows the loading dialog, fetches directions, keeps the
     * first leg distance of the shortest route and passes it on to the price step; on failure the
     * retry dialog reruns the request with the addresses current at retry time, and doFinally
     * hides the dialog in both cases.
     */
    @SuppressLint({"CheckResult"})
    private void requestAPIEstimateDistance(final LatLng start, final LatLng to) {
        if (!(start == null || to == null)) {
            showEstimateDialog();
            TaxiApiService.instance().fetchDirection(new DirectionRequest(start.latitude, start.longitude, to.latitude, to.longitude)).doOnSuccess(response -> {
                // Writes mDistance directly rather than through setDistance;
                // getAPIMultiEstimateMoney clears the old prices itself. If getMinRoute returns
                // null this line throws, and the error goes to the doOnError retry below.
                FreeStateFragment.this.mDistance = FreeStateFragment.this.getMinRoute(response).legs.get(0).distance;
                FreeStateFragment.this.getAPIMultiEstimateMoney(FreeStateFragment.this.mDistance);
            }).doOnError(throwable -> {
                FreeStateFragment.this.connectApiFailed(() -> FreeStateFragment.this.requestAPIEstimateDistance(FreeStateFragment.this.mFromAddress.getPosition(), FreeStateFragment.this.mToAddress.getPosition()));
            }).doFinally(() -> {
                FreeStateFragment.this.hideEstimateDialog();
            }).subscribe();
        }
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity has saved its state,
     * when a plain dismiss would throw.
     */
    private void hideEstimateDialog() {
        if (this.estimateLoadingDialog != null) {
            this.estimateLoadingDialog.dismissAllowingStateLoss();
            this.estimateLoadingDialog = null;
        }
    }

    /**
     * Any dialog still showing is closed first, so at most one loading dialog is tracked at a
     * time.
     */
    private void showEstimateDialog() {
        if (this.estimateLoadingDialog != null) {
            this.estimateLoadingDialog.dismissAllowingStateLoss();
            this.estimateLoadingDialog = null;
        }
        this.estimateLoadingDialog = new EstimateLoadingDialog();
        this.estimateLoadingDialog.show(getChildFragmentManager(), "EstimateLoadingDialog");
    }

    /**
     * Picks the route whose first leg is shortest by distance value, keeping the earlier route on
     * ties; for example first legs of 5200 and 4800 give the second route. Returns null when there
     * are no routes.
     */
    private RouteDirectionResponse.Route getMinRoute(DirectionResponse response) {
        if (response.routes == null || response.routes.size() == 0) {
            return null;
        }
        RouteDirectionResponse.Route minRoute = response.routes.get(0);
        for (RouteDirectionResponse.Route route : response.routes) {
            if (minRoute.legs.get(0).distance.value > route.legs.get(0).distance.value) {
                minRoute = route;
            }
        }
        return minRoute;
    }

    /**
     * Saves the destination to DestinationPreference, labels it and marks it, then fits pickup and
     * destination into a box of the view's width and a third of its height with 20 px padding.
     * Reads the selected type's mode, so a type must be selected.
     */
    private void estimateFromTo(Address fromLocation, Address destination) {
        DestinationPreference.getInstance(getContext()).save(destination.getPosition().latitude, destination.getPosition().longitude, destination.getAddress());
        if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
            this.txtDestinationAddress.setText(destination.getShortAddress());
        } else {
            this.txtDestinationAddress.setText(destination.getAddress());
        }
        setToMarker(destination.getPosition());
        if (fromLocation.getPosition() != null && destination.getPosition() != null) {
            LatLngBounds bounds = new LatLngBounds.Builder().include(fromLocation.getPosition()).include(destination.getPosition()).build();
            float width = getView().getWidth();
            float height = getView().getHeight();
            // Before layout the view reports 0 by 0, which would give an empty bounds box, so 100
            // dp by 100 dp is used instead.
            if (getView().getWidth() == 0 || getView().getHeight() == 0) {
                width = DimensionConverter.dpToPx(100);
                height = DimensionConverter.dpToPx(100);
            }
            try {
                this.mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, (int) width, (int) (height / 3.0f), 20));
            } catch (Exception e) {
                // If fitting the bounds fails, the camera falls back to the pickup at zoom 15.
                if (this.mFromAddress != null) {
                    this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.mFromAddress.getPosition(), 15.0f));
                }
            }
        }
    }

    /**
     * Animates to the address at the given zoom.
     */
    private void onNavToCurrentLocation(Address address, float zoom, boolean animated) {
        LatLng latLng = address.getPosition();
        this.mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
    }

    /**
     * Starts location updates, styles and sets up the map, takes the type list and selection from
     * App, then restores addresses held by MainActivity: with both, it runs the full address,
     * distance and camera update; with only a pickup that changed, it asks for the province.
     * TaxiManager is built only now because it needs the map, and nearby-taxi listening and
     * polling start last.
     */
    public void onMapReady(GoogleMap googleMap) {
        if (googleMap != null) {
            startLocationUpdates();
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(getActivity(), R.raw.style_json));
            setUpMapIfNeed(googleMap);
            this.mListServiceType = MainApp.instance().getApp().getListRequestType();
            updateRequestSelect(MainApp.instance().getApp().getRequestSelected(), null);
            Address fromLocation = this.mParentActivity.getFromAddress();
            Address destination = this.mParentActivity.getToAddress();
            if (fromLocation == null || destination == null) {
                if (fromLocation != null && destination == null && updateFromAddress(fromLocation)) {
                    getAPIProvince(this.mFromAddress.getPosition());
                }
            } else {
                updateFromToAddress(fromLocation, destination);
                requestAPIEstimateDistance(fromLocation.getPosition(), destination.getPosition());
                estimateFromTo(this.mFromAddress, this.mToAddress);
            }
            this.taxiManager = new TaxiManager(getActivity(), this.mMap);
            listenCarAround();
            sendSearchCarAround();
        }
    }

    /**
     * Removing the pending run before posting keeps a single polling loop no matter how often this
     * is called; post runs the first search at once and the runnable schedules the rest.
     */
    public void sendSearchCarAround() {
        if (this.hSendAround != null) {
            this.hSendAround.removeCallbacks(this.rSendAround);
        }
        if (this.hSendAround == null) {
            this.hSendAround = new Handler();
        }
        this.hSendAround.post(this.rSendAround);
    }

    /**
     * Turns each reported driver's text coordinates and bearing into a Taxi with the current
     * marker icon; a driver whose numbers do not parse is skipped, and the remaining list, even an
     * empty one, is handed to the map.
     */
    private void listenCarAround() {
        this.taxiSocket.setOnAroundListener(drivers -> {
            if (drivers != null) {
                ArrayList<Taxi> taxis = new ArrayList<>();
                double driverLat;
                double driverLng;
                for (int i = 0; i < drivers.size(); i++) {
                    Driver driver = drivers.get(i);
                    try {
                        driverLat = Double.parseDouble(driver.getLat());
                        driverLng = Double.parseDouble(driver.getLng());
                        taxis.add(new Taxi(driver.getSerialtaxi(), new LatLng(driverLat, driverLng), Float.parseFloat(driver.getBearing()), App.instance().getMarkerCurrent()));
                    } catch (Exception e) {
                    }
                }
                FreeStateFragment.this.updateDriversToMap(taxis);
            }
        });
    }

    /**
     * Socket callbacks can come after the fragment is gone, so drawing happens only while it is
     * added to an activity.
     */
    private void updateDriversToMap(List<Taxi> taxis) {
        if (isAdded() && getActivity() != null) {
            this.taxiManager.updateTaxi(taxis, this.mRequestSelected);
        }
    }

    /**
     * Reverses the slide from onCameraMoveStarted over 200 ms and restarts the polling loop at
     * once; the search still uses the pickup position, not the camera centre.
     */
    public void onCameraIdle() {
        if (isAdded()) {
            TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f, ((float) this.wrapOption.getHeight()) * -0.8f, 0.0f);
            animation2.setFillAfter(true);
            animation2.setDuration(200);
            TranslateAnimation translateAnimation = new TranslateAnimation(0.0f, 0.0f, ((float) (this.footerContainer.getHeight() / 2)) - getResources().getDimension(R.dimen.bottom_of_slider), 0.0f);
            translateAnimation.setFillAfter(true);
            translateAnimation.setDuration(200);
            this.footerContainer.startAnimation(translateAnimation);
            this.wrapOption.startAnimation(animation2);
            sendSearchCarAround();
        }
    }

    /**
     * While the map moves, the footer slides down by half its height less the bottom_of_slider
     * dimension and the options bar slides up by 80% of its height, both over 200 ms; for example
     * a 400 px footer with a 50 px dimension moves 150 px. fillAfter keeps them there until
     * onCameraIdle.
     */
    public void onCameraMoveStarted(int i) {
        TranslateAnimation animation1 = new TranslateAnimation(0.0f, 0.0f, 0.0f, ((float) (this.footerContainer.getHeight() / 2)) - getResources().getDimension(R.dimen.bottom_of_slider));
        TranslateAnimation animation2 = new TranslateAnimation(0.0f, 0.0f, 0.0f, ((float) this.wrapOption.getHeight()) * -0.8f);
        animation1.setFillAfter(true);
        animation2.setFillAfter(true);
        animation1.setDuration(200);
        animation2.setDuration(200);
        this.footerContainer.startAnimation(animation1);
        this.wrapOption.startAnimation(animation2);
    }

    /**
     * Does nothing while App has no selected type; with a promotion applied it opens that
     * promotion's details, otherwise the list of promotions for the selected type's id.
     */
    @OnClick({R.id.tv_promotion})
    public void onPromotionClick(View view) {
        if (App.instance().getRequestSelected() != null) {
            Intent it;
            if (this.mPromotion != null) {
                it = new Intent(getActivity(), PromotionDetailActivity.class);
                it.putExtra("ITEM_PROMO_EXTRA", this.mPromotion);
                it.putExtra("ARG_HAS_PROMO", true);
                startActivity(it);
                return;
            }
            it = new Intent(getActivity(), PromotionActivity.class);
            it.putExtra("ARG_DATA_ID", App.instance().getRequestSelected().id);
            startActivity(it);
        }
    }

    /**
     * Called from the location fix. The province is fetched only when the pickup changed, while
     * reverse-geocoding and the camera move to zoom 15 happen every time; the camera reads
     * mFromAddress, which updateFromAddress has just set.
     */
    private void updateLocation(Address address) {
        if (updateFromAddress(address)) {
            getAPIProvince(this.mFromAddress.getPosition());
        }
        onGeoLocation(address.getPosition());
        this.mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(this.mFromAddress.getPosition(), 15.0f));
    }

    @SuppressLint({"CheckResult"})
    private void onGeoLocation(LatLng position) {
        TaxiApiService.instance().geoCoding(getContext(), position).doOnSuccess(address -> {
            FreeStateFragment.this.txtFromAddress.setText(address);
            FreeStateFragment.this.mFromAddress.setAddress(address);
        }).doOnError(throwable -> {
            FreeStateFragment.this.txtFromAddress.setHint(FreeStateFragment.this.getString(R.string.hint_address_pick_up));
            FreeStateFragment.this.txtFromAddress.setText("");
        }).subscribe();
    }

    /**
     * A null position removes the pickup marker; otherwise the marker is created once and then
     * moved. Anchor 0.5 by 0.6 puts the point slightly below the icon's centre, and z-index 1000
     * draws it above markers with a lower z-index.
     */
    private void setFromMarker(LatLng latLng) {
        if (latLng == null) {
            if (this.mFromMarker != null) {
                this.mFromMarker.remove();
                this.mFromMarker = null;
            }
        } else if (this.mFromMarker == null) {
            this.mFromMarker = this.mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_from_marker)).anchor(0.5f, 0.6f));
            this.mFromMarker.setZIndex(1000.0f);
        } else {
            this.mFromMarker.setPosition(latLng);
        }
    }

    /**
     * Same create-once, move-after and remove-on-null rule as the pickup marker, with the
     * destination icon.
     */
    private void setToMarker(LatLng latLng) {
        if (latLng == null) {
            if (this.mToMarker != null) {
                this.mToMarker.remove();
                this.mToMarker = null;
            }
        } else if (this.mToMarker == null) {
            this.mToMarker = this.mMap.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_to_marker)).anchor(0.5f, 0.6f));
            this.mToMarker.setZIndex(1000.0f);
        } else {
            this.mToMarker.setPosition(latLng);
        }
    }

    public void onMapClick(LatLng latLng) {
    }

    /**
     * Ignores both arguments and reads the hotline from mRequestSelected; INVISIBLE keeps the
     * label's space in the layout when there is no hotline.
     */
    public void onRequestChange(int index, String nameEN) {
        String hotline = this.mRequestSelected.getHotline();
        if (!TextUtils.isEmpty(hotline)) {
            this.tvPhoneHotLine.setText("Hotline " + hotline);
            this.tvPhoneHotLine.setVisibility(View.VISIBLE);
            return;
        }
        this.tvPhoneHotLine.setVisibility(View.INVISIBLE);
    }

    /**
     * Opens the note dialog prefilled with the last note; saving stores the text through
     * setNoteDriver and closes the dialog.
     */
    @OnClick({R.id.tv_driver_note})
    public void onNoteDriverClick(View view) {
        NoteDriverDialog.newInstance(this.noteDriverText, new NoteDriverDialog.OnNoteDriverListener() {
            public void onNote(DialogFragment dialog, String content) {
                FreeStateFragment.this.setNoteDriver(content);
                dialog.dismiss();
            }
        }).show(getChildFragmentManager(), "NoteDriverDialog");
    }

    /**
     * Checks only the GPS provider; when it is off the user is offered the location settings
     * screen and false is returned.
     */
    private boolean checkGpsEnable() {
        if (getActivity() == null) {
            return false;
        }
        if (((LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        showGPSDisabledAlertToUser();
        return false;
    }

    /**
     * The alert is shown only while the fragment is added, and isAdded is checked again inside the
     * click because the fragment may have been detached while the dialog was open.
     */
    private void showGPSDisabledAlertToUser() {
        if (isAdded()) {
            ((BaseActivity) getActivity()).showNotifyDialog(getString(R.string.notification), getString(R.string.notify_require_gps), getString(R.string.text_open), new NotifyDialog.OnButtonClickListener() {
                public void onClick(NotifyDialog dialog) {
                    dialog.dismiss();
                    Intent callGPSSettingIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    if (FreeStateFragment.this.isAdded()) {
                        FreeStateFragment.this.startActivityForResult(callGPSSettingIntent, FreeStateFragment.CODE_LOCATION_SETTING);
                    }
                }
            });
        }
    }

    /**
     * Listeners are added here and removed in onStop so type and service changes reach the
     * fragment only while it is started.
     */
    public void onStart() {
        super.onStart();
        App.instance().addRequestTypeChangeListener(this);
        ((MainActivity) getActivity()).addOnTypeServiceChange(this);
    }

    public void onStop() {
        super.onStop();
        App.instance().removeRequestTypeChangeListener(this);
        ((MainActivity) getActivity()).removeOnTypeServiceChange(this);
    }

    /**
     * The toolbar's route type: 1 normal, 2 fixed route. Switching selects the first request type
     * of that kind (mode 2 for fixed routes); the same kind keeps the selection.
     */
    public void onServiceChange(int serviceType) {
        // Returns when no type is selected or when the current type is already of the asked kind;
        // kind here only means whether the mode is 2 or not.
        if (this.mRequestSelected == null || (this.mRequestSelected.getAutoCalculate() == 2) == (serviceType == 2)) {
            return;
        }
        for (RequestTypeAdapter.TypeModal type : App.instance().getListRequestType()) {
            if ((type.getAutoCalculate() == 2) == (serviceType == 2)) {
                updateRequestSelect(type, null);
                sendSearchCarAround();
                return;
            }
        }
    }

    /**
     * Modes 2, 3 and 4 book through the REST API using the fields mFromAddress, mToAddress and
     * mTimeBooking; a success dialog resets the screen on dismiss and can open the new booking's
     * details, and a failure offers a retry with the same arguments. Other modes send the request
     * over the socket, which carries no time.
     */
    void onBookingAction(long timeBooking, String address, LatLng toLocation, String money, String note, String distance, String autoCalculate, String promo_code) {
        String serviceType = this.mRequestSelected.id;
        // Captured right before sending so the socket request uses the pickup text current at this
        // moment.
        this.fullAddress = this.mFromAddress.getAddress();
        showLoading();
        if (this.mRequestSelected.getAutoCalculate().intValue() == 2 || this.mRequestSelected.getAutoCalculate().intValue() == 3 || this.mRequestSelected.getAutoCalculate().intValue() == 4) {
            TaxiApiService.instance().booking(new TaxiServiceRequest.BookingRequest(this.mFromAddress, this.mToAddress, this.mRequestSelected, this.mTimeBooking, note, money, distance, promo_code)).doOnSuccess(bookingResponse -> {
                final BookingSuccessDialog dialog = BookingSuccessDialog.newInstance(bookingResponse.getMessage(), bookingResponse.getData().getId());
                dialog.setOnDismissListener(fragment -> {
                    resetAll();
                    fragment.dismiss();
                });
                dialog.setOnDetailListener((fragment, bookingID) -> {
                    resetAll();
                    fragment.dismiss();
                    openDetailBooking(bookingID);
                });
                dialog.show(getChildFragmentManager(), "");
            }).doOnError(throwable -> {
                onApiFailed(() -> onBookingAction(timeBooking, address, toLocation, money, note, distance, autoCalculate, promo_code));
            }).doFinally(() -> {
                hideLoading();
            }).subscribe();
        } else {
            // The socket listener closes MainActivity's progress dialog only while the fragment is
            // still attached; errors are shown in a notify dialog.
            taxiSocket.sendRequest(this.mFromAddress.getPosition(), fullAddress, toLocation, address, money, serviceType, note, distance, autoCalculate, promo_code,
                    new TaxiSocketListener.OnRequestListener() {
                        public void onError(String infoError) {
                            if (FreeStateFragment.this.isAdded() && FreeStateFragment.this.getActivity() != null) {
                                ((MainActivity) FreeStateFragment.this.getActivity()).hideProgressDialog();
                            }
                            FreeStateFragment.this.showNotifyDialogFragment(infoError);
                        }

                        public void onSuccess() {
                            if (FreeStateFragment.this.isAdded() && FreeStateFragment.this.getActivity() != null) {
                                ((MainActivity) FreeStateFragment.this.getActivity()).hideProgressDialog();
                            }
                        }
                    });
        }
    }

    /**
     * Opens the booking details screen with the booking id under ARG_ID, and does nothing once the
     * activity is gone.
     */
    private void openDetailBooking(String bookingId) {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            Bundle bundle = new Bundle();
            bundle.putString("ARG_ID", bookingId);
            activity.openActivity(HistoryBookingDetailActivity.class, bundle);
        }
    }

    /**
     * Only addresses with a place id are stored as recent; others, such as raw map positions, are
     * skipped.
     */
    private void addRecentAddress(Address address) {
        if (!TextUtils.isEmpty(address.getPlaceId())) {
            RecentAddress.update(address);
        }
    }

    /**
     * Unregisters from the Otto bus registered in onCreate and closes the waiting dialog if one
     * was created.
     */
    public void onDestroy() {
        super.onDestroy();
        BusProvider.get().unregister(this);
        if (this.waitingDialog != null) {
            this.waitingDialog.dismiss();
        }
    }

    /**
     * Checks run in order, and each one that fails opens the matching screen and stops: a type
     * must be selected; the pickup label must be non-empty; mode 1 needs a destination, a
     * non-empty price list and a distance (with a destination but no prices yet it just returns);
     * mode 2 needs a time; modes 3 and 4 need a destination and then a time. Modes 0 and others
     * pass straight through.
     */
    @OnClick({R.id.btn_booking})
    void onBookingClick(View view) {
        if (this.mRequestSelected != null) {
            if (TextUtils.isEmpty(this.txtFromAddress.getText().toString())) {
                if (isAdded()) {
                    ((BaseActivity) getActivity()).showNotifyDialog(getString(R.string.notification), getString(R.string.message_require_from_address), getString(R.string.ok), new NotifyDialog.OnButtonClickListener() {
                        public void onClick(NotifyDialog dialog) {
                            FreeStateFragment.this.openSuggestAddressFragment();
                        }
                    });
                }
                return;
            }
            if (this.mRequestSelected.getAutoCalculate().intValue() != 1 || (this.mToAddress != null && this.mMoneys != null && this.mMoneys.size() > 0 && this.mDistance != null)) {
                if (this.mRequestSelected.getAutoCalculate().intValue() == 2 && this.mTimeBooking < 0) {
                    openTimeBooking();
                    return;
                } else if ((this.mRequestSelected.getAutoCalculate().intValue() == 3 || this.mRequestSelected.getAutoCalculate().intValue() == 4) && this.mToAddress == null) {
                    suggestDestination();
                    return;
                } else if ((this.mRequestSelected.getAutoCalculate().intValue() == 3 || this.mRequestSelected.getAutoCalculate().intValue() == 4) && this.mTimeBooking < 0) {
                    openTimeBooking();
                    return;
                }
            } else if (this.mToAddress == null) {
                suggestDestination();
                return;
            } else {
                return;
            }
        } else {
            return;
        }
        // Money comes from the type itself in mode 2 without a promotion, from the matching
        // estimate's promo value in mode 2 with one, and from the matching estimate otherwise;
        // when nothing matches it stays null.
        String address = this.txtDestinationAddress.getText().toString().trim();
        String money = null;
        if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
            if (!this.mRequestSelected.getPromoApplied()) {
                money = String.valueOf(this.mRequestSelected.money);
            } else if (this.mMoneys != null) {
                for (Estimate mMoney : this.mMoneys) {
                    if (mMoney.request_type_id.equals(this.mRequestSelected.getId())) {
                        money = mMoney.money_promo_value;
                    }
                }
            }
        } else if (this.mMoneys != null) {
            for (Estimate mMoney : this.mMoneys) {
                if (mMoney.request_type_id.equals(this.mRequestSelected.getId())) {
                    money = this.mRequestSelected.getPromoApplied() ? mMoney.money_promo_value : mMoney.money_value;
                }
            }
        }
        // For example a distance value of 12345 m becomes 12.345 km, times 10 is 123.45, rounded
        // to 123, divided by 10 gives 12.3.
        String distance = null;
        if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
            distance = String.valueOf(this.mRequestSelected.km);
        } else if (this.mDistance != null) {
            // Kilometres rounded to one decimal place
            distance = String.valueOf(Math.round((this.mDistance.value / 1000.0d) * 10.0d) / 10.0f);
        }
        String note = this.txtDriverNote.getText().toString().trim();
        // Stored in the field as well because the asynchronous promotion check below reads it
        // later.
        this.toLocation = this.mToAddress != null ? this.mToAddress.getPosition() : null;
        if (this.mToAddress != null) {
            addRecentAddress(this.mToAddress);
        }
        String promoCode = null;
        // No promotion sends an empty code, and a promotion that applies to this type sends its
        // code. A promotion that does not apply shows a warning whose "continue" re-enters this
        // method with allowBookWithoutPromo set, so the second pass books with an empty code.
        if (this.mPromotion == null || this.mRequestSelected.getPromoApplied()) {
            if (this.mPromotion != null) {
                promoCode = this.mPromotion.promo_code;
            } else {
                promoCode = "";
            }
        } else {
            AlertDialogFragment alert = new AlertDialogFragment.Builder().message(getString(R.string.message_promo_not_apply_for_trip)).negativeTitle(getString(R.string.title_button_back)).positiveTitle(getString(R.string.title_button_continue)).positiveListener(dialog -> {
                FreeStateFragment.this.allowBookWithoutPromo = true;
                FreeStateFragment.this.onBookingClick(null);
            }).build();
            if (!this.allowBookWithoutPromo) {
                alert.show(getChildFragmentManager(), "CheckPromoService");
                return;
            }
            promoCode = "";
        }
        // Storing both addresses in MainActivity lets onMapReady restore them if the map screen is
        // rebuilt.
        this.mParentActivity.setFromAddress(this.mFromAddress);
        this.mParentActivity.setToAddress(this.mToAddress);
        // A non-empty code is checked again with the server for the selected type just before
        // booking; the final copies exist because the lambda can only capture effectively final
        // locals.
        if (!TextUtils.isEmpty(promoCode)) {
            String finalPromoCode = promoCode;
            String finalMoney = money;
            String finalDistance = distance;
            TotApiRepository.instance().checkPromoValid(this.mPromotion.promo_code, this.mRequestSelected.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnNext(response -> {
                // A failed check marks the promotion as not applying to this type and asks, as
                // above, whether to book without it.
                if (response.getError() == 1) {
                    FreeStateFragment.this.mRequestSelected.setApply(false);
                    new AlertDialogFragment.Builder().message(FreeStateFragment.this.getString(R.string.message_promo_not_apply_for_trip)).negativeTitle(FreeStateFragment.this.getString(R.string.title_button_back)).positiveTitle(FreeStateFragment.this.getString(R.string.title_button_continue)).positiveListener(dialog -> {
                        FreeStateFragment.this.allowBookWithoutPromo = true;
                        FreeStateFragment.this.onBookingClick(null);
                    }).build().show(FreeStateFragment.this.getChildFragmentManager(), "CheckPromoService");
                    return;
                }
                // The check passed, so the booking goes ahead with the values gathered above.
                FreeStateFragment.this.onBookingAction(FreeStateFragment.this.mTimeBooking, address, FreeStateFragment.this.toLocation, finalMoney, note, finalDistance, FreeStateFragment.this.mRequestSelected.auto_calculate, finalPromoCode);
            }).subscribe();
        } else {
            onBookingAction(this.mTimeBooking, address, this.toLocation, money, note, distance, this.mRequestSelected.auto_calculate, promoCode);
        }
    }

    /**
     * Opens the time picker with the current time, -1 when none is set; SINGLE_TOP reuses the
     * picker if it is already on top, and the answer comes back with CODE_TIME_BOOKING.
     */
    private void openTimeBooking() {
        Intent it = new Intent(getActivity(), TimeBookingActivity.class);
        it.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        it.putExtra(TimeBookingActivity.ARG_TIME, this.mTimeBooking);
        startActivityForResult(it, CODE_TIME_BOOKING);
    }

    @SuppressLint({"CheckResult"})
    public void getAPIProvince(LatLng fromLatLng) {
        if (this.apiProvinceDisposable != null && !this.apiProvinceDisposable.isDisposed()) {
            this.apiProvinceDisposable.dispose();
        }
        this.apiProvinceDisposable = TaxiApiService.instance().geoProvince(new GeoProvinceRequest(fromLatLng)).flatMap(response -> {
            final Province province = response.getData().get(0);
            FreeStateFragment.this.setTitle(province.province_name);
            if (App.instance().getLastProvince() != -1) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("client_province_" + MainApp.instance().getCompanyId() + "_" + App.instance().getLastProvince());
            }
            FirebaseMessaging.getInstance().subscribeToTopic("client_province_" + MainApp.instance().getCompanyId() + "_" + province.province_id);
            // A province id of -1 means no service here: booking is disabled and the chain stops.
            if (province.province_id == -1) {
                FreeStateFragment.this.setUiServiceSupportHere(false);
                throw new Exception();
            }
            FreeStateFragment.this.setUiServiceSupportHere(true);
            // Same province as before: request types are already loaded, so the chain ends here
            if (MainApp.instance().getApp().getProvince().equals(province)) {
                // With no types for the province booking is disabled; with a distance but no
                // prices only prices are fetched; with both addresses set a new route distance is
                // requested, which then fetches prices.
                if (MainApp.instance().getApp().getListRequestType().size() == 0) {
                    FreeStateFragment.this.setUiServiceSupportHere(false);
                    throw new Exception();
                } else if (FreeStateFragment.this.mDistance != null && FreeStateFragment.this.mMoneys == null) {
                    FreeStateFragment.this.getAPIMultiEstimateMoney(FreeStateFragment.this.mDistance);
                    throw new Exception();
                } else if (!(FreeStateFragment.this.mToAddress == null || FreeStateFragment.this.mFromAddress == null)) {
                    FreeStateFragment.this.requestAPIEstimateDistance(FreeStateFragment.this.mFromAddress
                            .getPosition(), FreeStateFragment.this.mToAddress.getPosition());
                }
                throw new Exception();
            }
            // A new province is stored in App and its request types are fetched; the response
            // reaches the subscriber below.
            MainApp.instance().getApp().setProvince(province);
            return TaxiApiService.instance().fetchRequestType(new GetRequestTypeRequest(response.getData().get(0).province_id));
        }).doOnError(throwable -> {
        }).subscribe(response -> {
            // The new list replaces both the fragment's copy and App's. An empty or null list
            // disables booking; otherwise the first type is selected, which clears the old prices,
            // an estimate is started for the current distance, the inbox reloads and booking is
            // enabled.
            List<RequestTypeAdapter.TypeModal> data = response.getData();
            FreeStateFragment.this.mListServiceType = (ArrayList) data;
            MainApp.instance().getApp().setListRequestType(FreeStateFragment.this.mListServiceType);
            if (data == null || data.size() <= 0) {
                FreeStateFragment.this.setUiServiceSupportHere(false);
            } else {
                MainApp.instance().getApp().setRequestSelected(data.get(0));
                FreeStateFragment.this.updateRequestSelect(data.get(0), null);
                FreeStateFragment.this.getAPIMultiEstimateMoney(FreeStateFragment.this.mDistance);
                FreeStateFragment.this.updateMessageInbox();
                FreeStateFragment.this.setUiServiceSupportHere(true);
            }
            // Sent after each new type list, whether or not it was empty.
            FreeStateFragment.this.taxiSocket.sendRequestAdvertisement(0);
        });
    }

    /**
     * Passes the types, the current choice, the current estimates and the distance text (empty
     * when no route is known); a pick that comes with an estimate keeps the price list, and
     * polling restarts for the new type.
     */
    @OnClick({R.id.wrap_request_type_selected})
    public void onReqTypeClick(View view) {
        String distance = this.mDistance != null ? this.mDistance.text : "";
        RequestTypeSelectorDialog dialog = RequestTypeSelectorDialog.newInstance(this.mListServiceType, this.mRequestSelected, this.mMoneys, distance);
        dialog.setItemSelectListener((modal, estimate) -> {
            FreeStateFragment.this.updateRequestSelect(modal, estimate);
            FreeStateFragment.this.sendSearchCarAround();
        });
        dialog.show(getChildFragmentManager(), "RequestTypeSelectorDialog");
    }

    /**
     * Without an estimate the price list and label are cleared. The promotion label is restyled
     * only when an estimate is given: normal when there is no promotion, blue when it applies to
     * the new type, red and struck through when it does not. Leaving a mode 2 type for any other
     * mode resets the pickup to the device location and drops the destination.
     */
    private void updateRequestSelect(RequestTypeAdapter.TypeModal requestSelected, Estimate estimate) {
        if (estimate == null) {
            this.mMoneys = null;
            this._txtPrice.setText("");
        }
        RequestTypeAdapter.TypeModal oldRequest = this.mRequestSelected;
        this.mRequestSelected = requestSelected;
        MainApp.instance().getApp().setRequestSelected(this.mRequestSelected);
        if (!(this.mRequestSelected == null || estimate == null)) {
            if (this.mPromotion == null) {
                // Clearing the strike-through marks the promotion as usable; setting it, in red,
                // marks it as not applying to this type.
                this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                this.txtPromotion.setTextColor(getResources().getColor(R.color.primary_dark));
            } else if (this.mRequestSelected.getPromoApplied()) {
                this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                this.txtPromotion.setTextColor(getResources().getColor(R.color.blue));
            } else {
                this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                this.txtPromotion.setTextColor(getResources().getColor(R.color.red));
            }
        }
        if (!(oldRequest == null || oldRequest.getAutoCalculate().intValue() != 2 || this.mRequestSelected.getAutoCalculate().intValue() == 2)) {
            updateFromToAddress(new Address(this.mParentActivity.getMyLocation(), ""), null);
        }
        updateStateBookingButton(requestSelected);
        if (this.mRequestSelected != null) {
            // The time row is hidden for modes 0 and 1; for other modes it shows only when a
            // positive time is already set.
            if (requestSelected.getAutoCalculate().intValue() == 0 || requestSelected.getAutoCalculate().intValue() == 1) {
                this.wrapTimeBooking.setVisibility(View.GONE);
            } else if (this.mTimeBooking > 0) {
                this.wrapTimeBooking.setVisibility(View.VISIBLE);
            } else {
                this.wrapTimeBooking.setVisibility(View.GONE);
            }
            if (requestSelected.getAutoCalculate().intValue() == 0) {
                this._txtEstimatePriceState.setText(getString(R.string.title_text_price_estimate));
                this._txtEstimatePriceState.setTextColor(getResources().getColor(R.color.text_gray));
            } else {
                this._txtEstimatePriceState.setText(getString(R.string.title_text_price));
                this._txtEstimatePriceState.setTextColor(getResources().getColor(R.color.primary));
            }
            // For mode 2 the type's own start and end become pickup and destination, and its km
            // becomes the distance. updateFromToAddress clears mDistance again when either address
            // changed, so the distance label is rewritten from km right after it.
            if (requestSelected.getAutoCalculate().intValue() == 2) {
                Address from_location = new Address(this.mRequestSelected.lat_start, this.mRequestSelected.long_start, this.mRequestSelected.shortname_start, this.mRequestSelected.address_start);
                Address to_location = new Address(this.mRequestSelected.lat_end, this.mRequestSelected.long_end, this.mRequestSelected.shortname_end, this.mRequestSelected.address_end);
                this.mDistance = new RouteDirectionResponse.Distance(this.mRequestSelected.km, this.mRequestSelected.km + " km");
                setDistance(this.mDistance);
                updateFromToAddress(from_location, to_location);
                this._txtDistance.setText(this.mRequestSelected.km + "KM");
                // Shows the estimate's promo price only when a promotion applies and an estimate
                // came with the pick; otherwise the type's fixed money formatted with " VND".
                this._txtPrice.setText(this.mRequestSelected.getPromoApplied() && estimate != null ? estimate.money_promo : Utils.formatMoney(this.mRequestSelected.money, " VND"));
            } else {
                // Labels are blanked only when neither prices nor distance are known; a matching
                // estimate then fills the price, using the promo price when the promotion applies.
                if (this.mMoneys == null && this.mDistance == null) {
                    this._txtPrice.setText("");
                    this._txtDistance.setText("");
                }
                if (this.mMoneys != null) {
                    for (Estimate mMoney : this.mMoneys) {
                        if (mMoney.request_type_id.equals(this.mRequestSelected.id)) {
                            this._txtPrice.setText(this.mRequestSelected.getPromoApplied() ? mMoney.money_promo : mMoney.money);
                        }
                    }
                }
            }
            String nametype = this.mRequestSelected.getName();
            // The English name is used only when the language setting is exactly "en"; any other
            // value shows the default name.
            if (MainApp.instance().getLanguageMeta().equals("en")) {
                nametype = this.mRequestSelected.getNameEng();
            }
            this._txtNameType.setText(nametype);
            Picasso.with(getContext()).load(this.mRequestSelected.getImage()).into(this._ivImageType);
        }
    }

    /**
     * Sets the button label to the next step onBookingClick will ask for: choose a destination for
     * mode 1 or modes 3 and 4 without one, set a time for mode 2 or modes 3 and 4 without one, or
     * request once nothing is missing. Mode 0 always says request, and a null type leaves the
     * label unchanged.
     */
    void updateStateBookingButton(RequestTypeAdapter.TypeModal requestTypeModal) {
        if (requestTypeModal != null) {
            if (requestTypeModal.getAutoCalculate().intValue() == 0) {
                this._txtBooking.setText(getString(R.string.request));
            } else if (requestTypeModal.getAutoCalculate().intValue() == 1) {
                this._txtBooking.setText(getString(R.string.title_choose_to_location));
                if (this.mToAddress != null) {
                    this._txtBooking.setText(getString(R.string.request));
                } else {
                    this._txtBooking.setText(getString(R.string.title_choose_to_location));
                }
            } else if (requestTypeModal.getAutoCalculate().intValue() == 2) {
                if (this.mTimeBooking < 0) {
                    this._txtBooking.setText(getString(R.string.title_set_time_booking));
                } else {
                    this._txtBooking.setText(getString(R.string.request));
                }
            } else if (requestTypeModal.getAutoCalculate().intValue() == 3 || requestTypeModal.getAutoCalculate().intValue() == 4) {
                if (this.mToAddress == null) {
                    this._txtBooking.setText(getString(R.string.title_choose_to_location));
                } else if (this.mTimeBooking < 0) {
                    this._txtBooking.setText(getString(R.string.title_set_time_booking));
                } else {
                    this._txtBooking.setText(getString(R.string.request));
                }
            }
        }
    }

    /**
     * False clears App's selected type, disables the button, shows the out-of-service text and
     * hides the type selector. True only shows the selector and enables the button; the label
     * comes back through updateStateBookingButton.
     */
    void setUiServiceSupportHere(boolean state) {
        if (state) {
            this._wrapRequestTypeSelected.setVisibility(View.VISIBLE);
            this._btnBooking.setEnabled(true);
            return;
        }
        MainApp.instance().getApp().setRequestSelected(null);
        this._btnBooking.setEnabled(false);
        this._txtBooking.setText(getString(R.string.out_of_serving));
        this._wrapRequestTypeSelected.setVisibility(View.GONE);
    }

    /**
     * With no distance but both addresses it requests a route, which calls back here with one;
     * with no distance and a missing address it does nothing. With a distance it clears the
     * prices, refreshes the view, which then shows nothing until fetchPrice returns, and fetches
     * prices for its km.
     */
    private void getAPIMultiEstimateMoney(RouteDirectionResponse.Distance distance) {
        if (distance == null && this.mFromAddress != null && this.mToAddress != null) {
            requestAPIEstimateDistance(this.mFromAddress.getPosition(), this.mToAddress.getPosition());
        } else if (distance != null) {
            this.mMoneys = null;
            updateViewDistanceAndMoney();
        }
        if (distance != null) {
            fetchPrice(distance.getKmValue());
        }
    }

    @SuppressLint({"CheckResult"})
    final void fetchPrice(final double km) {
        checkPromoValid();
        TaxiApiService.instance().fetchPrice(new FetchMoneyRequest(km, this.mPromotion != null ? this.mPromotion.promo_code : "")).doOnNext(fetchMoneyResponse -> {
            FreeStateFragment.this.hideEstimateDialog();
            // Prices for a route dropped while they were on their way are not kept.
            if (FreeStateFragment.this.mDistance == null) return;
            FreeStateFragment.this.mMoneys = fetchMoneyResponse.data;
            FreeStateFragment.this.updateViewDistanceAndMoney();
            FreeStateFragment.this.updateStateBookingButton(FreeStateFragment.this.mRequestSelected);
        }).doOnError(throwable -> {
            FreeStateFragment.this.hideEstimateDialog();
            final EstimateAndFetchPriceFailDialog dialog = new EstimateAndFetchPriceFailDialog();
            dialog.setEventListener(new EstimateAndFetchPriceFailDialog.EventListener() {
                public void onTryAgain() {
                    dialog.dismiss();
                    FreeStateFragment.this.fetchPrice(km);
                }

                public void onDismiss() {
                }
            });
            dialog.show(FreeStateFragment.this.getChildFragmentManager(), "EstimateAndFetchPriceFailDialog");
        }).subscribe();
    }

    @SuppressLint({"CheckResult"})
    private void checkPromoValid() {
        if (this.mPromotion == null) {
            for (RequestTypeAdapter.TypeModal type : App.instance().getListRequestType()) {
                type.promo_applied = 0;
            }
            return;
        }
        final List<CheckPromoValidResponse> list = new ArrayList<>();
        for (RequestTypeAdapter.TypeModal itemType : App.instance().getListRequestType()) {
            CheckPromoValidResponse response = TotApiRepository.instance().checkPromoValid(this.mPromotion.promo_code, itemType.id).subscribeOn(Schedulers.io()).blockingSingle();
            if (response.getError() == 1) {
                itemType.setApply(false);
            } else {
                response.setServiceType(itemType.id);
                list.add(response);
            }
        }
        Observable.fromIterable(list).doOnNext(response -> {
            // Only accepted responses were added to the list, so this guard lets all of them
            // through.
            if (response.error == 1) {
                return;
            }
            for (RequestTypeAdapter.TypeModal itemType : App.instance().getListRequestType()) {
                if (itemType.id.equals(response.getServiceType())) {
                    itemType.setApply(true);
                    break;
                }
            }
        }).doOnError(throwable -> {
        }).doOnComplete(() -> {
            Log.d(FreeStateFragment.TAG, "DO COMPLETED______");
            FreeStateFragment.this.updateViewDistanceAndMoney();
        }).subscribe();
    }

    /**
     * Reads the selected type back from App, so App's value replaces the field's. Nothing changes
     * unless the fragment is added and the price list is non-empty. Only the estimate whose id
     * matches the type is used: its promotion label style, its price (promo or normal, with the
     * fixed money for mode 2 without a promotion) and the estimate or price heading.
     */
    private void updateViewDistanceAndMoney() {
        this.mRequestSelected = App.instance().getRequestSelected();
        if (isAdded() && this.mMoneys != null && this.mMoneys.size() > 0) {
            if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
                this._txtDistance.setText(this.mRequestSelected.km + " km");
            } else {
                // Non-fixed modes need mDistance here. It is non-null whenever prices exist,
                // because setDistance always clears the prices and fetchPrice drops those that
                // arrive after it.
                this._txtDistance.setText(this.mDistance.text);
            }
            for (Estimate mMoney : this.mMoneys) {
                if (mMoney.request_type_id.equals(this.mRequestSelected.getId())) {
                    if (this.mRequestSelected.getPromoApplied() || this.mPromotion == null) {
                        this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                        this.txtPromotion.setTextColor(getResources().getColor(R.color.blue));
                    } else {
                        this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                        this.txtPromotion.setTextColor(getResources().getColor(R.color.red));
                    }
                    if (this.mRequestSelected.getAutoCalculate().intValue() == 2) {
                        this._txtPrice.setText(this.mRequestSelected.getPromoApplied() ? mMoney.money_promo : Utils.formatMoney(this.mRequestSelected.money));
                    } else {
                        this._txtPrice.setText(this.mRequestSelected.getPromoApplied() ? mMoney.money_promo : mMoney.money);
                    }
                    if (this.mRequestSelected.getAutoCalculate().intValue() == 0) {
                        this._txtEstimatePriceState.setText(getString(R.string.title_text_price_estimate));
                    } else {
                        this._txtEstimatePriceState.setText(getString(R.string.title_text_price));
                    }
                }
            }
        }
    }

    /**
     * Asks MainActivity to reload the message inbox; skipped when the fragment has no activity.
     */
    private void updateMessageInbox() {
        MainActivity activity = (MainActivity) getActivity();
        if (activity != null) {
            activity.reloadMessageInbox();
        }
    }

    @Subscribe
    public void onPromoListenEvent(PostPromoEvent event) {
        switch (event.action) {
            case USE:
                setPromotion(event.promo);
                return;
            case DELETE:
                setPromotion(null);
                return;
            default:
                return;
        }
    }

    /**
     * Clearing the promotion restores the label style and, when prices exist, marks every type not
     * applied and refreshes the price view. Setting one with a known distance fetches prices
     * again, which rechecks the code for each type. The code is kept in shared preferences under
     * KEY_PROMOTION_CODE and removed when the promotion is cleared.
     */
    public void setPromotion(ItemPromoData promo) {
        this.mPromotion = promo;
        if (this.mPromotion == null) {
            this.txtPromotion.setPaintFlags(this.txtPromotion.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            this.txtPromotion.setTextColor(getResources().getColor(R.color.primary_dark));
        }

        if (this.mPromotion == null && this.mMoneys != null) {
            for (RequestTypeAdapter.TypeModal itemType : App.instance().getListRequestType()) {
                itemType.setApply(false);
                updateViewDistanceAndMoney();
            }
        }
        if (this.mDistance != null && this.mPromotion != null) {
            fetchPrice(this.mDistance.getKmValue());
        }
        SharedPreferences preferences = getActivity().getSharedPreferences(Constants.PRE_CONSTANCE, Context.MODE_PRIVATE);
        if (this.mPromotion == null) {
            this.txtPromotion.setText("");
            preferences.edit().remove(Constants.KEY_PROMOTION_CODE).apply();
            return;
        }
        this.txtPromotion.setText(promo.getCode());
        preferences.edit().putString(Constants.KEY_PROMOTION_CODE, promo.code).apply();
    }

    /**
     * Clears the finished booking's inputs on the UI thread, because it is called from booking
     * dialog callbacks. The order matters: prices and distance go before the first type in App's
     * list is selected, and the destination marker is removed here because setDestination leaves
     * it. It needs a non-empty type list and a known pickup.
     */
    void resetAll() {
        if (isAdded()) {
            getActivity().runOnUiThread(new Runnable() {

                public void run() {
                    FreeStateFragment.this.setDestination(null);
                    FreeStateFragment.this.setPromotion(null);
                    FreeStateFragment.this.setNoteDriver(null);
                    FreeStateFragment.this.setTimeBooking(-1);
                    FreeStateFragment.this.setPrices(null);
                    FreeStateFragment.this.setDistance(null);
                    FreeStateFragment.this.updateRequestSelect(MainApp.instance().getApp().getListRequestType().get(0), null);
                    FreeStateFragment.this.updateStateBookingButton(FreeStateFragment.this.mRequestSelected);
                    FreeStateFragment.this.onNavToCurrentLocation(FreeStateFragment.this.mFromAddress, 15.0f, false);
                    if (FreeStateFragment.this.mToMarker != null) {
                        FreeStateFragment.this.mToMarker.remove();
                        FreeStateFragment.this.mToMarker = null;
                    }
                }
            });
        }
    }

    /**
     * A tour chosen in FixedTourActivity books as its type's fixed route (mode 2), as if that type
     * were picked from the type list.
     */
    @Subscribe
    public void onFixedRequestListen(TourFixedModal tourFixedModal) {
        for (RequestTypeAdapter.TypeModal type : App.instance().getListRequestType()) {
            // Every type whose id matches the tour's taxi type is selected in turn, so if several
            // match the last one stays selected.
            if (type.id.equals(tourFixedModal.taxi_type)) {
                updateRequestSelect(type, null);
                sendSearchCarAround();
            }
        }
    }

    /**
     * Clearing mMoneys on every distance change keeps prices from being shown for a route they
     * were not computed for.
     */
    private void setDistance(RouteDirectionResponse.Distance distance) {
        this.mDistance = distance;
        this.mMoneys = null;
        if (distance == null) {
            this._txtDistance.setText("");
            return;
        }
        this._txtDistance.setText(this.mDistance.text);
    }

    /**
     * A null list reruns the selection of App's current type without an estimate, which blanks the
     * price label.
     */
    private void setPrices(ArrayList<Estimate> mMoneys) {
        this.mMoneys = mMoneys;
        if (this.mMoneys == null) {
            updateRequestSelect(MainApp.instance().getApp().getRequestSelected(), null);
        }
    }

    /**
     * Ignores its argument: clears the destination, the restore copy in Constants and the label,
     * but leaves the destination marker on the map.
     */
    private void setDestination(Address destinationAddress) {
        Constants.toAddressRestore = null;
        this.mToAddress = null;
        this.txtDestinationAddress.setText("");
    }

    /**
     * The note is kept so the next dialog opens prefilled; null or empty shows an empty label.
     */
    private void setNoteDriver(String note) {
        this.noteDriverText = note;
        if (TextUtils.isEmpty(note)) {
            this.txtDriverNote.setText("");
        } else {
            this.txtDriverNote.setText(note);
        }
    }

    /**
     * -1 hides the time row and greys the time button without touching the booking label; any
     * other value, 0 included, marks the button as set, shows the row and refreshes the label.
     */
    public void setTimeBooking(long timeBooking) {
        this.mTimeBooking = timeBooking;
        if (timeBooking == -1) {
            this.mTimeBooking = -1;
            this.wrapTimeBooking.setVisibility(View.GONE);
            this.cvTimeBooking.setCardBackgroundColor(getResources().getColor(R.color.text_gray));
            return;
        }
        this.cvTimeBooking.setCardBackgroundColor(getResources().getColor(R.color.primary_dark));
        this.wrapTimeBooking.setVisibility(View.VISIBLE);
        updateStateBookingButton(this.mRequestSelected);
    }

    public void initializePresenter() {
    }
}
