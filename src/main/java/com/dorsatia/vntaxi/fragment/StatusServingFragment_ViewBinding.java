/*
 * Connects the serving-status fragment's layout views to its fields and sends taps on five views
 * to its handler methods, then undoes all of it in unbind. The constructor looks up every view by
 * id in source. For the clickable ones it also keeps the view in a field of its own, so unbind can
 * detach the listener after the fragment's fields are cleared. The constructor must run before the
 * fragment touches any bound field. unbind may run only once after it.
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
 * Holds the fragment and the five clickable views for the whole time between binding and unbind.
 */
public class StatusServingFragment_ViewBinding implements Unbinder {
    private StatusServingFragment target;
    /**
     * These five views exist only so unbind can clear their listeners; two of them (gone
     * destination, call driver) have no matching field on the fragment.
     */
    private View targetDriverClickView;
    private View driverAvatarClickView;
    private View changeLocationClickView;
    private View goneDestinationClickView;
    private View callDriverClickView;

    public StatusServingFragment_ViewBinding(final StatusServingFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, using the description text, if the layout
        // has no view with this id, so a missing id fails at bind time rather than later as a null
        // field.
        view = Utils.findRequiredView(source, R.id.target_driver, "field 'ivTarget' and method 'onTargetDriver'");
        // castView throws if the view found is not an ImageView, which guards against a layout
        // type change that was not matched in the fragment.
        target.ivTarget = Utils.castView(view, R.id.target_driver, "field 'ivTarget'", ImageView.class);
        targetDriverClickView = view;
        // DebouncingOnClickListener drops a second click that arrives before its posted re-enable
        // runs, so a quick double tap calls onTargetDriver once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTargetDriver(p0);
            }
        });
        // findRequiredViewAsType combines the lookup and the type check in one call for views that
        // need a field but no click handler.
        target._txtNameVehicle = Utils.findRequiredViewAsType(source, R.id.txt_name_vehicle, "field '_txtNameVehicle'", TextView.class);
        target._txtNameDriver = Utils.findRequiredViewAsType(source, R.id.txt_name_driver, "field '_txtNameDriver'", TextView.class);
        target._txtSerialVehicle = Utils.findRequiredViewAsType(source, R.id.txt_serial_vehicle, "field '_txtSerialVehicle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_avatar_driver, "field '_ivAvatarDriver' and method 'onDriverAvatarView'");
        // The avatar must be a CircleImageView; a plain ImageView in the layout would make this
        // cast throw.
        target._ivAvatarDriver = Utils.castView(view, R.id.iv_avatar_driver, "field '_ivAvatarDriver'", CircleImageView.class);
        driverAvatarClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDriverAvatarView(p0);
            }
        });
        target._txtDestinationAddress = Utils.findRequiredViewAsType(source, R.id.txt_destination_address, "field '_txtDestinationAddress'", TextView.class);
        // Wrapper rows are bound as plain View because the fragment only needs them for
        // visibility, not for their type.
        target._wrapToAddress = Utils.findRequiredView(source, R.id.wrap_to_address, "field '_wrapToAddress'");
        view = Utils.findRequiredView(source, R.id.iv_change_location, "field '_ivChangeLocation' and method 'onAddDestination'");
        target._ivChangeLocation = Utils.castView(view, R.id.iv_change_location, "field '_ivChangeLocation'", ImageView.class);
        changeLocationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddDestination(p0);
            }
        });
        target._wrapPromoView = Utils.findRequiredView(source, R.id.wrap_promo_view, "field '_wrapPromoView'");
        target._wrapPriceView = Utils.findRequiredView(source, R.id.wrap_price_view, "field '_wrapPriceView'");
        target._wrapTypeView = Utils.findRequiredView(source, R.id.wrap_type_req_view, "field '_wrapTypeView'");
        target._txtPromo = Utils.findRequiredViewAsType(source, R.id.txt_promotion, "field '_txtPromo'", TextView.class);
        target._txtPrice = Utils.findRequiredViewAsType(source, R.id.txt_price, "field '_txtPrice'", TextView.class);
        target._txtReqType = Utils.findRequiredViewAsType(source, R.id.txt_request_type, "field '_txtReqType'", TextView.class);
        target._ivTypeReq = Utils.findRequiredViewAsType(source, R.id.iv_type_req, "field '_ivTypeReq'", ImageView.class);
        target._txtPointDriver = Utils.findRequiredViewAsType(source, R.id.txt_point_driver, "field '_txtPointDriver'", TextView.class);
        // Bound only for its click handler: the view is stored nowhere but
        // goneDestinationClickView, so the fragment never gets a reference to this button.
        view = Utils.findRequiredView(source, R.id.btn_gone_destination, "method 'onGoneDestination'");
        goneDestinationClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoneDestination(p0);
            }
        });
        // Like the gone-destination button, this one is held only here, for its listener.
        view = Utils.findRequiredView(source, R.id.btn_call_driver, "method 'onCallDriver'");
        callDriverClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallDriver(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // target is read into a local and the field is cleared before the rest of the work, so a
        // second unbind call sees null and throws.
        StatusServingFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field lets the fragment release the old view tree; the fragment must not
        // use these fields after unbind until it is bound again.
        target.ivTarget = null;
        target._txtNameVehicle = null;
        target._txtNameDriver = null;
        target._txtSerialVehicle = null;
        target._ivAvatarDriver = null;
        target._txtDestinationAddress = null;
        target._wrapToAddress = null;
        target._ivChangeLocation = null;
        target._wrapPromoView = null;
        target._wrapPriceView = null;
        target._wrapTypeView = null;
        target._txtPromo = null;
        target._txtPrice = null;
        target._txtReqType = null;
        target._ivTypeReq = null;
        target._txtPointDriver = null;

        // Clearing the listener drops the anonymous class, which holds a reference to the
        // fragment; the view field is then nulled as well.
        targetDriverClickView.setOnClickListener(null);
        targetDriverClickView = null;
        driverAvatarClickView.setOnClickListener(null);
        driverAvatarClickView = null;
        changeLocationClickView.setOnClickListener(null);
        changeLocationClickView = null;
        goneDestinationClickView.setOnClickListener(null);
        goneDestinationClickView = null;
        callDriverClickView.setOnClickListener(null);
        callDriverClickView = null;
    }
}
