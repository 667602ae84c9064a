/*
 * Reads one promotion and its in-use flag from a bundle, shows them, and turns a button press into
 * an Otto event. A promotion already in use is posted as DELETE and any other as USE, after which
 * the view returns to the list. The presenter registers with the bus when it is constructed and
 * unregisters in finalizeView.
 */
package com.dorsatia.vntaxi.activity.promotion_detail;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;
import com.dorsatia.vntaxi.otto.BusProvider;
import com.dorsatia.vntaxi.otto.event.PostPromoEvent;

public class PromotionDetailPresenter extends BasePresenter<PromotionDetailContract.PromotionView> implements PromotionDetailContract.Presenter {

    private ItemPromoData promoData ;
    boolean hasPromo = false;

    public PromotionDetailPresenter(Context context) {
        super(context);
        // Pairs with the unregister in finalizeView, so the bus does not keep holding this
        // presenter.
        BusProvider.get().register(this);
    }

    @Override
    public void finalizeView() {
        super.finalizeView();
        BusProvider.get().unregister(this);
    }

    @Override
    protected void initialize(Bundle savedInstanceState) {
        // Expects a non-null bundle carrying the ITEM_PROMO_EXTRA parcelable; ARG_HAS_PROMO
        // defaults to false when absent.
        promoData = savedInstanceState.getParcelable(PromotionDetailActivity.ITEM_PROMO_EXTRA);
        hasPromo = savedInstanceState.getBoolean(PromotionDetailActivity.ARG_HAS_PROMO, false);
        getView().setPromoValues(promoData);
        if (hasPromo) {
            getView().updateButtonState(PromotionDetailActivity.BUTTON_STATE.CANCEL, mContext.getString(R.string.title_button_use_promo_late));
        } else {
            getView().updateButtonState(PromotionDetailActivity. BUTTON_STATE.NORMAL, mContext.getString(R.string.title_button_use_promo));
        }
    }

    @Override
    public void usingPromo() {
        // The event is posted before returnPromoActivity, so subscribers receive it before the
        // screen finishes.
        if(hasPromo)
            BusProvider.get().post(new PostPromoEvent(PostPromoEvent.Action.DELETE, promoData));
        else
            BusProvider.get().post(new PostPromoEvent(PostPromoEvent.Action.USE, promoData));

        getView().returnPromoActivity();
    }

    @Override
    public void checkPromoValid() {
    }
}
