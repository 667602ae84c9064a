/*
 * Shows the user's booking history as a scrolling list that BookingHistoryPresenter fills one page
 * at a time. The presenter keeps the page counter. The fragment only asks it for more when the
 * list nears its end or the user pulls to refresh. Rows come back through updateData for page one
 * and addData for later pages. Tapping a row opens that booking's detail screen.
 */
package com.dorsatia.vntaxi.fragment.booking;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.history.bookingdetail.HistoryBookingDetailActivity;
import com.dorsatia.vntaxi.adapter.BookingAdapter;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.network.Service.api.response.HistoryBookingResponse;
import com.dorsatia.vntaxi.utils.support_control.EndlessRecyclerOnScrollListener;

import java.util.ArrayList;

public class BookingHistoryFragment extends BaseFragment implements BookingHistoryContract.View {

    @BindView(R.id.lv_booking)
    RecyclerView lvBooking;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout _swipeFresh;
    private BookingAdapter mAdapter;

    private BookingHistoryPresenter mPresenter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_history_booking;
    }

    @Override
    public void initializePresenter() {
        // Stored both in the base class field and as the typed mPresenter, so the fragment can
        // call loadData and resetData without a cast.
        presenter = mPresenter = new BookingHistoryPresenter(getActivity());
    }

    @Override
    public void onViewCreated() {
        mAdapter = new BookingAdapter(getContext(), new BookingAdapter.ItemBookingListener() {
            @Override
            public void onClick(HistoryBookingResponse.HistoryBooking model, int position) {
                String bookingId = model.id;
                Intent i = new Intent(getActivity(), HistoryBookingDetailActivity.class);
                // The booking id is passed under the key ARG_ID.
                i.putExtra("ARG_ID", bookingId);
                startActivity(i);
            }
        });
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        lvBooking.setLayoutManager(manager);
        lvBooking.setAdapter(mAdapter);
        lvBooking.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                // current_page is ignored; the presenter's own counter picks the page to request,
                // and the presenter stops asking once a page comes back empty.
                mPresenter.loadData();
            }
        });

        // Page one through the presenter, so its page counter moves on and the first scroll load
        // asks for page two.
        mPresenter.loadData();

        // Pull to refresh restarts paging at page one; the presenter's hideLoading then stops the
        // spinner, whatever the answer.
        _swipeFresh.setOnRefreshListener(() -> {
            mPresenter.resetData();
        });
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
        _swipeFresh.setRefreshing(false);
    }

    @Override
    public void addData(ArrayList<HistoryBookingResponse.HistoryBooking> data) {
        // Later pages are added after the rows already shown.
        mAdapter.addAll(data);
    }

    @Override
    public void updateData(ArrayList<HistoryBookingResponse.HistoryBooking> data) {
        _swipeFresh.setRefreshing(false);
        // Page one replaces the whole list, so a refresh drops the old rows.
        mAdapter.updateData(data);
    }
}
