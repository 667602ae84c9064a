/*
 * Shows the user's payment history as a list that grows page by page. The activity creates its
 * presenter, sets up a vertical RecyclerView and asks for the first page right away. An
 * endless-scroll listener then asks for each further page as the user nears the end. The presenter
 * keeps the page counter and sends each page back through updateHistoryPaymentData, which adds it
 * to the adapter.
 */
package com.dorsatia.vntaxi.activity.payment.historypayment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.HistoryPaymentAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.utils.support_control.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;

public class HistoryPaymentActivity extends BaseSingleActivity implements HistoryPaymentContract.View {

    private HistoryPaymentAdapter mAdapter;

    EndlessRecyclerOnScrollListener endlessRecyclerOnScrollListener;

    @BindView(R.id.rc_history_payment)
    RecyclerView _rcPaymentView;

    @Override
    protected int idLayoutRes() {
        return R.layout.history_payment_activity;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_history_payment_activity);
    }

    @Override
    protected void initializePresenter(Bundle bundle) {
        // The activity is passed in as the presenter's Context here and set as its view on the
        // next line; onDestroy clears the view again.
        mPresenter = new HistoryPaymentPresenter(this);
        mPresenter.setView(this);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        mAdapter = new HistoryPaymentAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        _rcPaymentView.setLayoutManager(layoutManager);
        _rcPaymentView.setAdapter(mAdapter);
        HistoryPaymentPresenter presenter = (HistoryPaymentPresenter) mPresenter;
        // The first page is requested before the scroll listener is attached, so the list fills
        // without waiting for the user to scroll.
        presenter.getHistoryPayment();
        endlessRecyclerOnScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                HistoryPaymentPresenter presenter = (HistoryPaymentPresenter) mPresenter;
                presenter.getHistoryPayment();
            }
        };
        _rcPaymentView.addOnScrollListener(endlessRecyclerOnScrollListener);
    }

    @Override
    protected void onDestroy() {
        // Done before super.onDestroy so the presenter no longer holds this activity as its view
        // while it is torn down.
        mPresenter.setView(null);
        super.onDestroy();
    }

    @Override
    public void updateHistoryPaymentData(ArrayList<DataPaymentResponse.HistoryPaymentResponse.HistoryItem> data) {
        // Nothing in this class clears the adapter, so pages collect in the order their responses
        // arrive.
        mAdapter.add(data);
    }
}
