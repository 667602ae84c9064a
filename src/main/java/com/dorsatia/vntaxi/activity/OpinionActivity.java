/*
 * Feedback screen that fills read-only labels with device details and fills a subject Spinner from
 * the subject string array. Pressing send shows a success toast and finishes the activity.
 */
package com.dorsatia.vntaxi.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseSingleActivity;

public class OpinionActivity extends BaseSingleActivity {
    @BindView(R.id.tv_os)
    TextView tv_os;
    @BindView(R.id.tv_sdk)
    TextView tv_sdk;

    @BindView(R.id.tv_model)
    TextView tv_model;
    @BindView(R.id.tv_product)
    TextView tv_product;
    @BindView(R.id.sp_subject)
    Spinner sp_subject;

    @Override
    public int idLayoutRes() {
        return R.layout.activity_opinion;
    }

    @Override
    protected void initializePresenter(Bundle savedInstanceState) {

    }

    @Override
    protected String titleToolbar() {
        return getString(R.string.opinion);
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();
        getInfoDcevice();
        // simple_list_item_1 gives each subject a plain one-line text row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.subject));
        sp_subject.setAdapter(adapter);
    }

    private void getInfoDcevice() {
        // On Android, os.version yields the kernel version string rather than the release name.
        String os = System.getProperty("os.version"); //OS version

        //API Level
        String sdk = String.valueOf(Build.VERSION.SDK_INT);
        // Device name
        String device = Build.DEVICE;
        String model = Build.MODEL;
        String product = Build.PRODUCT;
        tv_os.setText(os);
        tv_sdk.setText(sdk);
        tv_model.setText(model);
        tv_product.setText(product);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.btn_send)
    public void onSend(View view) {
        // The toast is shown before finish, so it stays visible while the screen closes.
        showToast(R.string.send_success);
        finish();
    }
}
