/*
 * Base presenter that holds its view weakly and keeps a liveness flag. The loading, error and
 * API-failure helpers forward to the view only while the flag is set; start() sets it and
 * finalizeView() clears it. BaseFragment calls setView and then initialize with the fragment
 * arguments.
 */
package com.dorsatia.vntaxi.core;

import android.content.Context;
import android.os.Bundle;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class BasePresenter<T extends BaseView> {
    WeakReference<T> view;
    /**
     * Starts false, so forwarding calls are dropped until start() has run.
     */
    protected AtomicBoolean isViewAlive = new AtomicBoolean();

    protected Context mContext;

    public BasePresenter ( Context context ) {
        mContext = context;
    }

    public T getView(){
        return view.get ();
    }

    public void setView(T view){
        this.view = new WeakReference<> ( view );
    }

    protected void initialize(Bundle bundle){

    }

    public void onViewCreated(){

    }

    public void start() {
        isViewAlive.set ( true );
    }

    public void finalizeView(){
        isViewAlive.set ( false );
    }

    public void showLoading(){
        if (isViewAlive.get ()) getView ().showLoading ();
    }

    public void hideLoading(){
        if (isViewAlive.get ()) getView ().hideLoading ();
    }

    public void showError(String message){
        if (isViewAlive.get ()) getView ().showError ( message );
    }

    public void onApiError( MVPCallback.OnApiCallbackListener callback ){
        if (isViewAlive.get ()) getView ().onApiFailed ( callback );
    }

}
