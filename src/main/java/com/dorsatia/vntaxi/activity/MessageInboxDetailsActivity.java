/*
 * Shows one inbox message in full. The MessageInbox passed in the launching intent supplies an id,
 * and the detail is fetched from the taxi API. The first returned entry's title and HTML body then
 * fill the toolbar and a WebView. Only after that display is the message id inserted into the
 * local MessageInboxTable. The base activity drives the lifecycle through idLayoutRes,
 * titleToolbar and onViewCreated, and onViewCreated starts the load.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.databaseHelper.MessageInboxTable;
import com.dorsatia.vntaxi.models.MessageInbox;
import com.dorsatia.vntaxi.network.Service.api.request.InboxDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.response.InboxDetailResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class MessageInboxDetailsActivity extends BaseSingleActivity {

    /**
     * Intent extra key under which the launching code places the parcelable MessageInbox to show.
     */
    public static final String ITEM_MESSAGE_INBOX = "ITEM_MESSAGE_INBOX";

    @BindView(R.id.wv_content)
    WebView wv_content;


    Toolbar toolbar;

    @Override
    public int idLayoutRes() {
        return R.layout.activity_message_inbox_details ;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        // Fixed title shown until onNext replaces it with the fetched message's own title.
        return getString(R.string.title_activity_message_box_details);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        onLoadContent();
    }


    private void onLoadContent() {
        Intent intent = getIntent();
        if (intent != null) {
            MessageInbox item = intent.getParcelableExtra(ITEM_MESSAGE_INBOX);
            String id = item.getId();
            TaxiApiService.instance().inboxDetail(new InboxDetailRequest(id)).subscribe(new Observer<InboxDetailResponse>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(InboxDetailResponse inboxDetailResponse) {

                    // An empty data list leaves the default title and a blank WebView, and nothing
                    // is written to MessageInboxTable.
                    if (inboxDetailResponse.getData().size() == 0) {
                        return;
                    }
                    setTitleToolbar(inboxDetailResponse.getData().get(0).getTitle());
                    // JavaScript is switched on before the HTML is loaded, so scripts inside the
                    // fetched content run.
                    wv_content.getSettings().setJavaScriptEnabled(true);
                    // A null base URL with text/html and utf-8 renders the content string directly
                    // as the page body.
                    wv_content.loadDataWithBaseURL(null, inboxDetailResponse.getData().get(0).getContent(), "text/html", "utf-8", null);

                    MessageInboxTable messageInboxTable = MessageInboxTable.getInstance(MessageInboxDetailsActivity.this);
                    // The id string is parsed as an int, so "42" is stored as 42; a non-numeric id
                    // throws NumberFormatException at this step, after the content is already
                    // shown.
                    messageInboxTable.insertMessage(Integer.parseInt(item.getId()));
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


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
