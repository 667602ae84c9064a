/*
 * Base RecyclerView holder that binds its annotated views when constructed, keeps the root view,
 * and then calls the subclass's onViewCreated hook.
 */
package com.dorsatia.vntaxi.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    View mRoot;


    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mRoot = itemView;
        // Runs last, so subclasses can already use their bound fields.
        onViewCreated();
    }

    public View getRootView() {
        return mRoot;
    }

    public abstract void onViewCreated();

}
