/*
 * The phone number is read once from the intent extras and shared by both requests. genOTP runs on
 * entry and on each resend click, and onConfirmClick sends the code and the new password only
 * after verifyOffline passes locally. Every subscription goes into one CompositeDisposable that
 * onDestroy disposes, so a reply arriving after the screen closes touches no views. Each server
 * reply is read from the first entry of its data list, with a generic error toast or dialog when
 * that list is empty.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.network.Service.api.request.ForgetPasswordRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateAuthRequest;
import com.dorsatia.vntaxi.network.Service.api.request.GenerateOtpRequest;
import com.dorsatia.vntaxi.network.Service.api.response.ForgetPasswordResponse;
import com.dorsatia.vntaxi.network.Service.api.response.GenerateOtpResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Encode;
import com.dorsatia.vntaxi.utils.authenUtils.Authen;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Resets the password of the phone in ARG_PHONE_NUMBER. A code is sent by SMS on entry (and again
 * on request) through the same two-step exchange OTPConfirmActivity uses for resend; the typed
 * code and the new password go to the server, and RESULT_OK tells the caller to open sign-in.
 */
public class ForgetPasswordActivity extends BaseSingleActivity {

    @BindView(R.id.txt_otp_notify)
    TextView txtOtpNotify;

    @BindView(R.id.edt_otp)
    AppCompatEditText edtOtp;

    @BindView(R.id.edt_new_password)
    AppCompatEditText edtNewPassword;

    @BindView(R.id.edt_retype_password)
    AppCompatEditText edtRetypePassword;

    @BindView(R.id.btn_confirm)
    AppCompatButton btnConfirm;

    /**
     * Stays null when the activity is started without extras.
     */
    String phone_number;

    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.ac_title_forget_password);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            phone_number = bundle.getString(Constants.ARG_PHONE_NUMBER);
        }
        // The prompt names the phone until the server sends its own message.
        txtOtpNotify.setText(String.format(getString(R.string.message_input_otp_code), phone_number));
        // The first code is requested as soon as the screen opens, without a click.
        genOTP();
    }

    @OnClick(R.id.txt_resend)
    public void onResendClick(View view) {
        genOTP();
    }

    /**
     * generate_auth gives an encrypted challenge; the access code derived from it by Authen is
     * sent to generate_otp, which sends the SMS code.
     */
    private void genOTP() {
        showLoading();
        // Adding to the composite lets onDestroy cancel a pending request; repeated resends each
        // add one.
        mCompositeDisposable.add(TaxiApiService.instance()
                .createEncryptCode(new GenerateAuthRequest(phone_number))
                .flatMap(generateAuthResponse -> {
                    // Throwing inside flatMap ends the chain in the error handler below, so an
                    // empty challenge shows the generic error toast.
                    if (generateAuthResponse.getData() == null || generateAuthResponse.getData().size() <= 0) {
                        throw new Exception();
                    }
                    // Each Authen step feeds the next: the decrypted challenge yields a random
                    // key, the key is inserted, and that result is encrypted for the OTP request.
                    String messageDecrypt = Authen.decrypt(generateAuthResponse.getData().get(0).message());
                    String accessCode = Authen.getRandomKey(messageDecrypt);
                    String accessCodeInsert = Authen.insertKey(accessCode);
                    return TaxiApiService.instance().genOTP(new GenerateOtpRequest(phone_number, Authen.encrypt(accessCodeInsert)));
                })
                .subscribe(gen -> {
                    hideLoading();
                    // An empty reply means no code was sent.
                    if (gen.getData() == null || gen.getData().size() == 0) {
                        showToast(R.string.ac_error_common);
                        return;
                    }
                    GenerateOtpResponse.GenerateOtp otp = gen.getData().get(0);
                    // As in OTPConfirmActivity, the server's message is toasted and kept as the
                    // prompt.
                    if (!TextUtils.isEmpty(otp.message)) {
                        showToast(otp.message);
                        txtOtpNotify.setText(otp.message);
                    }
                }, throwable -> {
                    hideLoading();
                    showToast(R.string.ac_error_common);
                }));
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick(View view) {
        // Invalid input stops here before any request, with the errors left on the fields.
        if (!verifyOffline()) {
            return;
        }
        showLoading();
        // The new password goes out as md5, the form the login sends.
        mCompositeDisposable.add(TaxiApiService.instance()
                .forgetPassword(new ForgetPasswordRequest(phone_number,
                        edtOtp.getText().toString().trim(),
                        Encode.encodeMd5(edtNewPassword.getText().toString())))
                .subscribe(res -> {
                    hideLoading();
                    // Without data, the top-level message is shown, or the generic error when that
                    // message is empty.
                    if (res.getData() == null || res.getData().size() == 0) {
                        showError(TextUtils.isEmpty(res.message) ? getString(R.string.ac_error_common) : res.message);
                        return;
                    }
                    ForgetPasswordResponse.ForgetPassDataItem item = res.getData().get(0);
                    // Result "1" means the password was changed; any other value, null included,
                    // counts as refused and its message is shown.
                    if ("1".equals(item.result)) {
                        if (!TextUtils.isEmpty(item.message)) {
                            showToast(item.message);
                        }
                        // The result is set before finish so the caller receives it.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        showError(TextUtils.isEmpty(item.message) ? getString(R.string.ac_error_common) : item.message);
                    }
                }, throwable -> {
                    hideLoading();
                    // A failed call is reported as a lost connection, with no retry.
                    showToast(R.string.message_internet_interrupt);
                }));
    }

    /**
     * All checks run so every field shows its error at once, with the rules of
     * ChangePasswordDialog.
     */
    private boolean verifyOffline() {
        boolean valid = true;
        // The code is trimmed both here and when it is sent.
        if (TextUtils.isEmpty(edtOtp.getText().toString().trim())) {
            edtOtp.setError(getString(R.string.txt_must_be_not_empty));
            valid = false;
        }
        // Length counts the trimmed text, so "  abc " has 3 characters and fails.
        if (edtNewPassword.getText().toString().trim().length() < 6) {
            edtNewPassword.setError(getString(R.string.error_password_less_then_six));
            valid = false;
        }
        // Both fields are compared trimmed, so a trailing space in one does not count as a
        // mismatch.
        if (!edtNewPassword.getText().toString().trim().equals(edtRetypePassword.getText().toString().trim())) {
            edtRetypePassword.setError(getString(R.string.error_password_not_equal));
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onDestroy() {
        // Disposing before super stops pending callbacks from reaching views that are being torn
        // down.
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
