/*
 * RecyclerView holder that binds its views with ButterKnife and reports taps on the whole row to
 * the callback given at bind time.
 */
package com.dorsatia.vntaxi.adapter.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 *
 * Base implements a class {@link RecyclerView.ViewHolder}
 *
 */

public class BaseViewHolder<T, C extends ItemClickCallback> extends RecyclerView.ViewHolder {

    protected Context mContext;
    protected C mCallback;
    protected T data;

    public BaseViewHolder(Context context, View view) {
        super(view);
        mContext = context;
        ButterKnife.bind(this, view);
    }

    public void bind(C callback, final T data, final int position) {
        this.data = data;
        mCallback = callback;
        itemView.setClickable(true);
        // Set again on each bind, so a recycled holder reports its new item; position is the one
        // captured here, not re-read when clicked, and a null callback makes taps do nothing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mCallback != null){
                    mCallback.onClick(data, position);
                }
            }
        });
    }
}
