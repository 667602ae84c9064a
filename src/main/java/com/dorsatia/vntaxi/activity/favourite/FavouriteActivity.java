/*
 * Shows the user's saved favourite addresses in a list and sends one back to the calling screen
 * when it is picked. The presenter builds the adapter and passes it in through
 * setFavouriteAdapter. A tap on an address comes back through returnResult, which sets RESULT_OK
 * with that address and closes the screen.
 */
package com.dorsatia.vntaxi.activity.favourite;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.core.SingleBaseActivity;
import com.dorsatia.vntaxi.models.Address;

public class FavouriteActivity extends SingleBaseActivity<FavouriteActivityPresenter>
        implements FavouriteActivityContract.View {

    /**
     * Key for the chosen address in the result intent. Its value is "ARG_ADDRESS", not the
     * constant's own name, so callers should read the extra through this constant.
     */
    public static final String ARG_ADDRESS_RETURN = "ARG_ADDRESS";

    @BindView(R.id.rc_favourite_address)
    RecyclerView rcFavourite;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    FavouriteActivityPresenter mPresenter;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_favourite_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        setupActionBar();
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        setSupportActionBar(mToolbar);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {
        // This field shadows the base class's mPresenter, so the same instance is assigned to both
        // and either side works with one presenter.
        mPresenter = super.mPresenter = new FavouriteActivityPresenter(this);
    }

    @Override
    public void setFavouriteAdapter(FavouriteAddressAdapter adapter) {
        rcFavourite.setLayoutManager(new LinearLayoutManager(this));
        rcFavourite.setAdapter(adapter);
    }

    @Override
    public void returnResult(Address address) {
        Intent data = new Intent();
        data.putExtra(ARG_ADDRESS_RETURN, address);
        setResult(RESULT_OK, data);
        finish();
    }
}
