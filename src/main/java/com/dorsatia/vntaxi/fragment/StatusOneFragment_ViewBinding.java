/*
 * Wires StatusOneFragment's fields and click handlers to the views of its layout, and undoes that
 * in unbind. The constructor looks up each view by id with ButterKnife's Utils, which throws when
 * an id is missing or the view has the wrong type, naming the field or method given in the
 * description string. Five views get a DebouncingOnClickListener that forwards to a fragment
 * method. Each of them is kept in a field so unbind can remove its listener after the fragment's
 * own fields are nulled. Construct once per view hierarchy and unbind once.
 */
package com.dorsatia.vntaxi.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of StatusOneFragment (the driver-accepted screen) and clears
 * them in unbind.
 */
public class StatusOneFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor; null afterwards marks the bindings as cleared.
     */
    private StatusOneFragment target;

    /**
     * Kept apart from the fragment's fields because unbind nulls those before it removes the
     * listeners.
     */
    private View avatarDriverClickView;
    private View cancelClickView;
    private View callClickView;
    private View targetClientLocationClickView;
    private View targetDriverLocationClickView;

    public StatusOneFragment_ViewBinding(final StatusOneFragment target, View source) {
        this.target = target;

        // Reused for each view that has a click handler.
        View view;
        // The description string is used only in the exception message when the lookup fails.
        target._txtNameDriver = Utils.findRequiredViewAsType(source, R.id.txt_name_driver, "field '_txtNameDriver'", TextView.class);
        target._txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field '_txtPrice'", TextView.class);
        // Wrapper views are bound as plain View, so no type check is made.
        target._wrapPriceView = Utils.findRequiredView(source, R.id.wrap_price_view, "field '_wrapPriceView'");
        target._txtSerialVehicle = Utils.findRequiredViewAsType(source, R.id.txt_serial_vehicle, "field '_txtSerialVehicle'", TextView.class);
        target._txtTimeLasted = Utils.findRequiredViewAsType(source, R.id.txt_time_lasted, "field '_txtTimeLasted'", TextView.class);
        target._txtDestinationAddress = Utils.findRequiredViewAsType(source, R.id.txt_destination_address, "field '_txtDestinationAddress'", TextView.class);
        target._txtNameVehicle = Utils.findRequiredViewAsType(source, R.id.txt_name_vehicle, "field '_txtNameVehicle'", TextView.class);
        target._txtPointDriver = Utils.findRequiredViewAsType(source, R.id.txt_point_driver, "field '_txtPointDriver'", TextView.class);
        target._txtReqType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field '_txtReqType'", TextView.class);
        target._ivTypeReq = Utils.findRequiredViewAsType(source, R.id.iv_type_req, "field '_ivTypeReq'", ImageView.class);
        // Found once and used both as the field and as the click source.
        view = Utils.findRequiredView(source, R.id.iv_avatar_driver, "field '_ivAvatarDriver' and method 'onDriverAvatarView'");
        // castView checks the type of the view already found, so the id is looked up once for both
        // the field and the listener.
        target._ivAvatarDriver = Utils.castView(view, R.id.iv_avatar_driver, "field '_ivAvatarDriver'", CircleImageView.class);
        avatarDriverClickView = view;
        // ButterKnife's debouncing listener ignores further clicks until the main thread has run
        // again, so a double tap calls the fragment once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriverAvatarView(p0);
            }
        });
        target._wrapAddressView = Utils.findRequiredView(source, R.id.wrap_to_address, "field '_wrapAddressView'");
        target._wrapTypeView = Utils.findRequiredView(source, R.id.wrap_type_req_view, "field '_wrapTypeView'");
        target._wrapPromoView = Utils.findRequiredView(source, R.id.wrap_promo_view, "field '_wrapPromoView'");
        target._txtPromo = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field '_txtPromo'", TextView.class);
        target._ivDriverLocation = Utils.findRequiredViewAsType(source, R.id.iv_driver_location, "field '_ivDriverLocation'", ImageView.class);
        // The buttons below have only a click handler, so the views are kept here alone for
        // unbind.
        view = Utils.findRequiredView(source, R.id.btn_cancel_btn, "method 'onCancelRequest'");
        cancelClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelRequest(p0);
            }
        });
        // The same pattern follows for the call button, then for the two map-centring buttons.
        view = Utils.findRequiredView(source, R.id.btn_call, "method 'onCallDriver'");
        callClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallDriver(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.target_client_location, "method 'onTargetClient'");
        targetClientLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTargetClient(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.target_driver_location, "method 'onTargetDriver'");
        targetDriverLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTargetDriver(p0);
            }
        });
    }

    /**
     * A second call throws, because target is set to null on the first call.
     */
    @Override
    public void unbind() {
        // Read into a local so the field can be nulled first and the fields below cleared through
        // it.
        StatusOneFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the fragment from holding views of a layout that is gone.
        target._txtNameDriver = null;
        target._txtPrice = null;
        target._wrapPriceView = null;
        target._txtSerialVehicle = null;
        target._txtTimeLasted = null;
        target._txtDestinationAddress = null;
        target._txtNameVehicle = null;
        target._txtPointDriver = null;
        target._txtReqType = null;
        target._ivTypeReq = null;
        target._ivAvatarDriver = null;
        target._wrapAddressView = null;
        target._wrapTypeView = null;
        target._wrapPromoView = null;
        target._txtPromo = null;
        target._ivDriverLocation = null;

        // Removing the listeners drops the views' references to the fragment through the anonymous
        // classes.
        avatarDriverClickView.setOnClickListener(null);
        avatarDriverClickView = null;
        cancelClickView.setOnClickListener(null);
        cancelClickView = null;
        callClickView.setOnClickListener(null);
        callClickView = null;
        targetClientLocationClickView.setOnClickListener(null);
        targetClientLocationClickView = null;
        targetDriverLocationClickView.setOnClickListener(null);
        targetDriverLocationClickView = null;
    }
}
