/*
 * Lists inbox messages page by page. onViewCreated builds an empty list shared with the adapter,
 * attaches an endless-scroll listener and an item click handler, then requests page 1. Each page's
 * messages are appended to the same list and passed to the adapter. Tapping an item opens
 * MessageInboxDetailsActivity with the message at that position.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.MessageInboxAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.models.MessageInbox;
import com.dorsatia.vntaxi.network.Service.api.request.ListInboxRequest;
import com.dorsatia.vntaxi.network.Service.api.response.ListInboxResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.support_control.EndlessRecyclerOnScrollListener;
import com.dorsatia.vntaxi.utils.support_control.RecyclerItemClickListener;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class InboxActivity extends BaseSingleActivity {
    public static final String TAG = InboxActivity.class.getSimpleName();

    @BindView(R.id.rc_messages)
    RecyclerView rc_messages;

    /**
     * This is the same list the adapter was built with; pages are appended to it and never replace
     * it.
     */
    List<MessageInbox> data;

    MessageInboxAdapter adapter;

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_activity_inbox);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        onLoadMessageInbox();
    }

    private void onLoadMessageInbox() {
        // A fresh list and adapter are created here, so the shared list starts empty before the
        // first page is requested.
        data = new ArrayList<>();
        adapter = new MessageInboxAdapter(InboxActivity.this, data);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        rc_messages.setLayoutManager(llm);

        EndlessRecyclerOnScrollListener scroll = new EndlessRecyclerOnScrollListener(llm) {
            @Override
            public void onLoadMore(int page) {
                // The scroll listener counts from page 2, because page 1 is already requested
                // directly below.
                onLoadInbox(page);
            }
        };
        rc_messages.addOnScrollListener(scroll);

        rc_messages.setAdapter(adapter);
        // The tapped position indexes data directly, so the adapter must show items in the same
        // order as this list.
        rc_messages.addOnItemTouchListener(new RecyclerItemClickListener(this, (view, position) -> {
            Intent intent = new Intent(this, MessageInboxDetailsActivity.class);
            intent.putExtra(MessageInboxDetailsActivity.ITEM_MESSAGE_INBOX, data.get(position));
            startActivity(intent);
        }));

        // The first page is requested directly; later pages come from the scroll listener.
        onLoadInbox(1);
    }

    private void onLoadInbox(int page) {
        showLoading();
        // The page number is sent as a string. The loading indicator is hidden on error or
        // completion, not in onNext.
        TaxiApiService.instance().fetchInbox(new ListInboxRequest("" + page)).subscribe(new Observer<ListInboxResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(ListInboxResponse listInboxResponse) {
                //Add data
                data.addAll(listInboxResponse.data);
                adapter.setData(data);
            }

            @Override
            public void onError(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        });
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_inbox;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected void onResume() {

        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's home item closes the inbox; other items go to the base class.
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
