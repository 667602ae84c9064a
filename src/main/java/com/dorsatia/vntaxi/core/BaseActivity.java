/*
 * Base for the app's presenter-backed activities. It wraps the context for locale and ViewPump,
 * sets up the layout, ButterKnife binding and bus registration, then builds the presenter and
 * drives it through onCreate, onStart and onStop. It also offers shared UI helpers: a spinner
 * progress dialog with a 30-second timeout, error and notice dialogs built with NotifyDialog or
 * AlertDialog, toasts, and activity launching. showLoading/hideLoading and
 * showProgressDialog/hideProgressDialog share one pair of fields for the dialog and its timeout
 * timer, so either pair can close what the other opened; notifyDialog likewise holds the single
 * dialog from showNotifyDialog.
 */
package com.dorsatia.vntaxi.core;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.squareup.otto.Subscribe;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.dialog.builder.NotifyDialog;
import com.dorsatia.vntaxi.otto.BusProvider;
import com.dorsatia.vntaxi.otto.event.AuthenticationError;
import com.dorsatia.vntaxi.utils.LocaleHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity
        implements BaseView {

    /**
     * Fires the timeout for the current progress dialog; it is cancelled and cleared whenever that
     * dialog is replaced by a show method or dismissed by a hide method.
     */
    private Timer cancelProgressDlgTimer;

    /**
     * Set by the subclass inside initializePresenter; while it is null, every presenter call in
     * the lifecycle is skipped.
     */
    protected T mPresenter;

    /**
     * Builder for the last dialog from showMessageNotify; it is only assigned there.
     */
    AlertDialog.Builder dialogNotify = null;

    /**
     * The one dialog shown by showNotifyDialog, which is dismissed before a new one replaces it.
     */
    private NotifyDialog notifyDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // LocaleHelper applies the saved language first, then ViewPump wraps that result so
        // inflated views pass through its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(LocaleHelper.onAttach(newBase)));
    }

    /**
     * Must assign mPresenter; it receives the launch Intent's extras, which may be null.
     */
    protected abstract void initializePresenter(Bundle bundle);

    /**
     * Layout resource that onCreate sets as the content view.
     */
    protected abstract int idLayoutRes();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife binds views from it and before the
        // onCreateView hook looks them up.
        setContentView(idLayoutRes());
        ButterKnife.bind(this);
        // This registration pairs with the unregister in onDestroy; between the two, @Subscribe
        // methods receive bus events.
        BusProvider.get().register(this);
        onCreateView();
        // The presenter exists only after this call, so onCreateView cannot use it; setView runs
        // before initialize so that initialize can reach the view.
        initializePresenter(getIntent().getExtras());
        if (mPresenter != null) {
            mPresenter.setView(this);
            mPresenter.initialize(getIntent().getExtras());
        }
        // The subclass hook runs before the presenter's onViewCreated, so views are ready when the
        // presenter reacts.
        onViewCreated();
        if (mPresenter != null) {
            mPresenter.onViewCreated();
        }
    }

    /**
     * Empty hook, called after the presenter is initialized.
     */
    protected void onViewCreated() {

    }

    /**
     * Empty hook, called after binding and before the presenter exists.
     */
    protected void onCreateView() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            // start pairs with finalizeView in onStop, once for each visible period.
            mPresenter.start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mPresenter != null) {
            mPresenter.finalizeView();
        }
    }

    /**
     * Shows a NotifyDialog with an OK button; callback must not be null, since a click calls it
     * before dismissing.
     */
    public void showMessage(
            final String title, final String message, MVPCallback.OnErrorCallbackListener callback) {
        NotifyDialog.Builder builder = new NotifyDialog.Builder()
                .message(message)
                .title(title)
                .titleButton("OK")
                .callback(new NotifyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(NotifyDialog dialog) {
                        callback.onErrorConfirm(dialog);
                        dialog.dismiss();
                    }
                });
        builder.create().show(getSupportFragmentManager(), "");
    }

    /**
     * BaseView's error display: a fixed title and an OK button that only dismisses the dialog.
     */
    @Override
    public void showError(String error) {
        NotifyDialog.Builder builder = new NotifyDialog.Builder()
                .message(error)
                .title("LỖI XÁC THỰC")
                .titleButton("OK")
                .callback(new NotifyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(NotifyDialog dialog) {
                        dialog.dismiss();
                    }
                });
        builder.create().show(getSupportFragmentManager(), "");
    }

    /**
     * Same as showMessage: the caller supplies the title, and callback must not be null.
     */
    public void showError(
            final String title, final String message, MVPCallback.OnErrorCallbackListener callback) {
        NotifyDialog.Builder builder = new NotifyDialog.Builder()
                .message(message)
                .title(title)
                .titleButton("OK")
                .callback(new NotifyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(NotifyDialog dialog) {
                        callback.onErrorConfirm(dialog);
                        dialog.dismiss();
                    }
                });
        builder.create().show(getSupportFragmentManager(), "");
    }

    /**
     * As above, with the button text supplied by the caller.
     */
    public void showError(
            final String title,
            final String message,
            String titleButton,
            MVPCallback.OnErrorCallbackListener callback) {
        NotifyDialog.Builder builder = new NotifyDialog.Builder()
                .message(message)
                .title(title)
                .titleButton(titleButton)
                .callback(new NotifyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(NotifyDialog dialog) {
                        callback.onErrorConfirm(dialog);
                        dialog.dismiss();
                    }
                });
        builder.create().show(getSupportFragmentManager(), "");
    }

    /**
     * The current spinner dialog, or null; each showLoading or showProgressDialog replaces it, and
     * only the hide methods clear it.
     */
    private ProgressDialog progress;

    /**
     * Shows a non-cancelable spinner. It first dismisses any current one and cancels its timer, so
     * at most one dialog and one timeout are live.
     */
    @Override
    public void showLoading() {
        // Nothing is shown while the activity is finishing.
        if (isFinishing()) return;
        // The dialog needs the UI thread's Looper, so a call from a background thread moves there.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::showLoading);
            return;
        }
        if (progress != null && !isFinishing()) {
            progress.dismiss();
            progress = null;
            if (cancelProgressDlgTimer != null) {
                cancelProgressDlgTimer.cancel();
                cancelProgressDlgTimer = null;
            }
        }

        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.message_waiting));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        // Already on the UI thread here, where runOnUiThread shows it at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progress.show();
            }
        });
        // Give up on the loading dialog after 30 seconds
        cancelProgressDlgTimer = new Timer();
        // Timer runs its task on its own background thread, so the task only checks state and then
        // posts the dismissal to the UI thread. The checks repeat there because hideLoading may
        // have run in between.
        cancelProgressDlgTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (isFinishing()) return;
                        if (progress != null && progress.isShowing()) {
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            // On timeout the user sees the interrupt message and
                                            // the dialog closes. progress stays set but not
                                            // showing, so a later hide finds nothing to do and the
                                            // next show replaces it. Any exception here is
                                            // ignored.
                                            try {
                                                if (!isFinishing()
                                                        && progress != null
                                                        && progress.isShowing()) {
                                                    showToast(
                                                            getString(
                                                                    R.string
                                                                            .message_internet_interrupt));
                                                    progress.dismiss();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                        }
                    }
                },
                30000);
    }

    /**
     * Dismisses the spinner and cancels its timeout; does nothing if no dialog is showing,
     * including after the timeout has already closed it.
     */
    @Override
    public void hideLoading() {
        if (isFinishing()) return;
        if (progress != null && progress.isShowing()) {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Rechecked on the UI thread, since the dialog may have closed between
                            // the post and this run.
                            if (!isFinishing()
                                    && progress != null
                                    && progress.isShowing()) {
                                progress.dismiss();
                                progress = null;
                                if (cancelProgressDlgTimer != null) {
                                    cancelProgressDlgTimer.cancel();
                                    cancelProgressDlgTimer = null;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Non-cancelable retry dialog: its button calls onApiError on the callback and then dismisses,
     * so the user can leave it only through that button.
     */
    @Override
    public void onApiFailed(MVPCallback.OnApiCallbackListener callback) {
        NotifyDialog.Builder builder = new NotifyDialog.Builder()
                .title("CONNECTION")
                .message("Internet không ổn định. Vui lòng thử lại")
                .titleButton("Thử lại")
                .callback(new NotifyDialog.OnButtonClickListener() {
                    @Override
                    public void onClick(NotifyDialog dialog) {
                        callback.onApiError();
                        dialog.dismiss();
                    }
                });
        NotifyDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * Same flow as showLoading, using the same fields; the timeout toast uses the resource-id
     * overload.
     */
    public void showProgressDialog() {
        if (isFinishing()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::showProgressDialog);
            return;
        }

        if (progress != null && !isFinishing()) {
            progress.dismiss();
            progress = null;
            if (cancelProgressDlgTimer != null) {
                cancelProgressDlgTimer.cancel();
                cancelProgressDlgTimer = null;
            }
        }

        progress = new ProgressDialog(this);
        progress.setMessage(getString(R.string.message_waiting));
        progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress.setCancelable(false);
        progress.setIndeterminate(true);
        runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        progress.show();
                    }
                });
        cancelProgressDlgTimer = new Timer();
        cancelProgressDlgTimer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }

                        if (progress != null && progress.isShowing()) {
                            runOnUiThread(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                if (!isFinishing()
                                                        && progress != null
                                                        && progress.isShowing()) {
                                                    showToast(R.string.message_internet_interrupt);
                                                    progress.dismiss();
                                                }
                                            } catch (Exception e) {
                                            }
                                        }
                                    });
                        }
                    }
                },
                30000);
    }

    /**
     * Same as hideLoading, acting on the same shared dialog and timer.
     */
    public void hideProgressDialog() {
        if (isFinishing()) {
            return;
        }

        if (progress != null && progress.isShowing()) {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()
                                    && progress != null
                                    && progress.isShowing()) {
                                progress.dismiss();
                                progress = null;
                                if (cancelProgressDlgTimer != null) {
                                    cancelProgressDlgTimer.cancel();
                                    cancelProgressDlgTimer = null;
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Shows a native alert with one dismiss button that calls listener; a null title or message
     * shows as blank. It is non-cancelable, so only the button closes it, and a failure to show is
     * ignored.
     */
    public void showMessageNotify(
            String title, String message, DialogInterface.OnClickListener listener) {
        dialogNotify =
                new AlertDialog.Builder(this)
                        .setTitle(title == null ? "" : title)
                        .setCancelable(false)
                        .setMessage(message == null ? "" : message)
                        .setNegativeButton(
                                R.string.title_button_dismiss,
                                listener)
                        .setIcon(android.R.drawable.ic_dialog_alert);
        try {
            dialogNotify.show();
        } catch (Exception e) {
        }
    }

    /**
     * Replaces any notify dialog still held, so at most one is tracked at a time. With no
     * callback, the button dismisses with state loss allowed, and a failure to show is ignored.
     */
    public void showNotifyDialog(
            String title, String message, NotifyDialog.OnButtonClickListener callback) {
        if (notifyDialog != null) {
            notifyDialog.dismissAllowingStateLoss();
            notifyDialog = null;
        }
        if (callback == null) {
            callback =
                    new NotifyDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(NotifyDialog dialog) {
                            dialog.dismissAllowingStateLoss();
                        }
                    };
        }

        notifyDialog = new NotifyDialog.Builder()
                .message(message)
                .title(title)
                .callback(callback)
                .create();
        try {
            notifyDialog.show(getSupportFragmentManager(), "NotifyDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Like the overload above, but with a custom button title and a non-cancelable dialog; the
     * default callback skips dismissing while the activity is finishing.
     */
    public void showNotifyDialog(
            String title,
            String message,
            String titleButton,
            NotifyDialog.OnButtonClickListener callback) {
        if (notifyDialog != null) {
            notifyDialog.dismissAllowingStateLoss();
            notifyDialog = null;
        }
        if (callback == null) {
            callback = new NotifyDialog.OnButtonClickListener() {
                @Override
                public void onClick(NotifyDialog dialog) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                    }
                }
            };
        }
        notifyDialog = new NotifyDialog.Builder()
                .message(message)
                .title(title)
                .titleButton(titleButton)
                .callback(callback)
                .create();
        try {
            notifyDialog.setCancelable(false);
            notifyDialog.show(getSupportFragmentManager(), "NotifyDialog");
        } catch (Exception e) {
        }
    }

    /**
     * Dismisses the dialog but keeps the reference, so a later showNotifyDialog dismisses it again
     * before replacing it.
     */
    public void hideNotifyDialog() {
        if (notifyDialog != null && !isFinishing()) {
            notifyDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * Layouts without a toolbar_title view are left unchanged.
     */
    public void setTitleToolbar(String title) {
        TextView textView = findViewById(R.id.toolbar_title);
        if (textView != null) {
            textView.setText(title);
        }
    }

    /**
     * Receives AuthenticationError events from the bus while registered; it does nothing in this
     * class.
     */
    @Subscribe
    public void onNotificationReceiver(AuthenticationError error) {

    }

    /**
     * Posts the toast to the UI thread so callers on any thread can use it; skipped while the
     * activity is finishing.
     */
    public void showToast(String message, final int duration) {
        if (!isFinishing()) {
            runOnUiThread(
                    new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(BaseActivity.this, message, duration).show();
                        }
                    });
        }
    }

    /**
     * Starts toClass, copying data into the Intent's extras only when data is not null.
     */
    public void openActivity(Class<? extends BaseActivity> toClass, Bundle data) {
        Intent intent = new Intent(this, toClass);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivity(intent);
    }

    /**
     * As above, but the result comes back through onActivityResult with requestCode.
     */
    public void openActivity(Class<? extends BaseActivity> toClass, Bundle data, int requestCode) {
        Intent intent = new Intent(this, toClass);
        if (data != null) {
            intent.putExtras(data);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before teardown, matching the register in onCreate.
        BusProvider.get().unregister(this);
        super.onDestroy();
    }

    /**
     * Restyles the default toast view: the first child TextView of its LinearLayout gets the app
     * color on API 23+ and 12sp text. If that view is null or shaped differently, the cast or
     * lookup throws and a plain long toast is shown instead.
     */
    public void showToast(String message) {
        try {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            LinearLayout group = (LinearLayout) toast.getView();
            TextView messageTextView = (TextView) group.getChildAt(0);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                messageTextView.setTextColor(getColor(R.color.primary_dark));
            }
            messageTextView.setTextSize(12);
            toast.show();
        } catch (Exception ex) {
            Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Resolves the string resource and shows it with the styled long toast.
     */
    public void showToast(int messageId) {
        showToast(getString(messageId));
    }
}
