/*
 * Shows the user's recent addresses in a list and hands the tapped one back to the calling
 * activity as its result. The presenter created in initializePresenter owns the adapter and the
 * data. It pushes the adapter here through setRecentAdapter and calls returnResult when a row is
 * clicked, which ends this screen.
 */
package com.dorsatia.vntaxi.activity.recent;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.SingleBaseActivity;
import com.dorsatia.vntaxi.models.Address;

public class RecentAddressActivity extends SingleBaseActivity<RecentAddressActivityPresenter> implements RecentAddressActivityContract.View {
    @BindView(R.id.rc_recent_address) RecyclerView rcRecent;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    RecentAddressActivityPresenter mPresenter;
    /**
     * Intent extra key under which returnResult stores the chosen Address; the caller reads the
     * result back with this same key.
     */
    public static final String ARG_ADDRESS_RETURN = "ARG_ADDRESS";

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setupActionBar();
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_recent_address_layout;
    }

    @Override
    protected void initializePresenter(Bundle savedInState) {
        // This field and the base-class field must point to the same presenter, so the base class
        // can drive its lifecycle while this class keeps a typed reference.
        mPresenter = new RecentAddressActivityPresenter(this);
        super.mPresenter = mPresenter;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        setSupportActionBar(mToolbar);
        mToolbar.setTitle(getString(R.string.recent_address));
    }

    @Override
    public void setRecentAdapter(RecentAddressAdapter mAdapter) {
        // The layout manager is set before the adapter, so the list lays out vertically from its
        // first pass.
        rcRecent.setLayoutManager(new LinearLayoutManager(this));
        rcRecent.setAdapter(mAdapter);
    }

    @Override
    public void returnResult(Address address) {
        Intent intent = new Intent();
        intent.putExtra(ARG_ADDRESS_RETURN, address);
        // RESULT_OK with the Address extra is the only result this screen sets, and finishing
        // straight after delivers it to the caller.
        setResult(RESULT_OK, intent);
        finish();
    }
}
