/*
 * Shows the terms of use as HTML in a web view, fetched once when the view is created.
 * setUpContent takes the first entry of the response data and loads its value string into the web
 * view. A null or empty data list leaves the web view blank.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.network.Service.api.request.TermOfUseRequest;
import com.dorsatia.vntaxi.network.Service.api.response.TermOfUseResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

public class TermAndCondition extends BaseSingleActivity {

  /**
   * Filled in by the generated binding class before onViewCreated runs, which the response handler
   * relies on when it loads content.
   */
  @BindView(R.id.wv_content) WebView wv_content;
  
  private MainApp mainApp = MainApp.instance();

  @Override
  protected String titleToolbar() {
    return getString(R.string.terms_and_conditions);
  }

  @Override
  protected void onViewCreated() {
    super.onViewCreated();
    setUpContent();
  }

  private void setUpContent() {
    TaxiApiService.instance()
            .termOfUse(new TermOfUseRequest())
            .doOnNext(response -> {
              TermOfUseResponse.Data data = null;
              // A null list and an empty list both leave data null, so neither one reaches the web
              // view.
              if (response.getData() != null && !response.getData().isEmpty()) {
                data = response.getData().get(0);
              }
              if (data != null) {
                String content = data.value;
                // With a null base URL and a null history URL, the string is loaded directly as
                // UTF-8 HTML, and it is not tied to any origin.
                wv_content.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
              }
            }).subscribe();
  }

  @Override
  protected void initializePresenter(Bundle instance) {
  }

  @Override
  public int idLayoutRes() {
    return R.layout.activity_terms_condition;
  }

  /**
   * The toolbar's home arrow closes the screen; other items go to the superclass.
   */
  public boolean onOptionsItemSelected(MenuItem menuItem) {
    switch (menuItem.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(menuItem);

  }
}
