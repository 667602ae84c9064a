/*
 * Full-screen loading dialog built on BaseDialogFragment that the user cannot cancel and that
 * turns off the base class's blurred background.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class EstimateLoadingDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before delegating to the base onCreateView, so the flag is already in place when the
        // base class builds the view.
        setBlurBackground(false);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        // The caller must dismiss it explicitly; back press cannot close it.
        setCancelable(false);
    }

    @Override
    public int layout() {
        return R.layout.estimate_loading_dialog;
    }

    @Override
    public int getTheme() {
        return R.style.FullScreenDialog;
    }
}
