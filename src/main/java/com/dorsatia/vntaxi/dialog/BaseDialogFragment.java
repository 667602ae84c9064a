/*
 * Template for simple dialogs: subclasses give a layout id and two hooks. onCreateView inflates
 * that layout, drops the title bar, binds ButterKnife fields and runs the subclass onCreateView()
 * hook. After the framework's onViewCreated, the onViewCreated() hook runs. onStart stretches the
 * window to full width, and show adds the fragment with a state-loss-tolerant commit.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

public abstract class BaseDialogFragment extends DialogFragment {
    View mView;

    public abstract void onViewCreated();

    public abstract void onCreateView();

    public abstract int layout();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(layout(), container, false);
        // The title feature is requested here, before the view is returned and placed in the
        // dialog window.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Binding happens before the hook so that @BindView fields are filled when the subclass
        // code runs.
        ButterKnife.bind(this, root);
        onCreateView();
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        FragmentTransaction ft = fm.beginTransaction();
        ft.add(this, tag);
        // Unlike a plain commit, this does not throw when called after the host saved its state,
        // but the added dialog may then be missing after a restore.
        ft.commitAllowingStateLoss();
    }

}
