/*
 * Fills a Spinner with taxi service types, each row showing the service name with its icon on the
 * left. updateData swaps in a new list and getCount reads that list, so both the closed spinner
 * view and the dropdown rows come from mData through the same layout and holder.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.models.ServiceTaxiModal;

import java.util.ArrayList;

public class ServiceSpinAdapter extends ArrayAdapter{
    private final int mLayoutRes;
    /**
     * Starts empty, so getCount returns 0 until updateData supplies a list.
     */
    ArrayList<ServiceTaxiModal> mData = new ArrayList<>();

    public ServiceSpinAdapter(Context context) {
        super(context, R.layout.item_service_view);
        mLayoutRes = R.layout.item_service_view;
    }

    /**
     * Keeps the caller's list itself and asks the spinner to redraw; data must not be null because
     * getCount calls size on it.
     */
    public void updateData(ArrayList<ServiceTaxiModal> data){
        mData = data;
        notifyDataSetChanged();
    }

    public class ServiceHolder {
        /**
         * The row is filled in the constructor itself; icon id 0 for the top, right and bottom
         * sides leaves those sides without a drawable.
         */
        public ServiceHolder(View view, ServiceTaxiModal service) {
            TextView tvService = view.findViewById(R.id.tv_type_service);
            tvService.setText(service.name);
            tvService.setCompoundDrawablesWithIntrinsicBounds(service.icon, 0, 0, 0);
        }
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Inflates only when no recycled row is offered; attachToRoot is false because the spinner
        // adds the row to its parent itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(mLayoutRes, parent, false);
        }
        ServiceHolder holder = new ServiceHolder(convertView, mData.get(position));
        return convertView;
    }


    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // Same layout and holder as getView, so dropdown rows look like the selected item.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(mLayoutRes, parent, false);
        }
        ServiceHolder holder = new ServiceHolder(convertView, mData.get(position));
        return convertView;
    }

    @Override
    public int getCount() {
        return mData.size();
    }
}
