/*
 * Splits the detail screen's work: the presenter decides what pressing the promotion button means,
 * and the view draws the promotion and its button.
 */
package com.dorsatia.vntaxi.activity.promotion_detail;

import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

public interface PromotionDetailContract {

    interface Presenter {
        void checkPromoValid();
        void usingPromo();
    }

    interface PromotionView extends BaseView {
        /**
         * Takes a plain int, of which the activity treats only 1 specially; updateButtonState uses
         * the enum instead.
         */
        void setStateButton(int state, String title);
        void setPromoValues(ItemPromoData itemPromoData);
        void returnPromoActivity();
        void usingPromo();
        void onViewRefresh();
        void updateButtonState(PromotionDetailActivity.BUTTON_STATE buttonState, String title);
    }

}
