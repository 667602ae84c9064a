/*
 * Supplies a list of addresses to list widgets. It inflates one row layout per item and shows each
 * address's text.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class AddressAdapter extends ArrayAdapter {

    ArrayList<Address> addresses;
    int layoutId;

    public AddressAdapter(Context context, ArrayList<Address> addresses) {
        super(context, R.layout.item_address_find);
        this.addresses = addresses;
        layoutId = R.layout.item_address_find;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget shows no rows instead of failing.
        if (addresses == null) return 0;
        return addresses.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled row when one is given and inflates only when none is available.
        if (null == convertView) {
            view = LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        }
        Address address = addresses.get(position);
        ((TextView) view.findViewById(R.id.tv_address)).setText(address.getAddress());
        return view;
    }
}
