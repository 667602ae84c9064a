/*
 * Shows past trips in a vertical list that snaps to items. It loads pages by number from
 * fetchHistory and appends each result to one list that both the adapter and the click handler
 * read. Page 1 is requested as soon as the view is created, and later pages come from the endless
 * scroll listener. Tapping a row opens the trip details screen with that trip.
 */
package com.dorsatia.vntaxi.fragment.history;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.HistoryTripDetailsActivity;
import com.dorsatia.vntaxi.adapter.HistoryTripAdapter;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.models.HistoryTrip;
import com.dorsatia.vntaxi.network.Service.api.request.ListHistoryRequest;
import com.dorsatia.vntaxi.network.Service.api.response.ListHistoryResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.support_control.EndlessRecyclerOnScrollListener;
import com.dorsatia.vntaxi.utils.support_control.RecyclerItemClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class HistoryFragment extends BaseFragment {
    @BindView(R.id.rc_trips)
    RecyclerView rc_trips;


    HistoryTripAdapter adapter;
    List<HistoryTrip> data;
    BaseActivity baseActivity;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_history;
    }

    @Override
    public void onViewCreated() {
        // With snapping, a fling comes to rest with the nearest item centred instead of stopping
        // part way between rows.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(rc_trips);
        baseActivity = (BaseActivity) getActivity();

        onLoadingTrip();

    }

    /**
     * There is no presenter here; the fragment calls the API itself.
     */
    @Override
    public void initializePresenter() {

    }

    private void onLoadingTrip() {
        data = new ArrayList<>();
        adapter = new HistoryTripAdapter(getContext(), data);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rc_trips.setLayoutManager(manager);
        rc_trips.setAdapter(adapter);

        rc_trips.addOnItemTouchListener(
                new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Intent intent = new Intent(getActivity(), HistoryTripDetailsActivity.class);
                        // position is used directly as an index into data, so rows must appear in
                        // the same order the trips were appended.
                        intent.putExtra("ITEM_HISTORY_TRIP", data.get(position));
                        startActivity(intent);
                    }
                })
        );
        // Start loading data
        loadingData(1);
        // Added after the first request, so the first page is already on its way before scrolling
        // can ask for more.
        rc_trips.addOnScrollListener(new EndlessRecyclerOnScrollListener(manager) {
            @Override
            public void onLoadMore(int current_page) {
                loadingData(current_page);
            }
        });
    }

    public void loadingData(int page) {
        // The page number is sent as a string, so page 2 becomes "2".
        TaxiApiService.instance().fetchHistory(new ListHistoryRequest(String.valueOf(page))).subscribe(new Observer<ListHistoryResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ListHistoryResponse listHistoryResponse) {
                // Each page is appended and never replaces earlier rows; the whole list is then
                // redrawn.
                data.addAll(listHistoryResponse.data);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }



}
