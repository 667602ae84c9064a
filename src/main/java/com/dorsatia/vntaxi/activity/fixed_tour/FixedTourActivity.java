/*
 * Registers with the shared bus for the activity's whole lifetime, from onCreate to onDestroy, and
 * builds the route adapter once the view exists. Requesting a route closes the screen and hands
 * the chosen TourFixedModal to whoever listens on the bus. Plain taps on a row do nothing.
 */
package com.dorsatia.vntaxi.activity.fixed_tour;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.fixedrouteadapter.FixedRouteAdapter;
import com.dorsatia.vntaxi.adapter.fixedrouteadapter.FixedRouteCallback;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.models.Response.TourFixedModal;
import com.dorsatia.vntaxi.network.Service.api.request.BaseRequest;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.otto.BusProvider;

/**
 * Displays the fixed routes (tour fixed); a requested route is posted on the bus.
 */
public class FixedTourActivity extends BaseSingleActivity {

    @BindView(R.id.rc_routes_fixed)
    RecyclerView rcRoutesFixed;

    FixedRouteAdapter mAdapter;

    /**
     * No presenter is created; the screen drives its adapter directly.
     */
    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with unregister in onDestroy, so the bus stops holding this
        // activity once it is gone.
        BusProvider.get().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BusProvider.get().unregister(this);
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_fixed_activity);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        showLoadingIndicator();
        mAdapter = new FixedRouteAdapter(this);
        mAdapter.setOnItemClick(new FixedRouteCallback() {
            @Override
            public void onRequest(TourFixedModal data) {
                // finish only schedules teardown, so the post below still runs, and this activity
                // is still registered with the bus when it does.
                finish();
                BusProvider.get().post(data);
            }

            @Override
            public void onClick(TourFixedModal data, int position) {
            }
        });

        // Rows are laid out top to bottom in a single vertical, non-reversed list.
        rcRoutesFixed.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rcRoutesFixed.setAdapter(mAdapter);
        TaxiApiService.instance().fetchFixedTour(new BaseRequest()).doOnNext(response -> {
            mAdapter.updateData(response.getData());
        }).doOnError(throwable -> {
        }).doFinally(this::hideLoadingIndicator).subscribe();
    }


    @Override
    public int idLayoutRes() {
        return R.layout.activity_fixed_layout;
    }

    private void showLoadingIndicator() {
        findViewById(R.id.pb_loading).setVisibility(View.VISIBLE);
    }

    private void hideLoadingIndicator() {
        findViewById(R.id.pb_loading).setVisibility(View.INVISIBLE);
    }
}
