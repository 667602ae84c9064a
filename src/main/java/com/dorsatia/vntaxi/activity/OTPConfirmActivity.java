/*
 * Collects a one-time code typed on a custom number keypad, checks it with the server, and returns
 * RESULT_OK to the caller when it is accepted. Keypad callbacks feed CSOTPView, whose
 * fill-complete callback starts the check using the phone number from the launch extras. A
 * CSProgressBarTiming countdown starts on entry and reveals the resend button when it ends.
 * Resending restarts the countdown and, unless the screen was opened as a reconfirm, requests a
 * new code through a two-step encrypted exchange. Back press reports RESULT_CANCELED.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.api.request.CheckOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateAuthRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.response.GenerateOtpResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.authenUtils.Authen;
import com.dorsatia.vntaxi.utils.support_control.CSKeyBoardNumberView;
import com.dorsatia.vntaxi.utils.support_control.CSOTPView;
import com.dorsatia.vntaxi.utils.support_control.CSProgressBarTiming;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

public class OTPConfirmActivity extends BaseSingleActivity implements CSKeyBoardNumberView.OnKeyClickListener, CSOTPView.OnFillCompleteListener {
    @BindView(R.id.keyboard)
    CSKeyBoardNumberView keyboard;

    @BindView(R.id.otp_view)
    CSOTPView otpView;

    @BindView(R.id.pb_timing)
    CSProgressBarTiming pbTiming;

    @BindView(R.id.btn_resend)
    Button btnResend;

    @BindView(R.id.txt_otp_notify)
    TextView txtOtpNotify;

    /**
     * Phone number from the ARG_PHONE extra; it is sent with both the OTP check and the resend
     * request.
     */
    String phone_number;
    /**
     * Set from the ARG.RECOMFIRM extra. When true, the incoming message is toasted on entry, and
     * resend restarts the timer without asking the server for a new code.
     */
    boolean isReconfirm = false;


    private String TAG = "OTPConfirmAC";

    public static final String ARG_OTP = "ARG_OTP";
    /**
     * Optional ARG_MESSAGE text; when non-empty it replaces the default prompt in txtOtpNotify.
     */
    private String message;

    @Override
    public int idLayoutRes() {
        return R.layout.activity_otp_confirm;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        return null;
    }


    @Override
    public void onViewCreated() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone_number = bundle.getString("ARG_PHONE");
            message = bundle.getString("ARG_MESSAGE");
            // The key must match the caller's extra exactly, spelling included; a missing key
            // reads as false.
            isReconfirm = bundle.getBoolean("ARG.RECOMFIRM");

            if(isReconfirm)
            {
                showToast(message);
            }
        }

        keyboard.setOnKeyClickListener(this);
        otpView.setOnFillCompleteListener(this);

        pbTiming.setTimingListener(new CSProgressBarTiming.ProgressBarTimingListener() {
            @Override
            public void onProgress(int percent) {

            }

            @Override
            public void onCompleted() {
                // Resend is revealed only when the countdown ends; onResendClick hides it again
                // and restarts the timer.
                btnResend.setVisibility(View.VISIBLE);
            }
        });
        pbTiming.run();

        if(!TextUtils.isEmpty(message))
        {
            txtOtpNotify.setText(message);
        }
        else
        {
            // The default prompt formats phone_number into the message_input_otp_code string
            // resource.
            txtOtpNotify.setText(String.format(getString(R.string.message_input_otp_code),phone_number));
        }
    }

    @Override
    public void onKeyClick(View view, int key) {
        // Each digit key adds one character, with the int key converted to its decimal string, so
        // 7 becomes "7".
        otpView.setValueOneStep(String.valueOf(key));
    }

    @Override
    public void onClearClick(View view) {
        otpView.clearAll();
    }

    @Override
    public void onBackSpaceClick(View view) {
        otpView.deleteBack();
    }

    @Override
    public void onComplete(String optCode) {
        // Called by CSOTPView once every box is filled, so verification starts without a submit
        // button.
        onVerifyOTPCode(phone_number,optCode);
    }

    private void onVerifyOTPCode(String phone, String optCode)
    {
        // The loading indicator is hidden on both the success path and the error path below.
        showLoading();
        TaxiApiService.instance().checkOTP(new CheckOtpRequest(phone, optCode))
                .doOnError(e -> {
                    Log.d("Error", e.getMessage());
                    hideLoading();
                })
                .subscribe(res -> {
                    hideLoading();
                    if (res.getData().size() > 0) {
                        // A result of 1 in the first entry means the code was accepted; any other
                        // value shows the failure dialog.
                        if(res.getData().get(0).result == 1)
                        {
                            showToast(R.string.otp_confirm_sucess);

                            // RESULT_OK tells the launching activity the number is confirmed.
                            setResult(RESULT_OK);
                            finish();

                        }
                        else {
                            showMessageNotify(null, getString(R.string.otp_failled), (d, w) -> {
                                // Dismissing the failure dialog clears all boxes so a fresh code
                                // can be typed.
                                otpView.clearAll();
                                d.dismiss();
                            });
                        }

                    } else {
                        throw new Exception();
                    }
                });
    }

    @OnClick(R.id.btn_resend)
    public void onResendClick(View view) {
        otpView.clearAll();
        pbTiming.reset();
        pbTiming.run();
        btnResend.setVisibility(View.INVISIBLE);
        // In reconfirm mode only the countdown is restarted; no new code is requested.
        if (!isReconfirm) {
            genOTPAgain();
        }
    }

    private void genOTPAgain() {
        // The first call asks the server for an encrypted challenge for this phone. flatMap runs
        // the OTP generation call only after that first call emits, feeding it an access code
        // derived from the challenge.
        Observable<GenerateOtpResponse> obsGenCode = TaxiApiService.instance()
                .createEncryptCode(new GenerateAuthRequest(phone_number))
                .flatMap(generateAuthResponse -> {
                    // An empty challenge list ends the chain with an exception, which reaches the
                    // doOnError toast below.
                    if (generateAuthResponse.getData().size() <= 0) {
                        throw new Exception();
                    }
                    // The challenge is decrypted and shaped into an access code by
                    // Authen.getRandomKey and Authen.insertKey, then encrypted again before
                    // sending.
                    String messageDecrypt = Authen.decrypt(generateAuthResponse.getData().get(0).message());
                    String accessCode = Authen.getRandomKey(messageDecrypt);
                    String accessCodeInsert = Authen.insertKey(accessCode);
                    return TaxiApiService.instance().genOTP(new GenerateOtpRequest(phone_number, Authen.encrypt(accessCodeInsert)));
                });

        obsGenCode.doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showToast("Co loi say ra");
            }
        }).subscribe(gen ->
        {
            if (gen.getData().size() == 0) {
                showToast("Co loi say ra");
                return;
            }
            GenerateOtpResponse.GenerateOtp otp = gen.getData().get(0);
            // The server's message is both toasted and kept on screen as the new prompt.
            showToast(otp.message);
            txtOtpNotify.setText(otp.message);
        });
    }


    @Override
    public void onBackPressed() {
        // RESULT_CANCELED tells the caller the code was not confirmed.
        setResult(RESULT_CANCELED);
        finish();
        super.onBackPressed();
    }

    @OnClick(R.id.txt_dissmis)
    public void onDismissAction(View view)
    {
        // Sets no result here, so the caller gets whatever result was set earlier, which is
        // RESULT_CANCELED by Android's default.
        finish();
    }
}
