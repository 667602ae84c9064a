package com.dorsatia.vntaxi.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.OTPConfirmActivity;
import com.dorsatia.vntaxi.activity.TermAndCondition;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.network.Service.api.request.RegisterRequest;
import com.dorsatia.vntaxi.network.Service.api.response.RegisterResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Encode;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Registers a new phone (TEXT_PHONE extra) with a full name and password, activates it with the
 * code checked by OTPConfirmActivity, then signs in with the same md5 password.
 */
public class RegistrationActivity extends BaseSingleActivity {

    @BindView(R.id.txt_phone)
    TextView txtPhone;

    @BindView(R.id.edt_fullname)
    AppCompatEditText edtFullname;

    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;

    @BindView(R.id.edt_retype_password)
    AppCompatEditText edtRetypePassword;

    @BindView(R.id.btn_register)
    AppCompatButton btnRegister;

    private static final int CODE_ACTIVE_ACCOUNT = 101;

    String phone;

    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_registration;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.ac_title_registration);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        phone = getIntent().getStringExtra("TEXT_PHONE");
        txtPhone.setText(phone);
    }

    @OnClick(R.id.txt_terms)
    public void onTermsClick(View view) {
        openActivity(TermAndCondition.class, null);
    }

    @OnClick(R.id.btn_register)
    public void onRegisterClick(View view) {
        if (!verifyOffline()) {
            return;
        }
        showLoading();
        // The password goes out as md5, the same form the login sends, so the account can sign in
        // with it.
        TaxiApiService.instance().register(new RegisterRequest(phone,
                Encode.encodeMd5(edtPassword.getText().toString()),
                edtFullname.getText().toString().trim()))
                .subscribe(new SingleObserver<RegisterResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mCompositeDisposable.add(d);
                    }

                    @Override
                    public void onSuccess(RegisterResponse registerResponse) {
                        hideLoading();
                        if (registerResponse.result == 1) {
                            // The account stays inactive until the code sent to the phone is
                            // confirmed; the server's message becomes the prompt of that screen.
                            Intent intent = new Intent(RegistrationActivity.this, OTPConfirmActivity.class);
                            intent.putExtra("ARG_PHONE", phone);
                            intent.putExtra("ARG_MESSAGE", registerResponse.message);
                            startActivityForResult(intent, CODE_ACTIVE_ACCOUNT);
                        } else {
                            showError(TextUtils.isEmpty(registerResponse.message)
                                    ? getString(R.string.ac_error_common) : registerResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        showToast(R.string.message_internet_interrupt);
                    }
                });
    }

    /**
     * All checks run so every field shows its error at once, with the rules of
     * ChangePasswordDialog.
     */
    private boolean verifyOffline() {
        boolean valid = true;
        if (TextUtils.isEmpty(edtFullname.getText().toString().trim())) {
            edtFullname.setError(getString(R.string.txt_must_be_not_empty));
            valid = false;
        }
        if (edtPassword.getText().toString().trim().length() < 6) {
            edtPassword.setError(getString(R.string.error_password_less_then_six));
            valid = false;
        }
        if (!edtPassword.getText().toString().trim().equals(edtRetypePassword.getText().toString().trim())) {
            edtRetypePassword.setError(getString(R.string.error_password_not_equal));
            valid = false;
        }
        return valid;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == CODE_ACTIVE_ACCOUNT && resultCode == RESULT_OK) {
            onLoginAfterActive();
        }
    }

    /**
     * The register reply has no server keys or socket URL, so the activated account signs in with
     * the same md5 password to get them.
     */
    private void onLoginAfterActive() {
        SignInActivity.login(this, mCompositeDisposable, phone, edtPassword.getText().toString(),
                edtFullname.getText().toString().trim(), R.string.ac_error_common);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
