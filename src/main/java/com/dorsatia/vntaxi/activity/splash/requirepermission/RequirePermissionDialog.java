/*
 * Shows a non-cancelable dialog that lists items passed in as a parcelable list, and tells an
 * optional listener when OK is pressed. Callers build it with newInstance, which puts the list in
 * the fragment arguments. onViewCreated reads the list back and feeds it to a vertical
 * RecyclerView through a DescribeAdapter.
 */
package com.dorsatia.vntaxi.activity.splash.requirepermission;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.describle.DescribeAdapter;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

import java.util.ArrayList;

public class RequirePermissionDialog extends
        BaseDialogFragment<RequirePermissionPresenter> implements RequirePermissionContract.View {

    /**
     * Bundle key under which newInstance stores the item list and onViewCreated reads it back.
     */
    public static String ARG_DATA = "ARG_DATA";

    @BindView(R.id.txt_title)
    TextView _txtTitle;

    @BindView(R.id.rc_permission)
    RecyclerView _rcPermission;

    private DescribeAdapter mAdapter;

    /**
     * Optional; when it is null, pressing OK only dismisses the dialog.
     */
    OkClickListener mListener;

    public static RequirePermissionDialog newInstance(ArrayList<DescribeAdapter.ItemData> data) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DATA, data);
        RequirePermissionDialog fragment = new RequirePermissionDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.dialog_app_require_permission;
    }

    public void setDialogListener(OkClickListener listener) {
        this.mListener = listener;
    }

    @Override
    protected void initializePresenter() {
        setPresenter(new RequirePermissionPresenter(getContext()));
    }

    @Override
    public void onCreateView() {
        // Turns off dismissal by back press and by outside touch, so the OK button is the only way
        // to close the dialog.
        setCancelable(false);
    }

    @Override
    public void onViewCreated() {
        // Requires creation through newInstance, which supplies these arguments; the list is read
        // once per view creation.
        ArrayList<DescribeAdapter.ItemData> data = getArguments().getParcelableArrayList(ARG_DATA);
        mAdapter = new DescribeAdapter(getContext(), data);
        _rcPermission.setLayoutManager(new LinearLayoutManager(getContext()));
        _rcPermission.setAdapter(mAdapter);
    }

    @OnClick(R.id.btn_ok)
    public void onOKClick(View view) {
        // Dismisses before notifying, so the listener runs while the dialog is already closing.
        dismiss();
        if (mListener != null) mListener.onOK();
    }

    public interface OkClickListener {

        public void onOK();
    }

}
