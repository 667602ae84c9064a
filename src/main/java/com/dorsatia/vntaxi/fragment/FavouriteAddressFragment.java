/*
 * Fragment that shows saved addresses from AddressDbHelper in a ListView and returns a tapped
 * address to its host activity. Rows are copied from the cursor into listAddress, which backs the
 * AddressAdapter, so a click position indexes that list directly. Two buttons start
 * GetLocationActivity for a result with request codes 101 and 102. onActivityResult reads the
 * returned address and coordinates for each code.
 */
package com.dorsatia.vntaxi.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.GetLocationActivity;
import com.dorsatia.vntaxi.adapter.AddressAdapter;
import com.dorsatia.vntaxi.databaseHelper.AddressDbHelper;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class FavouriteAddressFragment extends Fragment {
    private static final String TAG="FavouriteAddressFragment";
    @BindView(R.id.lv_favourites)
    ListView lv_favourite;
    @BindView(R.id.btn_addhome)
    AppCompatButton btn_addhome;
    @BindView(R.id.btn_addwork)
    AppCompatButton btn_addwork;
    /**
     * Filled once in onCreateView; its order matches the ListView rows.
     */
    ArrayList<Address> listAddress;
    public static FavouriteAddressFragment newInstance() {
        Bundle args = new Bundle();
        FavouriteAddressFragment fragment = new FavouriteAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_favourite_address, container, false);
        ButterKnife.bind(this, view);
        // listAddress is created empty here and the cursor loop below adds each row to it.
        Cursor allAddressCursor=new AddressDbHelper(getActivity()).getAllAddress();
        listAddress=new ArrayList<Address>();
        lv_favourite.setOnItemClickListener(new AdapterView.OnItemClickListener(){
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                // Valid because the adapter was built from this same list, in the same order.
                Address address=listAddress.get(position);
                Intent retIntentObj=new Intent();
                // Result extras: the address text under "address", and the coordinates as doubles
                // under LAT_POS_RESULT and LNG_POS_RESULT.
                retIntentObj.putExtra("address",address.getAddress());
                retIntentObj.putExtra("LAT_POS_RESULT",address.getPosition().latitude);
                retIntentObj.putExtra("LNG_POS_RESULT",address.getPosition().longitude);
                getActivity().setResult(Activity.RESULT_OK,retIntentObj);
                // Finishing the host activity delivers this result to whichever activity started
                // it for a result.
                getActivity().finish();
            }


        });

        lv_favourite.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {
                // Returning true consumes the long press, so it does not also fire the item click.
                return true;
            }
        });

        // On an empty cursor moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and the list stays empty.
        allAddressCursor.moveToFirst();
        while (allAddressCursor.isAfterLast() == false) {
            // Columns are read by index: 1 address, 2 latitude, 4 longitude (3 is the type).
            String address = allAddressCursor.getString(1);
            double lat = allAddressCursor.getDouble(2);
            double lng = allAddressCursor.getDouble(4);
            listAddress.add(new Address(lat, lng, null, address));
            allAddressCursor.moveToNext();
        }
        AddressAdapter adapter = new AddressAdapter(getContext(), listAddress);
        lv_favourite.setAdapter(adapter);




        return view;
    }

    @OnClick(R.id.btn_addhome)
    public void onAddHome(View view){
        Intent intent=new Intent(getContext(), GetLocationActivity.class);
        // Request code 101 ties this launch to the first branch of onActivityResult.
        startActivityForResult(intent,101);
    }
    @OnClick(R.id.btn_addwork)
    public  void onAddWork(View view){

        Intent intent=new Intent(getContext(), GetLocationActivity.class);
        // Request code 102 ties this launch to the second branch of onActivityResult.
        startActivityForResult(intent,102);

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==101){
            // Extras are read only on RESULT_OK, so a cancelled pick, whose data may be null, is
            // never dereferenced.
            if(resultCode==Activity.RESULT_OK){
                // Coordinates come back as strings under GetLocationActivity's keys, unlike the
                // doubles this fragment itself returns.
                String address= data.getStringExtra(GetLocationActivity.ADDRESS);
                String lat= data.getStringExtra(GetLocationActivity.LAT_POS);
                String lng= data.getStringExtra(GetLocationActivity.LNG_POS);

            }
        }
        else if(requestCode==102) {
            if (resultCode == Activity.RESULT_OK) {
                String address = data.getStringExtra(GetLocationActivity.ADDRESS);
                String lat = data.getStringExtra(GetLocationActivity.LAT_POS);
                String lng = data.getStringExtra(GetLocationActivity.LNG_POS);
            }
        }
    }
}
