/*
 * Shows one linked payment card, passed in the intent as a parcelable, and lets the user unlink
 * it. onViewCreated reads the card from ARG_CARD_INFO and fills the labels, reformatting the issue
 * and expiry dates from yyyy-MM-dd to dd-MM-yyyy. The unlink button opens a PIN dialog, and the
 * entered PIN is sent with the card token to PaymentService. Only a Success result sets RESULT_OK
 * and closes the screen, so the caller can detect a removal from that result.
 */
package com.dorsatia.vntaxi.activity.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.payment.inputcardpin.InputCardPinDialog;
import com.dorsatia.vntaxi.adapter.PaymentMethodAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentService;
import com.dorsatia.vntaxi.network.Service.paymentservice.PaymentServiceCallback;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CardInfoDetailActivity extends BaseSingleActivity {
    /**
     * Intent extra key. The caller must store a PaymentMethodAdapter.PaymentMethodModal under it
     * before starting this activity.
     */
    public static final String ARG_CARD_INFO = "ARG_CARD_INFO";
    @BindView(R.id.txt_title_type_card)
    TextView _txtTitleTypeCard;
    @BindView(R.id.txt_card_id)
    TextView _txtCardId;
    @BindView(R.id.txt_limit)
    TextView _txtLimitDiscount;
    @BindView(R.id.txt_type_deposit)
    TextView _txtTypeDeposit;
    @BindView(R.id.view_limit)
    View _viewLimit;
    @BindView(R.id.txt_debt)
    TextView _txtDebt;
    @BindView(R.id.txt_name_holder)
    TextView _txtNameHolder;
    @BindView(R.id.txt_pin)
    TextView _txtPin;
    @BindView(R.id.txt_release_date)
    TextView _txtDateRelease;
    @BindView(R.id.txt_date_expire)
    TextView _txtDateExpire;

    /**
     * The card being shown. It is set in onViewCreated and later supplies the token for unlinking.
     */
    PaymentMethodAdapter.PaymentMethodModal data;

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        super.onViewCreated();
        data = getIntent().getParcelableExtra(ARG_CARD_INFO);
        _txtTitleTypeCard.setText(data.getCardTypeLabel());
        _txtNameHolder.setText(data.getNameHolder());
        _txtCardId.setText(data.getId());
        // Amounts are shown as the raw value with a VND suffix; for example, 50000 becomes "50000
        // VND".
        _txtLimitDiscount.setText(data.getLimitDiscount()+" VND");
        _txtPin.setText(data.getPin());
        _txtDebt.setText(data.getDebt()+" VND");

        // If either date fails to parse, the rest of this block is skipped, so neither date label
        // is set even when only one value is bad.
        try {
            String dateRelease = new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(data.getIssureDate()));
            String dateExpire = new SimpleDateFormat("dd-MM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd").parse(data.getExpiryDate()));

            _txtDateExpire.setText(dateExpire);
            _txtDateRelease.setText(dateRelease);
        }catch (ParseException e){
            e.printStackTrace();
        }
        // Type "1" relabels the deposit field with fixed text and hides the limit row. A null or
        // other type keeps the layout's defaults.
        if (data.getType()!=null && data.getType().equals("1")){
            _txtTypeDeposit.setText("Số dư");
            _viewLimit.setVisibility(View.GONE);
        }
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_activity_detail_card_info);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_detail_card_info;
    }

    /**
     * The loading overlay stays up while the removal request runs. On failure the overlay is
     * hidden and nothing else happens.
     */
    private void removeCardAlias(String cardToken, String pin) {
        showLoading();
        PaymentService.removeCardAlias(cardToken, pin, new PaymentServiceCallback.RemoveCardAliasCallback() {
            @Override
            public void onSuccess(DataPaymentResponse.RemoveCardResponse response) {
                hideLoading();
                // Only Success counts; RESULT_OK tells the caller the card was removed.
                if (response.getResult() == DataPaymentResponse.ResultValue.Success) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    showError(response.getMessage());
                }
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
            }
        });
    }

    @OnClick(R.id.btn_unlink_pay_method)
    public void onUnlinkPayMethod(View v) {
        InputCardPinDialog dialogInputCardPin = new InputCardPinDialog();
        // The card token is read when the PIN arrives, from the card loaded in onViewCreated.
        dialogInputCardPin.setOnIputCardPinListener((pin) -> {
            removeCardAlias(data.getCardToken(), pin);
        });

        dialogInputCardPin.show(getSupportFragmentManager(), "DialogInputCardPin");
    }

    @OnClick(R.id.tv_back)
    public void onBackClick(View view) {
        finish();
    }
}
