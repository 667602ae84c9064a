package com.dorsatia.vntaxi.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.core.BaseSingleActivity;
import com.dorsatia.vntaxi.global.Domain;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.UserInfo;
import com.dorsatia.vntaxi.network.Service.api.request.LoginRequest;
import com.dorsatia.vntaxi.network.Service.api.response.LoginResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Encode;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Password sign-in for a phone the server already knows (TEXT_PHONE extra). The password is sent
 * as its md5, and a successful login stores the same data as the token login of LoadActivity.
 */
public class SignInActivity extends BaseSingleActivity {

    @BindView(R.id.txt_phone)
    TextView txtPhone;

    @BindView(R.id.edt_password)
    AppCompatEditText edtPassword;

    @BindView(R.id.btn_sign_in)
    AppCompatButton btnSignIn;

    String phone;

    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_sign_in;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.ac_title_sign_in);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        phone = getIntent().getStringExtra("TEXT_PHONE");
        txtPhone.setText(phone);
    }

    @OnClick(R.id.btn_sign_in)
    public void onSignInClick(View view) {
        String password = edtPassword.getText().toString();
        if (TextUtils.isEmpty(password.trim())) {
            edtPassword.setError(getString(R.string.password_empty));
            return;
        }
        if (password.trim().length() < 6) {
            edtPassword.setError(getString(R.string.error_password_less_then_six));
            return;
        }
        login(this, mCompositeDisposable, phone, password, "", R.string.password_invalid);
    }

    /**
     * Signs in with the md5 of password and, on result 1, goes on as onLoginSuccess. Anything else
     * is refused, shown with the server's message or else refusedMessage; a failed call is a lost
     * connection.
     */
    static void login(BaseActivity<?> activity, CompositeDisposable disposables, String phone, String password, String fullname, @StringRes int refusedMessage) {
        activity.showLoading();
        TaxiApiService.instance().login(new LoginRequest(phone, Encode.encodeMd5(password)))
                .subscribe(new SingleObserver<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        activity.hideLoading();
                        if (loginResponse.result == 1) {
                            onLoginSuccess(activity, loginResponse, phone, fullname);
                        } else {
                            activity.showError(TextUtils.isEmpty(loginResponse.message)
                                    ? activity.getString(refusedMessage) : loginResponse.message);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        activity.hideLoading();
                        activity.showToast(R.string.message_internet_interrupt);
                    }
                });
    }

    /**
     * Stores the server keys, socket URL, token and user as the token login does, marks the app as
     * logged in and opens MainActivity as the only screen of a new task. The login reply carries
     * no full name, so the caller passes the one it knows ("" when unknown); the next token login
     * refreshes it.
     */
    static void onLoginSuccess(Activity activity, LoginResponse loginResponse, String phone, String fullname) {
        Domain.instance().setGKeys(loginResponse.gkeys);
        Domain.instance().setSocket(loginResponse.URL_CLIENT_SOCKET);
        UserManager.getInstance().setToken(loginResponse.token);
        // The typed phone stands in when the reply has none, since the token login at the next
        // start only runs when a phone is stored.
        UserManager.getInstance().setUser(new UserInfo(fullname,
                TextUtils.isEmpty(loginResponse.phone) ? phone : loginResponse.phone,
                loginResponse.client_id));
        App.instance().setLoginSate(true);

        Intent intent = new Intent(activity, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.dispose();
        super.onDestroy();
    }
}
