/*
 * Lets the user type an address, shows Google Places autocomplete suggestions once typing pauses,
 * and returns the chosen address and its coordinates to the hosting activity as an OK result. The
 * text watcher splits the work: onTextChanged cancels any pending timer and keeps the latest text
 * in cs, and afterTextChanged puts the place adapter on the list and schedules a Timer task. That
 * task posts the filter call back to the UI thread. Home and work shortcuts come from
 * MostlyAddressPreference: a saved entry is returned at once, while a missing one opens
 * GetDestinationActivity, and onActivityResult stores what it sends back. The host must be a
 * SearchActivity, because its Google API client is shared.
 */
package com.dorsatia.vntaxi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.GetDestinationActivity;
import com.dorsatia.vntaxi.activity.SearchActivity;
import com.dorsatia.vntaxi.adapter.AddressAdapter;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.global.datastore.MostlyAddressPreference;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SearchAddressFragment extends Fragment {
    /**
     * Place autocomplete adapter
     */
    PlaceAdapter adapter;

    /**
     * Recent address adapter
     */
    AddressAdapter adapterSearch;

    /**
     * Tag save address
     */
    public static final String TAG_ADDRESS = "ADDRESS_RESULT";

    /**
     * Delay in milliseconds after the last edit before filtering. Each keystroke cancels the
     * pending timer, so a burst of typing within 300 ms leads to one query for the final text.
     */
    private static final long TIME_DELAY = 300;
    /**
     * Lat lng bounds (southwest, northeast)
     */
    private static final LatLngBounds mBounds = new LatLngBounds(
            new LatLng(9.60404, 103.482634), new LatLng(15.335508, 105.199056)
    );
    /**
     * Edit address
     */
    @BindView(R.id.edit_address)
    EditText editAddress;

    /**
     * Progress bar
     */
    @BindView(R.id.pr_loading)
    ProgressBar pr_loading;

    /**
     * Hidden while a query is pending and shown once suggestions have been requested.
     */
    @BindView(R.id.iv_clean)
    ImageView iv_clean;

    /**
     * List View
     */
    @BindView(R.id.lv_address)
    ListView lv_address;

    /**
     * String address
     */
    String address = "";

    /**
     * List address
     */
    ArrayList<Address> list5Address;

    /**
     * API
     */
    GoogleApiClient api;
    /**
     * Latest non-empty text seen by onTextChanged. The delayed task filters on this value.
     */
    CharSequence cs;
    /**
     * Replaced by a new Timer on every afterTextChanged call. The previous one is cancelled in
     * onTextChanged.
     */
    Timer timer;

    /**
     * Nearly location in search nearly location address
     */
    private LatLng nearlyLocation;

    /**
     * Press on list view address
     */
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The source of the row depends on which adapter the list currently holds. With
            // adapterSearch the row maps straight to list5Address. Otherwise it is a Places
            // prediction, and its coordinates must be fetched by place id.
            if (SearchAddressFragment.this.lv_address.getAdapter().equals(adapterSearch)) {
                goBackMainApp(list5Address.get(i).getAddress(), list5Address.get(i).getPosition());
            } else {
                final String itemId = adapter.getItem(i).getPlaceId();
                if (api != null) {
                    // An asynchronous lookup whose result arrives in the callback below. If api is
                    // null, tapping a suggestion does nothing.
                    PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(api, itemId);
                    placeResult.setResultCallback(new ResultCallback<PlaceBuffer>() {
                        @Override
                        public void onResult(PlaceBuffer places) {
                            if (places.getStatus().isSuccess()) {
                                // The Place is read from the buffer, so its coordinates and
                                // address are copied into locals before the buffer is released.
                                Place myPlace = places.get(0);
                                LatLng queriedLocation = myPlace.getLatLng();
                                String address = myPlace.getAddress().toString();
                                places.release();
                                goBackMainApp(address, queriedLocation);
                            } else {
                                // On a failed lookup the buffer is still released, nothing is
                                // returned, and the screen stays open.
                                places.release();
                            }
                        }
                    });
                }
            }

        }
    };

    /**
     * Return the chosen address to the calling activity
     *
     * @param address Address
     */
    private void goBackMainApp(String address, LatLng position) {
        // Finishes the hosting activity. A place result that arrives once the fragment is detached
        // has no activity to return to, and is dropped.
        if (getActivity() == null) return;
        // Same extra keys as RecentAddressFragment, so the caller handles both result sources
        // alike.
        Intent returnIntent = new Intent();
        returnIntent.putExtra("address", address);
        returnIntent.putExtra("LAT_POS_RESULT", position.latitude);
        returnIntent.putExtra("LNG_POS_RESULT", position.longitude);
        getActivity().setResult(Activity.RESULT_OK, returnIntent);
        getActivity().finish();
    }

    /**
     * Create new instance
     *
     * @param address
     * @return instance
     */
    public static SearchAddressFragment newInstance(String address, LatLng nearlyLocation) {
        // address may be empty, in which case no initial search runs. nearlyLocation is only
        // passed on to GetDestinationActivity.
        SearchAddressFragment f = new SearchAddressFragment();
        // Add params to bundle
        Bundle args = new Bundle();
        args.putString(TAG_ADDRESS, address);
        args.putParcelable("ARG_NEARLY_LOCATION", nearlyLocation);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_address_fragment, container, false);
        ButterKnife.bind(this, view);

        Bundle args = getArguments();
        address = args.getString(TAG_ADDRESS);
        nearlyLocation = args.getParcelable("ARG_NEARLY_LOCATION");
        // With no address argument there is nothing to search, so the spinner is hidden at once.
        if (TextUtils.isEmpty(address)) {
            pr_loading.setVisibility(View.INVISIBLE);
        } else {
            // Guards against input made only of commas (for example ",,"), which split into an
            // empty array. For "12 Main St, District 1" the field shows "12 Main St".
            if (address.split(",").length > 0) {
                editAddress.setText(address.split(",")[0]);
                editAddress.setAllCaps(true);
                editAddress.setSelectAllOnFocus(true);
            }
        }

        // A cast that throws ClassCastException if the host is not a SearchActivity.
        api = ((SearchActivity) getActivity()).mGoogleApiClient;

        adapter = new PlaceAdapter(getContext(), api,
                mBounds,
                null);

        loadRecentAddress();

        lv_address.setOnItemClickListener(itemClickListener);

        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                Log.d("Text Changed", charSequence.toString());
                // Cleared text cancels any pending search and hides the spinner instead of
                // querying.
                if (TextUtils.isEmpty(charSequence) || (editAddress.getText().toString() == "")) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    pr_loading.setVisibility(View.GONE);
                    loadRecentAddress();

                } else {
                    // While typing: hide the clear icon, show the spinner, remember the text and
                    // drop any scheduled query, so only the last edit's timer survives.
                    iv_clean.setVisibility(View.GONE);
                    pr_loading.setVisibility(View.VISIBLE);
                    cs = charSequence;
                    if (timer != null)
                        timer.cancel();
                }
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                // Runs after every change, including clearing, so the list switches to the place
                // suggestions each time.
                lv_address.setAdapter(adapter);
                timer = new Timer();
                // If the fragment is detached, the new timer is created but never scheduled.
                if (getActivity() == null) return;

                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Runs on the Timer thread. The adapter and views are touched only inside
                        // runOnUiThread.
                        if (getActivity() == null) return;

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The text may have been emptied during the delay. In that
                                    // case the query is skipped, and the views stay as
                                    // onTextChanged left them.
                                    if (TextUtils.isEmpty(editable)) {
                                        return;
                                    }
                                    adapter.getFilter().filter(cs);
                                    adapter.notifyDataSetChanged();
                                    pr_loading.setVisibility(View.GONE);
                                    iv_clean.setVisibility(View.VISIBLE);
                                } catch (Exception e) {

                                }
                            }
                        });

                    }
                }, TIME_DELAY);

            }
        });

        // An initial search runs only when an address argument was given and the fragment is
        // attached.
        if (TextUtils.isEmpty(address) || getActivity() == null) return view;

        // The setText above ran before the watcher was attached and so started no search. This
        // runs the first query with the full address argument, not just the first comma segment
        // shown in the field.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                adapter.getFilter().filter(address);
                adapter.notifyDataSetChanged();
                pr_loading.setVisibility(View.GONE);
                iv_clean.setVisibility(View.VISIBLE);
            }
        });

        return view;
    }

    /**
     * onViewCreated
     *
     * @param view View
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @OnClick(R.id.iv_clean)
    public void onClean(View view) {
        // Setting empty text fires the watcher's empty branch, which cancels a pending search and
        // hides the spinner.
        editAddress.setText("");
        editAddress.requestFocus();
    }

    /**
     * Open Get destiantion activity to get location and address home and work
     *
     * @param view View press
     */
    @OnClick({R.id.iv_work_link, R.id.iv_home_link})
    public void onLinkAddress(View view) {
        // Unlike onAddressClick, this always opens GetDestinationActivity, even when an address is
        // already saved, and it also passes ARG_BELONG_ACTION.
        Intent intent = new Intent(getContext(), GetDestinationActivity.class);
        intent.putExtra(GetDestinationActivity.ARG_NEARLY_LOCATION, nearlyLocation);
        switch (view.getId()) {
            case R.id.iv_work_link:
                // onActivityResult uses the same codes to choose saveWork or saveHome.
                intent.putExtra(GetDestinationActivity.ARG_BELONG_ACTION, GetDestinationActivity.ACTION_WORK);
                startActivityForResult(intent, GetDestinationActivity.ACTION_WORK);
                break;
            case R.id.iv_home_link:
                intent.putExtra(GetDestinationActivity.ARG_BELONG_ACTION, GetDestinationActivity.ACTION_HOME);
                startActivityForResult(intent, GetDestinationActivity.ACTION_HOME);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are stored, and request codes other than home and work are ignored. The
        // choice is saved but not returned to the caller, so the user taps the entry again to use
        // it.
        if (resultCode == Activity.RESULT_OK) {
            LatLng latLng;
            String address;
            switch (requestCode) {
                case GetDestinationActivity.ACTION_HOME:
                    // data is assumed to be non-null whenever the result is OK.
                    latLng = data.getParcelableExtra(GetDestinationActivity.ARG_LOCATION);
                    address = data.getStringExtra(GetDestinationActivity.ARG_ADDRESS);
                    MostlyAddressPreference.getInstance(getContext()).saveHome(address, latLng);
                    break;
                case GetDestinationActivity.ACTION_WORK:
                    latLng = data.getParcelableExtra(GetDestinationActivity.ARG_LOCATION);
                    address = data.getStringExtra(GetDestinationActivity.ARG_ADDRESS);
                    MostlyAddressPreference.getInstance(getContext()).saveWork(address, latLng);
                    break;
            }
        }
    }

    /**
     * Open GetDestinationActivity when address is not saved
     *
     * @param view View which is pressed
     */
    @OnClick({R.id.ll_work_address, R.id.ll_home_address})
    public void onAddressClick(View view) {
        switch (view.getId()) {
            case R.id.ll_work_address:
                // Both a non-empty address and a non-null location must be saved before the
                // shortcut returns directly. Otherwise the user is sent to pick one, and the pick
                // is saved by onActivityResult.
                if (!TextUtils.isEmpty(MostlyAddressPreference.getInstance(getContext()).getWorkAddress()) && MostlyAddressPreference.getInstance(getContext()).getWorkLocation() != null) {
                    goBackMainApp(MostlyAddressPreference.getInstance(getContext()).getWorkAddress(), MostlyAddressPreference.getInstance(getContext()).getWorkLocation());
                } else {
                    Intent intent = new Intent(getContext(), GetDestinationActivity.class);
                    intent.putExtra(GetDestinationActivity.ARG_NEARLY_LOCATION, nearlyLocation);
                    startActivityForResult(intent, GetDestinationActivity.ACTION_WORK);
                }
                break;
            case R.id.ll_home_address:
                if (!TextUtils.isEmpty(MostlyAddressPreference.getInstance(getContext()).getHomeAddress()) && MostlyAddressPreference.getInstance(getContext()).getHomeLocation() != null) {
                    goBackMainApp(MostlyAddressPreference.getInstance(getContext()).getHomeAddress(), MostlyAddressPreference.getInstance(getContext()).getHomeLocation());
                } else {
                    Intent intent = new Intent(getContext(), GetDestinationActivity.class);
                    intent.putExtra(GetDestinationActivity.ARG_NEARLY_LOCATION, nearlyLocation);
                    startActivityForResult(intent, GetDestinationActivity.ACTION_HOME);
                }
                break;
        }
    }

    /**
     * Placeholder for loading recent addresses; currently does nothing
     */
    private void loadRecentAddress() {
    }
}
