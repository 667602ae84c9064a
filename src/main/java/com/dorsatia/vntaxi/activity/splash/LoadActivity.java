/*
 * Runs the startup checks that decide where the app goes next. It first asks the server for the
 * latest version code; if that code is newer than this build's, an update dialog opens. Otherwise
 * location permission is checked, and once it is granted and the network is up, a background task
 * tries to log in with the stored token. A successful token login leads to MainActivity, a
 * rejected one resets login state and restarts this screen, and no stored login leads to phone
 * verification. A failed version check or a missing connection shows the notify view, and the
 * retry button starts over.
 */
package com.dorsatia.vntaxi.activity.splash;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.BuildConfig;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.MainActivity;
import com.dorsatia.vntaxi.activity.login.VerifyPhoneActivity;
import com.dorsatia.vntaxi.activity.splash.requirepermission.RequirePermissionDialog;
import com.dorsatia.vntaxi.adapter.describle.DescribeAdapter;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.dialog.UpdateNewVersion;
import com.dorsatia.vntaxi.global.Domain;
import com.dorsatia.vntaxi.global.app.App;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.global.user.UserManager;
import com.dorsatia.vntaxi.models.UserInfo;
import com.dorsatia.vntaxi.network.Service.api.request.CheckVersionRequest;
import com.dorsatia.vntaxi.network.Service.api.request.LoginByTokenRequest;
import com.dorsatia.vntaxi.network.Service.api.response.LoginByTokenResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;
import com.dorsatia.vntaxi.utils.connection.Network;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;

public class LoadActivity extends BaseActivity {

    @BindView(R.id.progressBar)
    ProgressBar pb_loading;
    @BindView(R.id.btn_retry) AppCompatButton btn_retry;

    /**
     * Set to true only after a successful token login; onFinishLoadData reads it to choose
     * MainActivity over VerifyPhoneActivity.
     */
    boolean login_no_phone = false;
    /**
     * Made visible when the version check fails or there is no connection.
     */
    @BindView(R.id.notify)            View notify;
    public static final String TAG = "LoadActivity";


    @Override
    protected void onCreateView() {
        super.onCreateView();
        notify.setVisibility(View.INVISIBLE);
        // The whole startup chain begins here once the views exist, and nothing else runs until
        // the version response arrives.
        onCheckVersion();
    }

    private void onCheckVersion() {
        // The subscription is not kept; success and failure are both handled inside the chain.
        TaxiApiService.instance()
                .checkVersionApp(new CheckVersionRequest())
                .doOnSuccess(checkVersionResponse -> {
                    int version_code = checkVersionResponse.version_code;
                    if (BuildConfig.VERSION_CODE < version_code) {
                        mVersionUpdated = false;
                    } else {
                        mVersionUpdated = true;
                    }
                    if (mVersionUpdated) {
                        showNotificationRequirePermission();
                    } else {
                        openUpdateVersionDialog(version_code, checkVersionResponse.content);
                    }
                }).doOnError(throwable -> {
                    // Any failure of the check only reveals the notify view, and the flow waits
                    // there for a retry.
                    notify.setVisibility(View.VISIBLE);
                }).subscribe();
    }

    private void openUpdateVersionDialog(int version, String content) {
        UpdateNewVersion updateNewVersion = UpdateNewVersion.newInstance(String.valueOf(version), content);
        // Tapping update opens the store page for this package name; if starting that Intent
        // throws, the error is only logged.
        updateNewVersion.setUpdateNowListener(() -> {
            try {
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                Log.e("WVersionManager", "is update url correct?" + e);
            }

        });
        updateNewVersion.showNow(getSupportFragmentManager(), "");
    }

    /**
     * Defaults to true, and every version response overwrites it before it is read.
     */
    private boolean mVersionUpdated = true;

    private void showNotificationRequirePermission() {
        int fineLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        int coarseLocationPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Both fine and coarse location must be granted to skip the dialog. Otherwise the dialog
        // explains the permissions, and its listener starts the request.
        if (fineLocationPermission == PackageManager.PERMISSION_GRANTED && coarseLocationPermission == PackageManager.PERMISSION_GRANTED) {
            LoadDataOnline();
        } else {
            // The three resource arrays are paired by position into the dialog items: titles,
            // descriptions and icons.
            RequirePermissionDialog requirePermissionDialog = RequirePermissionDialog.newInstance(DescribeAdapter.ItemData.convert(Arrays.asList(getResources().getStringArray(R.array.title_require_permission)),
                    Arrays.asList(getResources().getStringArray(R.array.describe_require_permission)), getResources().obtainTypedArray(R.array.icon_require_permission)));
            requirePermissionDialog.setDialogListener(() -> verifyStoragePermissions());
            requirePermissionDialog.show(getSupportFragmentManager(), "RequirePermissionDialog");
        }
    }

