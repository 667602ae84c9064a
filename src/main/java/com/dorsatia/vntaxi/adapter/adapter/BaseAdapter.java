/*
 * Base for RecyclerView adapters that hold a list of items and one click callback. Subclasses give
 * a layout per view type and build holders from the inflated view; binding hands each holder the
 * callback, its item and its position.
 */
package com.dorsatia.vntaxi.adapter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 *
 * Base adapter for {@link RecyclerView} lists.
 *
 */

public abstract class BaseAdapter<T, VH extends BaseViewHolder, C extends ItemClickCallback> extends RecyclerView.Adapter<VH> {
    private static final String TAG = "BaseAdapter";
    public C mCallback;

    public void setOnItemClick(C callback){
        mCallback = callback;
    }

    protected ArrayList<T> mData = new ArrayList<>();
    protected Context mContext;

    public BaseAdapter(Context context){
        mContext = context;
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    /**
     * Keeps the given list itself; null is allowed for getItemCount, which then reports 0.
     */
    public void updateData(ArrayList<T> datas) {
        mData = datas;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(mCallback, mData.get(position), position);
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching, since RecyclerView attaches the item view itself, then
        // passes the view to the subclass factory.
        return onCreateViewHolder(LayoutInflater.from(mContext).inflate(layout(viewType),parent, false), viewType);
    }

    protected abstract VH onCreateViewHolder(View contentView, int viewType);
    public abstract int layout(int resType);

    public void addAll (ArrayList data) {
        // Recreates the list if updateData set it to null, so adding still works after that.
        if(mData == null){
            mData = new ArrayList<>();
        }
        mData.addAll(data);
        notifyDataSetChanged();
    }

}
