package com.dorsatia.vntaxi.otto.event;

import com.dorsatia.vntaxi.network.Service.promo.v2.modal.ItemPromoData;

/**
 * Posted by the promotion screens: USE selects promo for the next booking, DELETE clears the
 * selection.
 */
public class PostPromoEvent {
    public enum Action {
        USE, DELETE
    }

    public Action action;
    public ItemPromoData promo;

    public PostPromoEvent(Action action, ItemPromoData promo) {
        this.action = action;
        this.promo = promo;
    }
}
