/*
 * Base for list adapters that keep their items in mData and hand each row to a view holder made by
 * the subclass, together with the shared click listener. New data arrives through updateData,
 * which applies the list on the main thread and then refreshes the widget.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public abstract class BaseArrayAdapter<T, VH extends ViewHolder> extends ArrayAdapter {
    protected int mResLayout;
    /**
     * Public, and replaced as a whole by updateData; getCount treats null as empty.
     */
    public ArrayList<T> mData = new ArrayList<>();
    protected Context mContext;

    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    BaseArrayAdapter(Context context, int resource) {
        super(context, resource);
        this.mContext = context;
        mResLayout = resource;

    }

    public BaseArrayAdapter(Context context, int mResLayout, OnItemClickListener<T> listener) {
        super(context, mResLayout);
        this.mContext = context;
        this.mResLayout = mResLayout;
        this.onItemClickListener = listener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so each row gets a fresh
        // holder and fresh bindings.
        View retour = LayoutInflater.from(mContext).inflate(mResLayout, parent, false);
        ViewHolder viewHolder = this.createViewHolder(retour);
        viewHolder.bindData(position, mData.get(position), onItemClickListener);
        return retour;
    }

    protected abstract ViewHolder createViewHolder(View view);

    public void updateData(final ArrayList data) {
        // Posting to the main looper lets callers on any thread update the data, because
        // notifyDataSetChanged must run on the main thread. A null list is ignored and the current
        // data stays.
        new Handler(mContext.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (data != null) {
                    mData = data;
                    notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public int getCount() {
        return this.mData != null ? this.mData.size() : 0;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }

}
