/*
 * Declares the calls the list presenter can make on its screen; the Presenter interface adds
 * nothing beyond the base presenter.
 */
package com.dorsatia.vntaxi.activity.promotion;

import com.dorsatia.vntaxi.adapter.PromotionAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

public interface PromotionContract {

    interface Presenter {

    }

    interface PromotionView extends BaseView {
        void openPromoDetailActivity(ItemPromoData data) ;
        void setupAdapter(PromotionAdapter promotionAdapter);
        void showPromoList();
        void completeRefresh();
        /**
         * Ends the screen and returns the chosen promotion, including one built from a typed code.
         */
        void finish(ItemPromoData data);
    }

}
