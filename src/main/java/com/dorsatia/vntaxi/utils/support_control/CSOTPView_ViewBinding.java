package com.dorsatia.vntaxi.utils.support_control;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dorsatia.vntaxi.R;

/**
 * Binds the four code boxes of CSOTPView and clears them in unbind.
 */
public class CSOTPView_ViewBinding implements Unbinder {
    private CSOTPView target;

    public CSOTPView_ViewBinding(CSOTPView target) {
        this(target, target);
    }

    /**
     * findRequiredViewAsType throws if a box is missing, so otp_input_layout must contain all
     * four.
     */
    public CSOTPView_ViewBinding(CSOTPView target, View source) {
        this.target = target;

        target.txtOtpZero = Utils.findRequiredViewAsType(source, R.id.txt_otp_zero, "field 'txtOtpZero'", TextView.class);
        target.txtOtpOne = Utils.findRequiredViewAsType(source, R.id.txt_otp_one, "field 'txtOtpOne'", TextView.class);
        target.txtOtpTwo = Utils.findRequiredViewAsType(source, R.id.txt_otp_two, "field 'txtOtpTwo'", TextView.class);
        target.txtOtpThree = Utils.findRequiredViewAsType(source, R.id.txt_otp_three, "field 'txtOtpThree'", TextView.class);
    }

    @Override
    public void unbind() {
        CSOTPView target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txtOtpZero = null;
        target.txtOtpOne = null;
        target.txtOtpTwo = null;
        target.txtOtpThree = null;
    }
}
