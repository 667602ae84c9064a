/*
 * Asks the user to re-enter their password and checks it by sending a login request with the phone
 * number held by MainApp. The confirm button is enabled only while the field has text. It is
 * disabled on each tap and re-enabled on every path that does not end in success, so one request
 * cannot be started twice. On a result of 1 the dialog dismisses itself and hands the typed
 * password to OnConfirmSuccess. Any other result, and any error, marks the field with an error
 * instead.
 */
package com.dorsatia.vntaxi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.DialogFragment;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.network.Service.api.request.LoginRequest;
import com.dorsatia.vntaxi.network.Service.api.response.LoginResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.Encode;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;

public class PasswordConfirmDialog extends DialogFragment implements View.OnClickListener {
    Button btnConfirm;
    AppCompatEditText tv_password;
    private OnConfirmSuccess confirmSuccess;
    private OnConfirmFailed confirmFailed;

    public PasswordConfirmDialog() {
    }

    public static PasswordConfirmDialog newInstance() {
        PasswordConfirmDialog dialog = new PasswordConfirmDialog();
        // Theme 0 lets DialogFragment pick its default theme for STYLE_NO_TITLE, so the dialog has
        // no title bar.
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_password_confirm_2, container, false);
        // Fills btnConfirm and tv_password by hand. Every later method relies on both being set
        // here.
        BindingViewControl(view);
        return view;
    }

    private void BindingViewControl(View view) {
        btnConfirm = (Button) view.findViewById(R.id.btnConfirm);
        btnConfirm.setOnClickListener(this);
        tv_password = (AppCompatEditText)view.findViewById(R.id.tv_password);
        tv_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                listenTextChange();
            }
        });
    }


    private void listenTextChange() {
        // The check uses the untrimmed text, so a field holding only spaces enables the button.
        // verifyPassword then rejects that text after trimming.
        if (tv_password.getText().toString().equals("")) {
            btnConfirm.setEnabled(false);
        } else {
            btnConfirm.setEnabled(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        int animationStyle = R.style.DialogAnimation;
        // Assigns the animation style again on the live window. The window is then stretched to
        // full screen width while its height follows the content.
        getDialog().getWindow().setWindowAnimations(animationStyle);
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btnConfirm) {
            // Disabling the button before verifying blocks a second tap while a request is
            // running. Each failure branch below turns it back on.
            btnConfirm.setEnabled(false);
            verifyPassword();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        return dialog;
    }


    private void verifyPassword() {
        // getString and setError need the fragment to be attached, so a tap arriving after detach
        // is ignored.
        if (isAdded()) {
            // The trimmed length must be at least 6. For example, "  abc  " trims to 3 characters
            // and is rejected, while "abcdef" passes. The text that gets sent is the untrimmed
            // text.
            if (tv_password.getText().toString().trim().isEmpty() || tv_password.getText().toString().trim().length() < 6) {
                tv_password.setError(getString(R.string.password_empty));
                btnConfirm.setEnabled(true);
            } else
                authPassword(tv_password.getText().toString());
        }
    }

    public void authPassword(final String pwd) {
        // Assumes the host activity is a BaseActivity. Its loading indicator covers the request,
        // and each callback below hides it.
        final BaseActivity parent = (BaseActivity)getActivity();
        parent.showLoading();
        // The password is passed through Encode.encodeMd5 before it goes into the LoginRequest,
        // paired with the phone number from MainApp.
        TaxiApiService.instance().login(new LoginRequest(MainApp.instance().getPhone(), Encode.encodeMd5(pwd)))
                .subscribe(new SingleObserver<LoginResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(LoginResponse loginResponse) {
                        parent.hideLoading();
                        // Only result 1 counts as a match. The dialog is dismissed before the
                        // callback runs, and the callback receives the plain pwd, not the hashed
                        // form.
                        if (loginResponse.result == 1){
                            tv_password.setError(null);
                            dismiss();
                            if (confirmSuccess != null) confirmSuccess.onSuccess(pwd);
                        }
                        else {
                            tv_password.setError(getString(R.string.password_invalid));
                            btnConfirm.setEnabled(true);
                        }

                    }


                    @Override
                    public void onError(Throwable e) {
                        // A failed request is shown exactly like a wrong password, and the button
                        // is re-enabled for another try.
                        parent.hideLoading();
                        tv_password.setError(getString(R.string.password_invalid));
                        btnConfirm.setEnabled(true);
                    }
                });
    }

    public void setOnConfirmSuccess(OnConfirmSuccess confirmSuccess) {
        this.confirmSuccess = confirmSuccess;
    }

    public void setOnConfirmFailed(OnConfirmFailed confirmFailed) {
        this.confirmFailed = confirmFailed;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    public interface OnConfirmSuccess {
        void onSuccess(String pwd);
    }

    public interface OnConfirmFailed {
        void onFailed();
    }
}
