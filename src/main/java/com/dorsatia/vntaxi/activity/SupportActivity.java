/*
 * Shows a support screen with three tabs (introduction, contact and FAQ) whose text all comes from
 * one support API call. Once the view is created, getData shows a waiting dialog that cannot be
 * cancelled and subscribes to the request. A non-empty response fills the three string fields from
 * its first record, and only then builds the pager, because initViewPage reads those fields. An
 * empty response or an error only hides the dialog, so the pager never gets an adapter and the
 * tabs stay empty.
 */
package com.dorsatia.vntaxi.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.PagerAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.custom.WaitingDialog;
import com.dorsatia.vntaxi.fragment.SupportFragment;
import com.dorsatia.vntaxi.network.Service.api.request.SupportRequest;
import com.dorsatia.vntaxi.network.Service.api.response.SupportResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class SupportActivity extends BaseSingleActivity {

    /**
     * Set together in onNext from the first response record and read only by initViewPage, so they
     * are null until the call succeeds.
     */
    String faq;
    String contact;
    String intro;

    private static final String TAG = "SupportActivity";
    /**
     * Created in setUpProgressBar; hideProgressBar calls it without a null check, so it must only
     * run after getData has shown the dialog.
     */
    ProgressDialog pr;

    @Override
    protected String titleToolbar() {
        return getString(R.string.support);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        getData();
    }

    private void setUpProgressBar(){
        pr = WaitingDialog.buid(this);
        pr.setCancelable(false);
        pr.show();
    }

    /**
     * Uses hide rather than dismiss, so the dialog object stays attached to the activity after
     * loading ends.
     */
    void hideProgressBar(){
        if (pr.isShowing())
        pr.hide();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    private void initViewPage() {
        ViewPager viewPager = findViewById(R.id.viewPager);
        // Tabs appear in insertion order (introduction, contact, FAQ), and each one gets its own
        // fragment built from one of the fetched strings.
        PagerAdapter pagerAdapter = new PagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(SupportFragment.createInstance(intro), getString(R.string.introduce));
        pagerAdapter.addFragment(SupportFragment.createInstance(contact), getString(R.string.contact));
        pagerAdapter.addFragment(SupportFragment.createInstance(faq), getString(R.string.faqs));
        viewPager.setAdapter(pagerAdapter);
        TabLayout mTableLayout = findViewById(R.id.tabLayout);
        // Takes the tab titles from the adapter, so the titles passed to addFragment are the ones
        // shown.
        mTableLayout.setupWithViewPager(viewPager);
    }

    @Override
    protected void initializePresenter(Bundle instance) {
    }

    @Override
    public int idLayoutRes() {
        return R.layout.activity_support;
    }

    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(menuItem);

    }

    public void getData() {
        setUpProgressBar();
        TaxiApiService.instance().support(new SupportRequest()).subscribe(new Observer<SupportResponse>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(SupportResponse response) {
                // With no records there is nothing to show, so the dialog closes and the screen
                // stays without tabs.
                if (response.data.size() == 0) {
                    hideProgressBar();
                    return;
                }

                // Only the first record is used; any further records in the response are ignored.
                faq = response.data.get(0).getFAQ();
                contact = response.data.get(0).getContact();
                intro = response.data.get(0).getIntrodution();
                initViewPage();
                hideProgressBar();
            }

            @Override
            public void onError(Throwable e) {
                // On failure the dialog is hidden and no tabs are built; nothing is retried or
                // shown to the user.
                hideProgressBar();
            }

            @Override
            public void onComplete() {

            }
        });
    }

}
