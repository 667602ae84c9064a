/*
 * Base for fragments that inflate a layout chosen by the subclass, bind its views with ButterKnife
 * and wire an optional presenter, then send loading, error and dialog requests to the host
 * activity. onCreateView inflates and binds the layout, asks the subclass for its presenter, then
 * gives that presenter this view and the fragment arguments. onViewCreated stores the root and
 * then calls the subclass hook. Each activity-facing call casts the host to BaseActivity, so the
 * fragment must live in one.
 */
package com.dorsatia.vntaxi.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.dorsatia.vntaxi.dialog.NotifyDialog;

public abstract class BaseFragment extends Fragment implements BaseView {
    protected View mView;
    protected View view;

    protected BasePresenter presenter;
    NotifyDialog notifyDialog;
    protected FragmentManager fragmentManager;

    @Override
    public void onCreate ( @Nullable Bundle savedInstanceState ) {
        super.onCreate ( savedInstanceState );
        // Cached once per creation; it is the activity's manager, not this fragment's child
        // manager.
        fragmentManager = getActivity ().getSupportFragmentManager ();
    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate ( getLayoutRes (), container, false );
        ButterKnife.bind(this, view  );
        // The subclass must assign presenter here, because setView and initialize run only after
        // this call and are skipped when presenter is still null.
        initializePresenter ();

        if (presenter != null){
            presenter.setView ( this );
            presenter.initialize ( getArguments () );
        }
        return view;
    }
    @Override
    public void onViewCreated ( @NonNull View view, @Nullable Bundle savedInstanceState ) {
        super.onViewCreated ( view, savedInstanceState );
        // The root is stored in mView before the subclass hook runs, so the hook can already use
        // it.
        onViewCreated ( view );
        onViewCreated ();
    }
    public  void onViewCreated(View view){
        this.mView = view;
    }
    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract void onViewCreated();

    public abstract void initializePresenter();

    public void showNotifyDialogFragment(final String message){
        if (isAdded ()) {
            // Posting to the UI thread lets background callers use this, but the attached check
            // runs before posting, not inside the runnable.
            getActivity ().runOnUiThread ( () -> {
                notifyDialog = NotifyDialog.newInstance ( message );
                notifyDialog.show ( getFragmentManager (), "BaseDialog" );
            } );
        }
    }

    /**
     * Like connectApiFailed, the dialog is shown only while the fragment is attached; otherwise
     * the message is dropped and the callback never runs.
     */
    public void showNotifyDialogFragment(final String message, NotifyDialog.OnDismissCallback callback){
        notifyDialog = NotifyDialog.newInstance ( message );
        notifyDialog.addOnDismissCallBack (callback);
        if (isAdded ()) {
            notifyDialog.show ( getFragmentManager (), "BaseDialog" );
        }
    }
    public void setTitle(String title){
        BaseActivity activity = ( BaseActivity ) getActivity ();
        if (activity != null)
            activity.setTitleToolbar ( title );
    }

    public void connectApiFailed(final ConnectApiFailCallback callback) {
        // Unlike the other dialogs, this is shown through the activity's manager with an empty
        // tag, and the retry callback runs only when the dialog is dismissed.
        notifyDialog = NotifyDialog.newInstance ( "Lỗi kết nối internet. Vui lòng thử lại" );
        notifyDialog.addOnDismissCallBack ( new NotifyDialog.OnDismissCallback () {
            @Override
            public void onDismiss() {
                callback.onFailed ();
            }
        } );
        if (isAdded ()) {
            notifyDialog.show ( getActivity ().getSupportFragmentManager (), "" );
        }
    }

    public interface ConnectApiFailCallback{
        void onFailed();
    }

    @Override
    public void showLoading () {
        // Skipped while detached, when getActivity() could be null; the cast needs a BaseActivity
        // host.
        if (isAdded ())
            ( (BaseActivity) getActivity () ).showLoading ();
    }

    @Override
    public void hideLoading () {
        if (isAdded ())
            ( (BaseActivity) getActivity () ).hideLoading ();
    }

    @Override
    public void showError(String message) {
        if (isAdded ())
            ( (BaseActivity) getActivity () ).showError ( message );
    }

    @Override
    public void onApiFailed( MVPCallback.OnApiCallbackListener callback ) {
        if (isAdded ())
            ( (BaseActivity) getActivity () ).onApiFailed ( callback );
    }


}
