/*
 * Lists the user's saved payment cards and runs a QR-code payment with one of them. The list
 * reloads on every onStart and after a card is added or edited. Tapping a card's scan action
 * stores the card, gets an amount from the intent or InputMoneyDialog, and opens
 * QrScannerActivity. The scanned code goes to getDriverInfo, and the presenter answers with
 * inputPinConfirmPay. The PIN dialog then calls payAction, and on success PayResultActivity opens.
 * mPaymentMethodSelected, mPayMoneyInput, mQrCode and mDriverInfo carry state between these steps.
 */
package com.dorsatia.vntaxi.activity.payment.listpay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.payment.CardInfoDetailActivity;
import com.dorsatia.vntaxi.activity.payment.InputMoneyDialog;
import com.dorsatia.vntaxi.activity.payment.PayResultActivity;
import com.dorsatia.vntaxi.activity.payment.QrScannerActivity;
import com.dorsatia.vntaxi.activity.payment.addnewpayment.AddNewPaymentActivity;
import com.dorsatia.vntaxi.activity.payment.historypayment.HistoryPaymentActivity;
import com.dorsatia.vntaxi.activity.payment.verifypindialog.VerifyPinDialog;
import com.dorsatia.vntaxi.adapter.PaymentMethodAdapter;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.paymentservice.DataPaymentResponse;

import java.util.ArrayList;

public class ListPaymentActivity extends BaseSingleActivity implements ListPaymentContract.View {
    /**
     * Request codes that onActivityResult tells apart; they only need to differ from one another.
     * The camera permission code is matched in onRequestPermissionsResult.
     */
    private static final int CODE_ADD_NEW_PAYMENT = 0x64;
    private static final int REQUEST_CODE_QR_SCANNER = 0x65;
    private static final int ZBAR_CAMERA_PERMISSION = 1001;
    private static final int CODE_DETAIL_PAYMENT_METHOD = 0x66;
    /**
     * Extras read from the starting intent: a request id passed on to payAction, a flag for
     * pick-for-payment mode, and an amount that lets the money dialog be skipped.
     */
    public static final String ARG_REQUEST_ID   = "ARG_REQUEST_ID";
    public static final String ARG_GET_PAYMENT_METHOD = "ARG_GET_PAYMENT_METHOD";
    public static final String ARG_PAY_MONEY = "ARG_PAY_MONEY";
    private static final String ARG_CARD_ID_RESULT = "ARG_GET_PAYMENT_METHOD";

    PaymentMethodAdapter adapter;
    ListPaymentPresenter appPresenter;
    /**
     * In this mode, an amount supplied by the caller skips the money dialog, and a successful
     * payment also finishes this activity.
     */
    boolean isGetPaymentMethod = false;

    @BindView(R.id.rc_list_payment_method)
    RecyclerView _rcListPaymentMethod;

    @BindView(R.id.wrap_empty_view)
    View _wrapEmptyView;

    @BindView(R.id.txt_add_new_method)
    public View btnAddNewMethod;

