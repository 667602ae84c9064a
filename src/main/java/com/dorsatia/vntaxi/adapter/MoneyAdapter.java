/*
 * Fills a list view with money options through an ArrayAdapter, each row showing the money and pax
 * text of one MoneySub. The row layout is the resource passed to the constructor, and getView
 * fills it for the item at each position.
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
import com.dorsatia.vntaxi.models.money.MoneySub;

import java.util.ArrayList;
import java.util.List;

public class MoneyAdapter extends ArrayAdapter<MoneySub> {

    Context mContext;
    ArrayList<MoneySub> sub;
    int layout;

    public MoneyAdapter(@NonNull Context context, int resource, @NonNull List<MoneySub> objects) {
        super(context, resource, objects);
        // The list is cast, so the caller must pass an ArrayList or construction throws.
        sub = (ArrayList<MoneySub>) objects;
        mContext = context;
        layout = resource;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(layout, parent, false);
        }
        // A new holder is built on every call, so both findViewById lookups repeat even for a
        // recycled view.
        ViewHolder holder = new ViewHolder(convertView);
        holder.setMoneySub(sub.get(position));
        return convertView;
    }

    public class ViewHolder {
        TextView tv_pax;
        TextView tv_money;

        public ViewHolder(View view) {
            tv_money = view.findViewById(R.id.tv_money);
            tv_pax = view.findViewById(R.id.tv_pax);
        }

        /**
         * Overwrites both texts, so a recycled row shows only this item's values.
         */
        public void setMoneySub(MoneySub sub) {
            tv_money.setText(sub.getMoney());
            tv_pax.setText(sub.getPax());
        }
    }
}
