/*
 * Shows the ride in progress and lets the passenger change the destination or end the ride.
 * newInstance puts an AroundStatusServing in the arguments. onCreateView binds the layout and adds
 * a SupportMapFragment whose getMapAsync later calls onMapReady. onViewCreated fills the views,
 * sets mDriverPos and mDestinationPos, and registers socket listeners for driver positions and
 * destination answers. mDriverPos, mDestinationPos, mGoogleMap and driverTaxi are shared by the
 * map, the socket listener and the destination flow, and they are read and written on the main
 * thread. A destination change goes from the search screen to onActivityResult, then
 * sendDestination, then onDestinationAck.
 */
package com.dorsatia.vntaxi.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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
import com.dorsatia.vntaxi.activity.search.SearchAddressActivity;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.dialog.OKDismissDialogFragment;
import com.dorsatia.vntaxi.dialog.PhotoViewerDialog;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.models.Message.AroundStatusServing;
import com.dorsatia.vntaxi.models.taximanager.Taxi;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.utils.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Shows the trip in progress (the passenger is in the car): driver details, the car on the map,
 * the destination, which the passenger can change, and the get-out-of-the-car action.
 */
public class StatusServingFragment extends Fragment implements OnMapReadyCallback {

    /**
     * Arguments key for the parcelable trip data.
     */
    public static final String DATA = "StatusServingFragment.DATA";
    /**
     * Request code passed with the CALL_PHONE permission request.
     */
    private static final int REQUEST_CALL = 1;
    /**
     * Matched in onActivityResult to pick out the address search result.
     */
    private static final int REQUEST_DESTINATION = 1008;

    /**
     * Bound by ButterKnife in onCreateView and nulled by the unbinder in onDestroyView.
     */
    @BindView(R.id.target_driver)
    ImageView ivTarget;
    @BindView(R.id.txt_name_vehicle)
    TextView _txtNameVehicle;
    @BindView(R.id.txt_name_driver)
    TextView _txtNameDriver;
    @BindView(R.id.txt_serial_vehicle)
    TextView _txtSerialVehicle;
    @BindView(R.id.iv_avatar_driver)
    CircleImageView _ivAvatarDriver;
    @BindView(R.id.txt_destination_address)
    TextView _txtDestinationAddress;
    @BindView(R.id.wrap_to_address)
    View _wrapToAddress;
    @BindView(R.id.iv_change_location)
    ImageView _ivChangeLocation;
    @BindView(R.id.wrap_promo_view)
    View _wrapPromoView;
    @BindView(R.id.wrap_price_view)
    View _wrapPriceView;
    @BindView(R.id.wrap_type_req_view)
    View _wrapTypeView;
    @BindView(R.id.txt_promotion)
    TextView _txtPromo;
    @BindView(R.id.txt_price)
    TextView _txtPrice;
    @BindView(R.id.txt_request_type)
    TextView _txtReqType;
    @BindView(R.id.iv_type_req)
    ImageView _ivTypeReq;
    @BindView(R.id.txt_point_driver)
    TextView _txtPointDriver;

    /**
     * Read from the arguments in getTripData; while it is null, the click handlers and
     * onActivityResult return early.
     */
    AroundStatusServing mData;
    TaxiSocket taxiSocket = TaxiSocket.getInstance();
    /**
     * Starts at the trip data's position and is then moved by each around update.
     */
    LatLng mDriverPos;
    /**
     * Null when the trip came with no end point and none has been accepted since.
     */
    LatLng mDestinationPos;
    /**
     * Kept so showDestinationMarker can remove the previous marker before adding a new one.
     */
    Marker mDestinationMarker;
    private GoogleMap mGoogleMap;
    /**
     * Created in onMapReady; until then, around updates change only mDriverPos.
     */
    Taxi driverTaxi;
    private Unbinder unbinder;