    /**
     * State held across the asynchronous steps of one payment: the chosen card, the amount, the
     * driver info returned for the scanned code, and the scanned code itself.
     */
    private PaymentMethodAdapter.PaymentMethodModal mPaymentMethodSelected;
    private DataPaymentResponse.DriverInfoResponse.DriverInfo mDriverInfo;
    private String mPayMoneyInput;
    private String mQrCode;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_list_pay;
    }

    /**
     * Shows InputMoneyDialog only once camera permission is granted. Otherwise it requests
     * permission and returns, and onRequestPermissionsResult reopens the dialog after a grant.
     */
    private void openInputPaymentDialog() {
        if (!requireCameraPermission()) return;
        InputMoneyDialog inputMoneyDialog = new InputMoneyDialog();
        inputMoneyDialog.setOnScanCallback(new InputMoneyDialog.OnScannerCallback() {
            @Override
            public void onScan(String money) {
                // Permission is checked again before scanning. If it is now missing, a request is
                // made and the entered amount is not kept.
                if (requireCameraPermission()) {
                    mPayMoneyInput = money;
                    openQrScannerActivity();
                }
            }
        });
        inputMoneyDialog.show(getSupportFragmentManager(), "PAYDLG");
    }

    public boolean isGetPaymentMethod() {
        return isGetPaymentMethod;
    }

    public void setGetPaymentMethod(boolean getPaymentMethod) {
        isGetPaymentMethod = getPaymentMethod;
    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.title_payment);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {
        mPresenter = new ListPaymentPresenter(this);
        // A typed copy of mPresenter, so calls need no cast.
        appPresenter = (ListPaymentPresenter) mPresenter;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        _rcListPaymentMethod.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PaymentMethodAdapter(this);
        _rcListPaymentMethod.setAdapter(adapter);
        adapter.setOnItemClick(itemMethodSelectLisenner);

        // Defaults to false, which is normal mode, where the amount is always asked for through
        // the money dialog.
        setGetPaymentMethod(getIntent().getBooleanExtra(ARG_GET_PAYMENT_METHOD, false));
    }

    @OnClick(R.id.txt_add_new_method)
    public void onPayClick(View view) {
        startActivityForResult(new Intent(this, AddNewPaymentActivity.class), CODE_ADD_NEW_PAYMENT);
    }

    //lister cick payment method adapter
    private PaymentMethodAdapter.PaymentMethodCallback itemMethodSelectLisenner = new PaymentMethodAdapter.PaymentMethodCallback() {
        @Override
        public void onScanQr(PaymentMethodAdapter.PaymentMethodModal modal, int positiom) {
            // The card is stored first because the PIN dialog and payAction read it later. In pick
            // mode with ARG_PAY_MONEY "50000", the scanner opens at once. If that extra is missing
            // or empty, the money dialog is shown as in normal mode.
            mPaymentMethodSelected = modal;
            if (isGetPaymentMethod()){
                mPayMoneyInput = getIntent().getStringExtra(ARG_PAY_MONEY);
                if (TextUtils.isEmpty(mPayMoneyInput)) openInputPaymentDialog();
                else openQrScannerActivity();
            }else {
                openInputPaymentDialog();
            }
        }

        @Override
        public void onClick(PaymentMethodAdapter.PaymentMethodModal modal, int position) {
//            open detail card
            Intent intent = new Intent(ListPaymentActivity.this, CardInfoDetailActivity.class);
            // The card model is passed under ARG_CARD_INFO; a RESULT_OK return reloads the list.
            intent.putExtra(CardInfoDetailActivity.ARG_CARD_INFO, modal);
            startActivityForResult(intent, CODE_DETAIL_PAYMENT_METHOD);

        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart refreshes the list each time the screen comes back into view,
        // including after the scanner or the result screen closes.
        appPresenter.getListPaymentMethodsAdded();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_QR_SCANNER:
                if (resultCode == RESULT_OK) {
                    // The QR text comes back under DATA_QRCODE. It is stored in mQrCode even when
                    // empty, but only a non-empty code is sent to the presenter.
                    String qr_data = data.getStringExtra(QrScannerActivity.DATA_QRCODE);
                    mQrCode = qr_data;
                    if (!TextUtils.isEmpty(qr_data)) {
                        appPresenter.getDriverInfo(qr_data);
                    }
                }
                break;
            // After a card is added or its details screen returns RESULT_OK, the list reloads; any
            // other result changes nothing.
            case CODE_ADD_NEW_PAYMENT:
                if (resultCode == RESULT_OK) {
                    appPresenter.getListPaymentMethodsAdded();
                }
                break;
            case CODE_DETAIL_PAYMENT_METHOD:
                if (resultCode == RESULT_OK) {
                    appPresenter.getListPaymentMethodsAdded();
                }
                break;
        }
    }

    @Override
    public void updateListCardAdded(ArrayList<DataPaymentResponse.PaymentMethodAddedResponse.CardInfo> data) {
        // Any answer hides the empty view and add button that emptyListCardAdded shows. A null
        // list is passed to the adapter as null, without building any models.
        _wrapEmptyView.setVisibility(View.GONE);
        btnAddNewMethod.setVisibility(View.GONE);
        ArrayList<PaymentMethodAdapter.PaymentMethodModal> list = new ArrayList<>();
        if (data==null) {
            adapter.updateData(null);
        } else {
            for (DataPaymentResponse.PaymentMethodAddedResponse.CardInfo item : data) {
                PaymentMethodAdapter.PaymentMethodModal paymentMethodModal;

                // Each CardInfo is copied field by field into the adapter's model; the click
                // callbacks later hand this model to the PIN dialog and to card details.
                paymentMethodModal = new PaymentMethodAdapter.PaymentMethodModal(item.getToken(), item.getCardType(), item.getCardNumber(),
                        item.getCardPin(), item.getBalance(), item.getDebt(), item.getCardNameHolder(),
                        item.getCompanyName(), item.getCardTypeLabel(), item.getExpiryDate(), item.getIssureDate());


                list.add(paymentMethodModal);
            }
            adapter.updateData(list);
        }
    }

    @Override
    public void emptyListCardAdded() {
        // Shown for an empty list; the next call to updateListCardAdded hides them again.
        _wrapEmptyView.setVisibility(View.VISIBLE);
        btnAddNewMethod.setVisibility(View.VISIBLE);
    }

    @Override
    public void paymentSuccess(DataPaymentResponse.PaymentResponse.CompletePayInfo paymentResponse, String message) {
        Intent intent = new Intent(ListPaymentActivity.this, PayResultActivity.class);
        intent.putExtra(PayResultActivity.TRANS_INFO, paymentResponse);
        intent.putExtra(PayResultActivity.MESSAGE, message);
        startActivity(intent);
        // In pick mode this screen closes behind the result screen; in normal mode the list stays
        // underneath it.
        if (isGetPaymentMethod) {
            finish();
        }
    }

    @Override
    public void onPinInValid(String message) {
        // The retype button reopens the PIN dialog with the driver info from the earlier lookup,
        // so the code does not need to be scanned again.
        showError(getString(R.string.title_error_verify), message, getString(R.string.title_button_retype),
                dialog -> inputPinConfirmPay(mDriverInfo));
    }

    @Override
    public void onParamInValid(String message) {
        showError(message);
    }

    @Override
    public void inputPinConfirmPay(DataPaymentResponse.DriverInfoResponse.DriverInfo driverInfo) {
        // Saved so that a retry after onPinInValid can rebuild the same dialog.
        mDriverInfo = driverInfo;
        VerifyPinDialog dialog = VerifyPinDialog.newInstance(mPaymentMethodSelected, mPayMoneyInput, mDriverInfo);
        dialog.setOnPinConfirmCallback(new VerifyPinDialog.OnPinConfirmCallback() {
            @Override
            public void onPinConfirm(String pinCode) {
                // A payment is sent only when a QR code was scanned, and the dialog closes either
                // way. Arguments fill payAction's parameters in order: scanned code, request id
                // from the intent, amount, card id, PIN and card token.
                if (!TextUtils.isEmpty(mQrCode)) {
                    appPresenter.payAction(mQrCode, getIntent().getStringExtra(ARG_REQUEST_ID), mPayMoneyInput, mPaymentMethodSelected.getId(),
                            pinCode, mPaymentMethodSelected.getCardToken());
                }
                dialog.dismiss();
            }
        });
        dialog.show(getSupportFragmentManager(), "VerifyPinDialog");
    }

    private void openQrScannerActivity() {
        Intent intent = new Intent(this, QrScannerActivity.class);
        startActivityForResult(intent, REQUEST_CODE_QR_SCANNER);
    }

    /**
     * Returns true only when CAMERA is granted. Otherwise it starts the permission request and
     * returns false, and the caller must stop and wait for onRequestPermissionsResult.
     */
    private boolean requireCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.CAMERA}, ZBAR_CAMERA_PERMISSION);
            return false;
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_list_payment, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Uses the same screen and request code as the add button, so both reload the list on
            // success.
            case R.id.menu_add: {
                startActivityForResult(new Intent(this, AddNewPaymentActivity.class), CODE_ADD_NEW_PAYMENT);
                return true;
            }
            case R.id.menu_pay_history:
                Intent intent = new Intent(ListPaymentActivity.this, HistoryPaymentActivity.class);
                startActivity(intent);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the camera request is handled. The permission is read again from the system rather
        // than from grantResults, and after a grant the flow resumes at the money dialog.
        if (requestCode == ZBAR_CAMERA_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED) {
                openInputPaymentDialog();
            }
        }
    }
}