    public void LoadDataOnline() {
        // Registers a connection listener and then triggers the check. With a connection, the
        // login work runs off the main thread in LoadDataAsync; without one, the notify view is
        // shown.
        Network.getInstance(this)
                .addOnConnectListener(connect -> {
                    if (connect)
                        new LoadDataAsync().execute();
                    else notify.setVisibility(View.VISIBLE);
                })
                .checkConnection();
    }

    /**
     * asyn load data
     */
    class LoadDataAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // onDataOnline runs on the background thread; the task returns no value, and
            // onPostExecute adds nothing.
            onDataOnline();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }

    private void onFinishLoadData() {
        // login_no_phone is true only after a successful token login response, so that case goes
        // to the main screen and every other state goes to phone verification.
        if (login_no_phone)
            goToActivity(MainActivity.class);
        else
            goToActivity(VerifyPhoneActivity.class);
    }


    private void goToActivity(Class<?> mClass) {
        Intent intent = new Intent(this, mClass);
        startActivity(intent);
        // Finishing removes this screen, so Back from the next screen does not return to it.
        finish();
    }

    @OnClick(R.id.btn_retry)
    public void onRetry(View view) {
        onCheckVersion();
    }


    private void onDataOnline() {

        // There are three cases. Logged in with a stored phone tries the token login. Logged in
        // without a phone, or not logged in, goes straight to phone verification.
        if (MainApp.instance().getApp().getLoginState())
            if (!TextUtils.isEmpty(UserManager.getInstance().getPhone())) {
                TaxiApiService.instance().loginByToken(new LoginByTokenRequest()).subscribe(new Observer<LoginByTokenResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(LoginByTokenResponse loginByTokenResponse) {
                        // Result "0" clears the login state and token and restarts startup. Result
                        // "1" stores the server keys, socket URL, token and user before moving on.
                        // Any other value does nothing.
                        switch (loginByTokenResponse.result) {
                            case "0":
                                App.instance().setLoginSate(false);
                                UserManager.getInstance().removeApiToken();
                                goBackSlashScreen();
                                break;
                            case "1":
                                Domain.instance().setGKeys(loginByTokenResponse.gkeys);
                                Domain.instance().setSocket(loginByTokenResponse.URL_CLIENT_SOCKET);
                                UserManager.getInstance().setToken(loginByTokenResponse.token);
                                UserManager.getInstance().setUser(new UserInfo(loginByTokenResponse.fullname, loginByTokenResponse.phone, loginByTokenResponse.client_id));
                                login_no_phone = true;
                                onFinishLoadData();
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error from the login call shows an error dialog whose callback
                        // clears the stored login and restarts startup, the same as result "0".
                        showError("", "Error Authentication", dialog -> {
                            App.instance().setLoginSate(false);
                            UserManager.getInstance().removeApiToken();
                            goBackSlashScreen();
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                });
            } else {
                login_no_phone = false;
                goToActivity(VerifyPhoneActivity.class);
            }
        else {
            login_no_phone = false;
            goToActivity(VerifyPhoneActivity.class);
        }
    }

    @Override
    protected int idLayoutRes() {
        return R.layout.activity_load;
    }

    @Override
    protected void initializePresenter(Bundle savedInState) {

    }

    private void goBackSlashScreen() {
        Intent intent = new Intent(LoadActivity.this, LoadActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK, so the pair wipes the current task
        // and starts a fresh LoadActivity as its only screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void attemptTurnGps() {
    }


    /**
     * Request code shared by verifyStoragePermissions and onRequestPermissionsResult; the request
     * it tags covers more than fine location.
     */
    private static final int MY_PERMISSION_REQUEST_READ_FINE_LOCATION = 101;

    /**
     * Order matters: onRequestPermissionsResult reads grantResults[0] and [1], which are coarse
     * and fine location.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == MY_PERMISSION_REQUEST_READ_FINE_LOCATION) {
            // Proceeds only when more than two results came back and both location entries were
            // granted; the storage and camera results are not checked. In any other case the
            // screen restarts itself, which shows the permission dialog again if location is still
            // missing.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                LoadDataOnline();
            } else {
                startActivity(new Intent(this, LoadActivity.class));
                finish();
            }
        }
    }


    public void verifyStoragePermissions() {
        // Check if we have write permission
        int[] permissions = {
                ActivityCompat.checkSelfPermission(LoadActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE),
                ActivityCompat.checkSelfPermission(LoadActivity.this, Manifest.permission.CAMERA),
                ActivityCompat.checkSelfPermission(LoadActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
        };

        // The request is sent when fine location is missing, or when both write storage and camera
        // are. Otherwise no request is sent and onRequestPermissionsResult is not called.
        if ((permissions[0] != PackageManager.PERMISSION_GRANTED && permissions[1] != PackageManager.PERMISSION_GRANTED)
                || permissions[2] != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    LoadActivity.this,
                    PERMISSIONS_STORAGE,
                    MY_PERMISSION_REQUEST_READ_FINE_LOCATION
            );
        }
    }
}