    public static StatusServingFragment newInstance(AroundStatusServing data) {
        StatusServingFragment fragment = new StatusServingFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(DATA, data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_serving_state, container, false);
        // Bound before onViewCreated, where getTripData writes into these views.
        unbinder = ButterKnife.bind(this, rootView);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        SupportMapFragment mapFragment = new SupportMapFragment();
        // Called before the commit; the callback arrives once the child map is attached and ready.
        mapFragment.getMapAsync(this);
        transaction.replace(R.id.map, mapFragment);
        transaction.commit();
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first because it sets mData, which showMessageServing reads.
        getTripData();
        showMessageServing();
        taxiSocket.setOnAroundListener(around);
        // Replies to sendDestination arrive on the socket thread.
        taxiSocket.addAckDestination(status -> {
            if (isAdded() && getActivity() != null) {
                getActivity().runOnUiThread(() -> onDestinationAck(status));
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared so a late destination answer is not delivered to a view that is being destroyed.
        taxiSocket.addAckDestination(null);
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }

    private void showMessageServing() {
        // The host is taken to be a BaseActivity, whose showNotifyDialog shows the message.
        BaseActivity activity = (BaseActivity) getActivity();
        if (isAdded() && activity != null && mData != null && !TextUtils.isEmpty(mData.getMessage())) {
            activity.showNotifyDialog(getString(R.string.notification), mData.getMessage(), null);
        }
    }

    @SuppressLint("SetTextI18n")
    private void getTripData() {
        Bundle bundle = getArguments();
        // mData is assigned inside the test; without data, the views keep their layout defaults.
        if (bundle == null || (mData = bundle.getParcelable(DATA)) == null) {
            return;
        }
        mDriverPos = new LatLng(mData.getLat(), mData.getLng());
        // No end point arrives as 0,0.
        if (mData.getLatEnd() != 0 || mData.getLngEnd() != 0) {
            mDestinationPos = new LatLng(mData.getLatEnd(), mData.getLngEnd());
        }
        // An empty avatar URL leaves the layout's image; otherwise the placeholder shows while the
        // image loads.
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
        // The row stays visible without a destination so the passenger can add one.
        _txtDestinationAddress.setText(mData.getEndAddress());
        // An empty or "0" value hides price and promo. For example, "0" with a promo present still
        // sets the promo text, but its row stays hidden.
        if (TextUtils.isEmpty(mData.getAppCalculate()) || mData.getAppCalculate().equals("0")) {
            _wrapPriceView.setVisibility(View.GONE);
            _wrapPromoView.setVisibility(View.GONE);
        } else {
            if (!TextUtils.isEmpty(mData.getMoney())) {
                // For company id "9" the amount is formatted with the currency "KHR"; other
                // companies show the server's string as it is.
                if (MainApp.instance().getCompanyId().equals("9")) {
                    _txtPrice.setText(Utils.formatMoney(mData.getMoney(), "KHR"));
                } else {
                    _txtPrice.setText(mData.getMoney());
                }
            } else {
                _wrapPriceView.setVisibility(View.GONE);
            }
            // The type icon is hidden whenever a price calculation applies.
            _ivTypeReq.setVisibility(View.GONE);
        }
        if (mData.getPromo() != null) {
            _txtPromo.setText(mData.getPromo().getPromoText());
        } else {
            _wrapPromoView.setVisibility(View.GONE);
        }
    }

    TaxiSocket.IOnAroundListener around = new TaxiSocket.IOnAroundListener() {
        @Override
        public void onAround(List<Driver> listTaxi) {
            // Empty lists and updates that arrive while detached are dropped, and only the first
            // driver of the list is used.
            if (listTaxi != null && listTaxi.size() > 0 && isAdded() && getActivity() != null) {
                final Driver d = listTaxi.get(0);
                // Parsed on the socket thread, so only the LatLng goes to the main thread; a
                // coordinate that is not numeric throws here.
                final LatLng newPos = new LatLng(Double.parseDouble(d.getLat()), Double.parseDouble(d.getLng()));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Stored even before the map is ready, so onMapReady and onTargetDriver
                        // use the latest position.
                        mDriverPos = newPos;
                        if (driverTaxi != null && mGoogleMap != null) {
                            driverTaxi.moveToPosition(mGoogleMap, newPos);
                        }
                    }
                });
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;
        // Without trip data there is no driver marker, and the camera stays where it is.
        if (mDriverPos == null) {
            return;
        }
        driverTaxi = new Taxi(mData.getSerialtaxi(), R.drawable.ic_driver_drop_maker, mDriverPos, mGoogleMap);
        showDestinationMarker();
        // newLatLngBounds with 200 px padding throws when the map view has no size yet, and the
        // fallback centres on the driver at zoom 17. A builder with the driver alone, when there
        // is no destination, still builds.
        try {
            LatLngBounds.Builder builder = LatLngBounds.builder().include(mDriverPos);
            if (mDestinationPos != null) {
                builder.include(mDestinationPos);
            }
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 200));
        } catch (Exception ex) {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mDriverPos, 17));
        }
    }

    private void showDestinationMarker() {
        if (mGoogleMap == null || mDestinationPos == null) {
            return;
        }
        // At most one destination marker exists at a time.
        if (mDestinationMarker != null) {
            mDestinationMarker.remove();
        }
        // Anchored at the bottom centre, so the tip of the pin sits on the point.
        mDestinationMarker = mGoogleMap.addMarker(new MarkerOptions()
                .anchor(0.5f, 1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_to_marker))
                .position(mDestinationPos));
    }

    @OnClick(R.id.target_driver)
    public void onTargetDriver(View view) {
        // Moves only the centre; the zoom level is kept.
        if (mGoogleMap != null && mDriverPos != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(mDriverPos));
        }
    }

    @OnClick(R.id.iv_avatar_driver)
    public void onDriverAvatarView(View view) {
        if (mData != null) {
            // Shown through the child fragment manager, so the dialog belongs to this fragment.
            PhotoViewerDialog.newInstance(mData.getAvatar()).show(getChildFragmentManager(), "PHOTO_VIEW");
        }
    }

    /**
     * Opens the same address search as the booking screen; the result comes back in
     * onActivityResult.
     */
    @OnClick(R.id.iv_change_location)
    public void onAddDestination(View view) {
        Intent i = new Intent(getActivity(), SearchAddressActivity.class);
        // The current destination text is passed on as the starting text.
        i.putExtra("ARG_ADDRESS", _txtDestinationAddress.getText());
        // The search is centred near the destination when it is known, otherwise near the driver.
        i.putExtra("ARG_NEARLY_LOCATION", mDestinationPos != null ? mDestinationPos : mDriverPos);
        startActivityForResult(i, REQUEST_DESTINATION);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search, another request code or missing trip data does nothing.
        if (requestCode != REQUEST_DESTINATION || resultCode != Activity.RESULT_OK || data == null || mData == null) {
            return;
        }
        Address destination = data.getParcelableExtra("address");
        if (destination == null || destination.getPosition() == null) {
            return;
        }
        // Held until the server answers; onDestinationAck then applies it or drops it.
        mNewDestination = destination;
        if (getActivity() != null) {
            ((BaseActivity) getActivity()).showProgressDialog();
        }
        // The trip is identified to the server by the phone number from the trip data.
        taxiSocket.sendDestination(mData.getPhone(), destination.getPosition().latitude,
                destination.getPosition().longitude, destination.getAddress(), "");
    }

    Address mNewDestination;

    /**
     * The server accepted the new destination only when it answers error 0 and "Success".
     */
    private void onDestinationAck(boolean status) {
        // The answer may come after the view is gone, and the bound field is null after unbind.
        if (!isAdded() || getActivity() == null || _txtDestinationAddress == null) {
            return;
        }
        ((BaseActivity) getActivity()).hideProgressDialog();
        // On failure, the old destination, its text and its marker stay.
        if (!status || mNewDestination == null) {
            ((BaseActivity) getActivity()).showToast(R.string.sc_message_destination_failed);
            return;
        }
        mDestinationPos = mNewDestination.getPosition();
        _txtDestinationAddress.setText(mNewDestination.getAddress());
        // Shown now that a destination exists.
        _wrapToAddress.setVisibility(View.VISIBLE);
        // Cleared so a later answer without a new choice counts as a failure.
        mNewDestination = null;
        showDestinationMarker();
        if (mGoogleMap != null) {
            mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(mDestinationPos));
        }
    }

    /**
     * Asks for confirmation, then tells the server the passenger got out of the car here.
     */
    @OnClick(R.id.btn_gone_destination)
    public void onGoneDestination(View view) {
        if (mData == null) {
            return;
        }
        // The ride is ended only after the user confirms.
        final OKDismissDialogFragment dlg = OKDismissDialogFragment.newInstance(getString(R.string.sc_message_get_out_car));
        dlg.setOnPositiveListener(new OKDismissDialogFragment.OnPositiveListener() {
            @Override
            public void onClick() {
                if (isAdded()) {
                    dlg.dismissAllowingStateLoss();
                }
                if (getActivity() != null) {
                    ((BaseActivity) getActivity()).showProgressDialog();
                }
                // The progress dialog opened just before is hidden when the server answers.
                taxiSocket.sendGetOutCar(mData.getMessageid(), () -> {
                    if (getActivity() != null) {
                        ((BaseActivity) getActivity()).hideProgressDialog();
                    }
                });
            }
        });
        if (isAdded()) {
            // Shown in the host's fragment manager, and only while this fragment is attached.
            dlg.show(getFragmentManager(), "GetOutCarDialog");
        }
    }

    /**
     * Uses mData without a check; both callers return first when it is null. ACTION_CALL dials at
     * once and needs CALL_PHONE.
     */
    private void onCallDriverAction() {
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse("tel:" + mData.getPhone()));
        startActivity(callIntent);
    }

    @OnClick(R.id.btn_call_driver)
    public void onCallDriver(View view) {
        if (mData == null) {
            return;
        }
        // Below API 23 the permission is granted at install, so the call goes straight out.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                onCallDriverAction();
            } else {
                // Asks through the activity with REQUEST_CALL; this branch places no call.
                ActivityCompat.requestPermissions(getActivity(),
                        new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL);
            }
        } else {
            onCallDriverAction();
        }
    }
}
