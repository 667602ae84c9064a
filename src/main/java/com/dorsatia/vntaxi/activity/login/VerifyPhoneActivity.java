/*
 * Asks for a phone number, checks it with the server, and routes the user by the result code the
 * server returns: to registration, to sign-in, to a server error message, or to a new-password
 * flow. Two language labels let the user switch language; a switch stores the choice, applies the
 * locale and relaunches the app from its launch intent after destroying the socket. Request
 * subscriptions go into a CompositeDisposable that is created in onCreateView and disposed in
 * onDestroy. The password-reset path starts ForgetPasswordActivity for a result and continues to
 * sign-in only when it returns RESULT_OK.
 */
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
import com.dorsatia.vntaxi.activity.ForgetPasswordActivity;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.dialog.DialogConfirmNewPassword;
import com.dorsatia.vntaxi.dialog.alert.AlertDialogFragment;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Language;
import com.dorsatia.vntaxi.network.Service.api.request.CheckPhoneRequest;
import com.dorsatia.vntaxi.network.Service.api.response.CheckPhoneResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.network.Socket.TaxiSocket;
import com.dorsatia.vntaxi.utils.LocaleHelper;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class VerifyPhoneActivity extends BaseActivity implements DialogConfirmNewPassword.DialogConfirmCallback {

    public static String TAG = VerifyPhoneActivity.class.getSimpleName();

    @BindView(R.id.input_phone)
    AppCompatEditText ip_phone;

    @BindView(R.id.btnNext)
    AppCompatButton btn_Next;

    @BindView(R.id.txt_primary_language)
    TextView _txtPrimaryLanguage;
    @BindView(R.id.txt_secondary_language)
    TextView _txtSecondaryLanguage;

    /**
     * Shared application object. It is read here for the current language and used to store a
     * newly chosen one.
     */
    private MainApp mainApp = MainApp.instance();

    /**
     * Holds the subscription of each phone check so onDestroy can cancel them all at once. It is
     * created in onCreateView, so it exists before any click can start a request.
     */
    CompositeDisposable mCompositeDisposable;
    /**
     * Request code that lets onActivityResult pick out the return from ForgetPasswordActivity.
     */
    private static final int CODE_FORGET_PASSWORD = 100;

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_confirm_phone;
    }

    @Override
    protected void onCreateView() {
        super.onCreateView();
        setupLanguage();
        mCompositeDisposable = new CompositeDisposable();
    }

    /**
     * Index 0 of meta_language is the primary language. If the current language meta equals it,
     * the primary label is marked selected and only the secondary label is made clickable. Any
     * other meta selects the secondary label instead.
     */
    private void setupLanguage() {
        _txtPrimaryLanguage.setText(getResources().getStringArray(R.array.name_language)[0]);
        _txtSecondaryLanguage.setText(getResources().getStringArray(R.array.name_language)[1]);

        if (mainApp.getLanguage().getMeta().equals(getResources().getStringArray(R.array.meta_language)[0])) {
            _txtSecondaryLanguage.setClickable(true);
            _txtPrimaryLanguage.setSelected(true);
        } else {
            _txtPrimaryLanguage.setClickable(true);
            _txtSecondaryLanguage.setSelected(true);
        }
    }

    @OnClick({R.id.txt_primary_language, R.id.txt_secondary_language})
    public void onLanguageChooseClick(View v) {
        // These empty defaults remain only for an unexpected view id. Each bound label fills all
        // three values from the same array index: 0 for the primary label, 1 for the secondary
        // one.
        String metaData = "";
        String nameLang = "";
        String flag = "";
        switch (v.getId()) {
            case R.id.txt_primary_language:
                metaData = getResources().getStringArray(R.array.meta_language)[0];
                nameLang = getResources().getStringArray(R.array.name_language)[0];
                flag = getResources().getStringArray(R.array.flag_language)[0];
                break;
            case R.id.txt_secondary_language:
                metaData = getResources().getStringArray(R.array.meta_language)[1];
                nameLang = getResources().getStringArray(R.array.name_language)[1];
                flag = getResources().getStringArray(R.array.flag_language)[1];
                break;
            default:
                break;
        }
        // The choice is saved before the restart so the relaunched app starts in the new language.
        mainApp.getApp().setLanguage(new Language(nameLang, metaData, flag));
        LocaleHelper.setLocale(this, metaData);
        // This is the launch intent of this same package. With CLEAR_TOP the app restarts at its
        // entry screen, and each screen is rebuilt under the new locale.
        Intent mStartActivity = getBaseContext().getPackageManager()
                .getLaunchIntentForPackage(getBaseContext().getPackageName());
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // destroy socket
        TaxiSocket.destroy();
        // This screen finishes before the relaunch so it is not left on the back stack.
        finish();
        startActivity(mStartActivity);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The Next button is enabled again on every focus change, for example after a dialog
        // closes or the user returns from another screen.
        btn_Next.setEnabled(true);
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnNext)
    public void onNextClick(View view) {
        checkPhone();
    }

    /**
     * Empty or non-digit text shows a validation dialog and sends no request. Otherwise the
     * trimmed text is sent to the server.
     */
    private void checkPhone() {
        if (!validatePhoneNumber(ip_phone.getText().toString())) {
            onShowDialogValidateFail();
        } else {
            showLoading();
            String textPhone = ip_phone.getText().toString().trim();
            TaxiApiService.instance().checkPhoneAvailable(
                    new CheckPhoneRequest(textPhone)
            ).subscribe(new SingleObserver<CheckPhoneResponse>() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // Registering the disposable lets onDestroy cancel a request that is still in
                    // flight.
                    mCompositeDisposable.add(disposable);
                }

                @Override
                public void onSuccess(CheckPhoneResponse checkPhoneResponse) {
                    hideLoading();
                    // Code "3" opens the new-password dialog, and its confirm button calls
                    // onConfirm. Any value other than "0" to "3" does nothing beyond hiding the
                    // loading view.
                    switch (checkPhoneResponse.result) {
                        case "0":// phone chưa tồn tại
                            onRegistration();
                            break;
                        case "1":// phone tồn tại và kich hoạt
                            onLogin();
                            break;
                        case "2":// phone tồn tại nhưng chưa kich hoat
                            showError(checkPhoneResponse.message);
                            break;
                        case "3":
                            DialogConfirmNewPassword dialogConfirmNewPassword = new DialogConfirmNewPassword();
                            dialogConfirmNewPassword.setConfirmCallback(VerifyPhoneActivity.this);
                            dialogConfirmNewPassword.show(getSupportFragmentManager(), "DialogConfirmNewPassword");
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed request only removes the overlay; no message is shown.
                    hideLoading();
                }
            });
        }
    }

    private void onShowDialogValidateFail() {
        AlertDialogFragment d = new AlertDialogFragment.Builder()
                .message(getString(R.string.content_dialog_validation_fail))
                .positiveTitle(getString(R.string.ok))
                .build();
        d.show(getSupportFragmentManager(), "");
    }

    /**
     * Both navigation helpers pass the trimmed phone under the key TEXT_PHONE. The target screens
     * must read that same key.
     */
    private void onLogin() {
        Intent intent = new Intent(this, SignInActivity.class);
        intent.putExtra("TEXT_PHONE", ip_phone.getText().toString().trim());
        startActivity(intent);
    }

    private void onRegistration() {
        Intent intent = new Intent(this, RegistrationActivity.class);
        intent.putExtra("TEXT_PHONE", ip_phone.getText().toString().trim());
        startActivity(intent);
    }

    /**
     * Returns true only for a non-empty string made up entirely of digits. For example,
     * "0901234567" passes, while "" and "+84 90" fail.
     */
    boolean validatePhoneNumber(String textPhone) {
        boolean isValid = true;
        if (TextUtils.isEmpty(textPhone)
                || !TextUtils.isDigitsOnly(textPhone)) {
            isValid = false;
        }
        return isValid;
    }

    @Override
    public void onConfirm(DialogConfirmNewPassword dialog) {
        // The trimmed phone goes to ForgetPasswordActivity under Constants.ARG_PHONE_NUMBER. The
        // dialog is then dismissed with state loss allowed, so the dismissal does not throw if the
        // state has already been saved.
        Bundle bundle = new Bundle();
        bundle.putString(Constants.ARG_PHONE_NUMBER,
                ip_phone.getText().toString().trim().toString().trim());
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(new Intent(intent), CODE_FORGET_PASSWORD);
        dialog.dismissAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful reset goes straight on to sign-in with the same phone number. Any other
        // result leaves the user on this screen.
        if (requestCode == CODE_FORGET_PASSWORD) {
            if (resultCode == RESULT_OK) {
                onLogin();
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeDisposable.isDisposed()) {
            mCompositeDisposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // Both loading methods look up loading_view by id on each call; it is not a bound field.
        findViewById(R.id.loading_view).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

        findViewById(R.id.loading_view).setVisibility(View.GONE);
    }

}
