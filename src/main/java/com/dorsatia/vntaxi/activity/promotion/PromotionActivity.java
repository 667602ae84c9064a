/*
 * Shows a refreshable list of promotions and hands the one the user picks back to the caller. The
 * presenter owns the adapter and the network fetch, and calls back into this screen to attach the
 * adapter, toggle the progress bar, stop the swipe spinner, open a detail screen or finish with a
 * chosen item. Picking an item, from the list or by typing a code, sets a RESULT_OK result
 * carrying the item under ARG_DATA and also posts a USE event on the Otto bus. If the detail
 * screen replies with RESULT_OK, this screen closes as well, without setting a result of its own.
 */
package com.dorsatia.vntaxi.activity.promotion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.promotion_detail.PromotionDetailActivity;
import com.dorsatia.vntaxi.adapter.PromotionAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.dialog.PromotionInputDialogFragment;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.otto.BusProvider;
import com.dorsatia.vntaxi.otto.event.PostPromoEvent;

public class PromotionActivity extends BaseSingleActivity<PromotionPresenter> implements PromotionContract.PromotionView {

    /**
     * Intent extra key for the service type passed to the code-entry dialog; the presenter reads
     * the same key from the saved-state bundle.
     */
    public static final String ARG_DATA_ID = "ARG_DATA_ID";
    /**
     * Result extra key under which the chosen ItemPromoData goes back to the caller.
     */
    private static final String ARG_DATA = "ARG_DATA";

    @BindView(R.id.rc_list_promotion)
    RecyclerView _rcPromotions;

    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.pb_loading) ProgressBar _pb_loading;

    /**
     * Same object as mPresenter, kept with its concrete type so the refresh listener can call
     * refreshPromoList.
     */
    PromotionPresenter presenter;

    /**
     * Request code that lets onActivityResult recognise the detail screen's reply.
     */
    private final static int PROMOTION_DETAIL_CODE = 100;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        // Pull-to-refresh restarts the fetch; the presenter stops the spinner through
        // completeRefresh in its doFinally.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refreshPromoList());
        // A typed code, once the server accepts it for this screen's type, is used like a listed one.
        findViewById(R.id.btn_enter_promotion_code).setOnClickListener(v -> PromotionInputDialogFragment
                .newInstance(getIntent().getStringExtra(ARG_DATA_ID), (code, response) -> finish(new ItemPromoData(code)))
                .show(getSupportFragmentManager(), "PromotionInputDialogFragment"));
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_promotion_activity);
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {
        mPresenter = presenter = new PromotionPresenter(this);
        mPresenter.setView(this);
        mPresenter.initialize(savedInstanceState);

    }

    /**
     * Fades the view in over 300 ms and sets it VISIBLE only when the animation ends; a view that
     * is already visible is left alone, and nothing changes if the activity is finishing by the
     * time the animation ends.
     */
    void showView(final View view) {
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        view.animate()
                .alpha(1f)
                .setDuration(300)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        if (isFinishing()) {
                            return;
                        }
                        view.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * runOnUiThread lets the presenter call these from any thread; the finishing check skips views
     * of a closing activity.
     */
    public void showLoading() {
        if (!isFinishing()) {
            runOnUiThread(() -> _pb_loading.setVisibility(View.VISIBLE));
        }
    }

    public void hideLoading() {
        if (!isFinishing()) {
            runOnUiThread(() -> _pb_loading.setVisibility(View.GONE));
        }
    }

    @Override
    public void openPromoDetailActivity(ItemPromoData data) {
        Intent intent = new Intent(this, PromotionDetailActivity.class);
        intent.putExtra(PromotionDetailActivity.ITEM_PROMO_EXTRA, data);
        startActivityForResult(intent, PROMOTION_DETAIL_CODE);
    }

    @Override
    public void setupAdapter(PromotionAdapter promotionAdapter) {
        // The presenter calls this from its onViewCreated, so the vertical layout manager is in
        // place before the adapter is attached.
        _rcPromotions.setLayoutManager(new LinearLayoutManager(this));
        _rcPromotions.setAdapter(promotionAdapter);
    }

    @Override
    public void showPromoList() {
        showView(_rcPromotions);
    }

    @Override
    public void completeRefresh() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void finish(ItemPromoData data) {
        // The result is set before finish() so the caller receives it; the bus post reaches
        // subscribers that do not read the activity result.
        Intent intent = new Intent();
        intent.putExtra(ARG_DATA, data);
        setResult(RESULT_OK, intent);
        BusProvider.get().post(new PostPromoEvent(PostPromoEvent.Action.USE, data));
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the detail screen closes this list; any other reply, such as a
        // back press there, keeps the list open.
        if ((requestCode == PROMOTION_DETAIL_CODE && resultCode == RESULT_OK)) {
            finish();
        }
    }
}
