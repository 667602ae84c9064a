/*
 * Shows recently used addresses from the local address database in a list, and returns a tapped
 * one to the hosting activity as an OK result before closing that activity. onCreateView inflates
 * and binds the layout, then calls setDataRecent, which installs the click handler, copies every
 * cursor row into listAddress and hands that list to the adapter. The click handler reads
 * listAddress by row position, so the list and the adapter must keep the same order.
 */
package com.dorsatia.vntaxi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.AddressAdapter;
import com.dorsatia.vntaxi.databaseHelper.AddressDbHelper;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class RecentAddressFragment extends Fragment {
    private static final String TAG = "RecentAddressFragment";
    @BindView(R.id.lv_recent)
    ListView lv_recent;
    /**
     * Filled in cursor order, so index i here is row i of lv_recent.
     */
    private ArrayList<Address> listAddress;

    /**
     * Create new instance
     */
    public static RecentAddressFragment newInstance() {
        // Takes no parameters, so the bundle is left empty.
        Bundle args = new Bundle();
        RecentAddressFragment fragment = new RecentAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recent_address, container, false);
        ButterKnife.bind(this, view);
        setDataRecent();


        return view;
    }

    private void setDataRecent() {
        listAddress = new ArrayList<>();
        lv_recent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the tapped row position directly as the list index, relying on the adapter
                // showing listAddress unchanged.
                Address address = listAddress.get(i);
                Intent returnIntent = new Intent();
                returnIntent.putExtra("address", address.getAddress());
                // These extra keys match the ones SearchAddressFragment.goBackMainApp writes, so
                // the caller reads both fragments' results the same way.
                returnIntent.putExtra("LAT_POS_RESULT", address.getPosition().latitude);
                returnIntent.putExtra("LNG_POS_RESULT", address.getPosition().longitude);
                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                getActivity().finish();
            }
        });

        AddressDbHelper addressDbHelper = new AddressDbHelper(getActivity());
        Cursor cursor = addressDbHelper.getAllRecentAddress();
        // Column indexes 2, 4 and 5 are read as address, latitude and longitude (1 is the place
        // id). Reordering the columns in getAllRecentAddress would silently shift these values.
        cursor.moveToFirst();
        // On an empty cursor moveToFirst leaves it after the last row, so the loop body never runs
        // and the list stays empty.
        while(!cursor.isAfterLast()) {
            String address = cursor.getString(2);
            double latitude = cursor.getDouble(4);
            double longitude = cursor.getDouble(5);
            Log.d(TAG, cursor.getString(2));
            listAddress.add(new Address(latitude, longitude, null, address));
            cursor.moveToNext();
        }
        // The adapter is given the same list object that the click handler indexes.
        AddressAdapter adapter = new AddressAdapter(getContext(), listAddress);
        lv_recent.setAdapter(adapter);
    }
}
