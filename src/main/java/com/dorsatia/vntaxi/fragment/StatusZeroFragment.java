/*
 * Shows the waiting screen for a trip request that has no driver yet. It has a map fixed on the
 * pickup point, a pulsing animation, the pickup and destination addresses, and a message read from
 * the activity's preferences. The fragment needs MainActivity as its host. onAttach stores it, and
 * onViewCreated and onMapReady both read addresses from it. A socket listener keeps swapping in
 * the latest list of nearby drivers. Once the map is ready, a one-shot timer waits 10 seconds and
 * then puts a taxi marker on one driver chosen at random from that list. Completing the cancel
 * hold button sends a cancel request with the message id stored in preferences.
 */
package com.dorsatia.vntaxi.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.core.StateBaseFragment;
import com.dorsatia.vntaxi.custom.ButtonHolder;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.models.Driver;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class StatusZeroFragment extends StateBaseFragment implements OnMapReadyCallback {
    private static final String TAG = StatusZeroFragment.class.getSimpleName();
    /**
     * Set in onAttach; it is dereferenced in onViewCreated and onMapReady, so both depend on
     * attachment having happened first.
     */
    private MainActivity parentActivity;
    private GoogleMap mGoogleMap;
    /**
     * The single taxi marker on the map; it is replaced on each timer run rather than added to.
     */
    private Marker mDriverConnect;

    @BindView(R.id.pulsator)
    PulsatorLayout pulsator;
    @BindView(R.id.txt_destination_address)
    TextView _txtToAddress;
    @BindView(R.id.txt_from_address)
    TextView _txtFromAddress;
    @BindView(R.id.wrap_to_address)
    View _wrapToAddress;
    @BindView(R.id.btn_holder_cancel)
    ButtonHolder btnHolderCancel;

    TaxiSocket taxiSocket;
    TaxiSocket.IOnAroundListener aroundListener;
    /**
     * Replaced wholesale by the around listener and read from the timer's background thread; the
     * listener's list must really be an ArrayList or the cast there throws ClassCastException.
     */
    ArrayList<Driver> driverList = new ArrayList<>();
    /**
     * A Timer runs its tasks on its own thread; after onDetach cancels and nulls it, this instance
     * cannot schedule again.
     */
    Timer tAround = new Timer();

    /**
     * Arguments are an empty Bundle; everything the screen shows comes from the host activity and
     * preferences instead.
     */
    public static StatusZeroFragment newInstance() {
        StatusZeroFragment fragment = new StatusZeroFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initializePresenter() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_zero_status;
    }

    @Override
    protected void onViewCreated() {
        // The map is a child fragment in this layout; getMapAsync calls onMapReady later, once the
        // map can be used.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);

        pulsator.start();

        taxiSocket = TaxiSocket.getInstance();

        aroundListener = new TaxiSocket.IOnAroundListener() {
            @Override
            public void onAround(List<Driver> drivers) {
                // Each update replaces the list reference; the timer task reads whatever list is
                // current when it fires.
                driverList = (ArrayList<Driver>) drivers;
            }
        };
        taxiSocket.setOnAroundListener(aroundListener);

        // With no pickup address the text keeps whatever the layout sets.
        if (parentActivity.getFromAddress() != null) {
            _txtFromAddress.setText(parentActivity.getFromAddress().getAddress());
        }

        if (parentActivity.getToAddress() != null) {
            _txtToAddress.setText(parentActivity.getToAddress().getAddress());
        } else {
            // The whole destination row is hidden, not just emptied, when there is no destination.
            _wrapToAddress.setVisibility(View.GONE);
        }

        String messageId, message;
        SharedPreferences sharedpreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
        messageId = sharedpreferences.getString(MainActivity.MESSAGEID, "");
        // Both reads default to an empty string, so if nothing is stored the title shows blank.
        message = sharedpreferences.getString(MainActivity.MESSAGE, "");

        alertTitle.setText(message);

        btnHolderCancel.addResultCallback(new ButtonHolder.OnResultCancelCallback() {
            @Override
            public void onStart() {
                // Shown when the user starts holding the cancel button, before the hold completes.
                Toast.makeText(getContext(), getString(R.string.notify_cancel_trip).toUpperCase(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                // The hold can finish after the fragment is detached, when getActivity would be
                // null, so the cancel runs only while attached.
                if (isAdded()) {

                    ((BaseActivity)getActivity()).showProgressDialog();

                    SharedPreferences sharedpreferences = getActivity().getPreferences(Context.MODE_PRIVATE);
                    // The id is read again at finish time, so the value currently stored is sent,
                    // not the one present when the view was created.
                    String messageId = sharedpreferences.getString(MainActivity.MESSAGEID, "");

                    taxiSocket.cancelRequest(messageId, new TaxiSocket.OnCancelTripListener() {
                        @Override
                        public void onSuccess() {
                            // The success callback can arrive after the fragment has left its
                            // activity, so the dialog and toast are used only while an activity is
                            // present.
                            if (getActivity() != null) {
                                ((BaseActivity)getActivity()).hideProgressDialog();
                                ((BaseActivity)getActivity()).showToast(getString(R.string.cancel_request_sucess).toUpperCase(),Toast.LENGTH_SHORT);
                            }
                        }
                    });
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a MainActivity or this cast throws ClassCastException during attach.
        parentActivity = (MainActivity) getActivity();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGoogleMap = googleMap;

        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(
                getActivity(), R.raw.style_json));

        // With all gestures off, the user cannot move the camera away from the pickup point.
        mGoogleMap.getUiSettings().setAllGesturesEnabled(false);

        Address myLocation = parentActivity.getFromAddress();
        if (myLocation != null) {
            // Zoom 17 frames the pickup at street level.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myLocation.getPosition(), 17));
            // Anchor (0.5, 1) puts the bottom center of the icon at the position, so the tip of
            // the pin marks the pickup point.
            mGoogleMap.addMarker(new MarkerOptions()
                    .position(myLocation.getPosition())
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_passenger_stay))
                    .anchor(0.5f, 1));
        }

        // schedule with a delay alone runs the task once, 10000 ms after the map is ready; it does
        // not repeat.
        tAround.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread, reading driverList without synchronization with the
                // socket listener.
                final Driver driver = random(driverList);

                // Exits when the fragment has been detached or no drivers have been reported yet;
                // in both cases nothing is drawn and, because the task runs once, nothing is tried
                // again.
                if (!isAdded()) return;
                if (driver == null) return;

                // Markers must be changed on the main thread, so the map work is posted there.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Removing the old marker first keeps exactly one taxi marker on the map.
                        if (mDriverConnect != null) {
                            mDriverConnect.remove();
                            mDriverConnect = null;
                        }
                        mDriverConnect = mGoogleMap.addMarker(new MarkerOptions()
                                .anchor(0.5f, 1)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_taxi))
                                .position(driver.getPosition()));

                    }
                });

            }
        }, 10000);
    }

    /**
     * Returns null for a null or empty list; otherwise any element, each equally likely. For
     * example, with 3 drivers nextInt(3) yields 0, 1 or 2.
     */
    private Driver random(ArrayList<Driver> drivers) {
        if (drivers == null || drivers.size() == 0) {
            return null;
        }

        int rand = new Random().nextInt(drivers.size());
        return drivers.get(rand);
    }

    @Override
    public void onDetach() {
        // Cancelling stops a task that is still waiting to fire, so it cannot reach the map after
        // detach.
        tAround.cancel();
        tAround = null;
        super.onDetach();
    }

    @BindView(R.id.alertTitle)
    TextView alertTitle;
}
