package com.dorsatia.vntaxi.adapter;

import android.view.View;

import butterknife.ButterKnife;

/**
 *
 * Base view holder for list adapters; binds its views with ButterKnife.
 *
 */

public abstract class ViewHolder<T> {
    public View mView;

    /**
     * Binding happens once per holder, so subclasses must create the holder only when a row view
     * is inflated.
     */
    public ViewHolder(View view){
        mView = view;
        ButterKnife.bind(this, view);
    }


    abstract void bindData(int position, T data, BaseArrayAdapter.OnItemClickListener listener);
}
