/*
 * Loads the promotion list for one service type into an adapter it owns, and reports item clicks
 * back to the view. A refresh runs on onViewCreated and on every pull-to-refresh. Each refresh
 * empties the list, shows loading, fills the adapter from the repository response, and always ends
 * by hiding loading and the refresh spinner. A tap on an item opens its detail screen; "use now"
 * finishes the list screen with that item.
 */
package com.dorsatia.vntaxi.activity.promotion;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.adapter.PromotionAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.network.Service.api.tot.TotApiRepository;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

public class PromotionPresenter extends BasePresenter<PromotionContract.PromotionView> implements PromotionContract.Presenter {


    /**
     * Initial list handed to the adapter at construction.
     */
    ArrayList<ItemPromoData> promoList = new ArrayList<>();

    PromotionAdapter promotionAdapter;

    /**
     * Stays empty when initialize receives a null bundle, and the fetch is then made with that
     * empty value.
     */
    private String mServiceType = "";


    public PromotionPresenter(Context context) {
        super(context);
        promotionAdapter = new PromotionAdapter(mContext, promoList);
        promotionAdapter.setPromotionItemListener(new PromotionAdapter.PromotionItemListener() {
            @Override
            public void onSelected(ItemPromoData data) {
                getView().openPromoDetailActivity(data);
            }

            @Override
            public void onUseNow(ItemPromoData data) {
                // Loading is shown before the view finishes with the item.
                showLoading();
                getView().finish(data);
            }
        });

    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // A fresh start passes null, which leaves mServiceType unchanged.
        if (savedInstanceState == null)
            return;
        mServiceType = savedInstanceState.getString(PromotionActivity.ARG_DATA_ID);
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        getView().setupAdapter(promotionAdapter);
        refreshPromoList();
    }

    public void refreshPromoList() {
        // The old items are cleared first, so none stay visible while the request is in flight.
        promotionAdapter.updateData(new ArrayList<>());
        getView().showLoading();
        TotApiRepository.instance()
                .fetchListPromo(mServiceType)
                .doOnNext(baseDataResponse -> {
                    // A null response becomes a null list instead of being dereferenced.
                    List<ItemPromoData> listPromotion = baseDataResponse != null ? baseDataResponse.getData() : null;
                    promotionAdapter.updateData(listPromotion);
                })
                .doOnError(RxJavaPlugins::onError)
                .doFinally(() -> {
                    getView().hideLoading();
                    getView().completeRefresh();
                }).subscribe();
    }

}
