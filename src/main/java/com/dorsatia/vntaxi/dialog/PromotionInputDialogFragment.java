/*
 * Checks a typed promotion code with the server and hands an accepted one to a listener.
 * newInstance stores the service type in the arguments and the listener in a field, and
 * onCreateView looks up the code field. onApplyClick validates the text, resolves the service type
 * and subscribes to checkPromoValid on the io scheduler, with results on the main thread. The
 * mChecking flag lets only one check run at a time: it is set before the request and cleared in
 * onNext and onError.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPromoValidResponse;
import com.dorsatia.vntaxi.network.Service.api.tot.TotApiRepository;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user type a promotion code. Apply checks it for one request type on /promotion/check
 * (the same check the booking screen runs) and hands a valid code to the listener.
 */
public class PromotionInputDialogFragment extends BaseDialogFragment {

    private static final String ARG_SERVICE_TYPE = "arg.service_type";

    EditText edtPromotionCode;
    /**
     * Held only in this field, not in the arguments, so an instance the system recreates has none
     * and an accepted code is then not reported.
     */
    OnPromotionInputListener onPromotionInputListener;
    /**
     * While true, Apply taps return without sending a second request.
     */
    private boolean mChecking = false;

    /**
     * serviceType is the request type id the code is checked for; null means the selected one.
     */
    public static PromotionInputDialogFragment newInstance(String serviceType, OnPromotionInputListener listener) {
        Bundle args = new Bundle();
        args.putString(ARG_SERVICE_TYPE, serviceType);
        PromotionInputDialogFragment fragment = new PromotionInputDialogFragment();
        fragment.setOnPromotionInputListener(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.dialog_promotion_input;
    }

    @Override
    public void onCreateView() {
        // The binding only wires the two buttons, so the code field is looked up here.
        edtPromotionCode = view.findViewById(R.id.edt_promotion_code);
    }

    @Override
    public void onViewCreated() {
    }

    @OnClick(R.id.btn_promotion_cancel)
    public void onCancelClick() {
        dismiss();
    }

    /**
     * An error of 1 means the code does not apply to the request type, as in FreeStateFragment.
     */
    @OnClick(R.id.btn_promotion_apply)
    public void onApplyClick() {
        // Trimmed, so "  SALE " is sent as "SALE" and an entry of only spaces counts as empty.
        final String code = edtPromotionCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            edtPromotionCode.setError(getString(R.string.txt_must_be_not_empty));
            return;
        }
        // Comes after the empty check, so an empty entry still shows its error while a check runs.
        if (mChecking) {
            return;
        }
        mChecking = true;
        // The argument wins; it is null when there are no arguments or when null was passed to
        // newInstance.
        String serviceType = getArguments() != null ? getArguments().getString(ARG_SERVICE_TYPE) : null;
        if (serviceType == null && App.instance().getRequestSelected() != null) {
            serviceType = App.instance().getRequestSelected().id;
        }
        // With no type from either source, an empty string is sent.
        TotApiRepository.instance().checkPromoValid(code, serviceType == null ? "" : serviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<CheckPromoValidResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(CheckPromoValidResponse response) {
                        // Cleared before the isAdded check, so the flag never stays set on this
                        // instance.
                        mChecking = false;
                        // The answer can arrive after the dialog has closed, and getString and the
                        // views need an attached fragment.
                        if (!isAdded()) {
                            return;
                        }
                        // Any other error value counts as accepted; for example, 0 goes on to the
                        // listener.
                        if (response.getError() == 1) {
                            edtPromotionCode.setError(TextUtils.isEmpty(response.getMessage())
                                    ? getString(R.string.message_promo_not_apply_for_trip) : response.getMessage());
                            return;
                        }
                        if (onPromotionInputListener != null) {
                            onPromotionInputListener.onPromotionApplied(code, response);
                        }
                        // Allows state loss, so a reply that arrives after the host saved its
                        // state does not throw.
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mChecking = false;
                        if (isAdded()) {
                            // Any failure, network or parsing, shows the connection message and
                            // keeps the dialog open for another try.
                            edtPromotionCode.setError(getString(R.string.message_internet_interrupt));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    public void setOnPromotionInputListener(OnPromotionInputListener onPromotionInputListener) {
        this.onPromotionInputListener = onPromotionInputListener;
    }

    public interface OnPromotionInputListener {
        /**
         * Receives the trimmed code and the whole server response.
         */
        void onPromotionApplied(String promoCode, CheckPromoValidResponse response);
    }
}
