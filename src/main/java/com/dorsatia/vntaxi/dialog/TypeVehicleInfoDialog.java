/*
 * Shows one image over a transparent window, with a close view that dismisses the dialog. The
 * image URL comes from the fragment arguments. Before loading, spaces in the last path segment of
 * that URL are replaced with %20, and Picasso then loads the result into ivTypeTaxi.
 */
package com.dorsatia.vntaxi.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;

public class TypeVehicleInfoDialog extends BaseDialogFragment {
    private static final String ARG_IMAGE_COST = "ARG_IMAGE_COST";

    @BindView(R.id.iv_type_taxi)
    ImageView ivTypeTaxi;


    public static TypeVehicleInfoDialog newInstance(String image) {
        Bundle args = new Bundle();
        TypeVehicleInfoDialog fragment = new TypeVehicleInfoDialog();
        args.putString(ARG_IMAGE_COST, image);
        fragment.setArguments(args);
        return fragment;
    }


    @OnClick(R.id.iv_close_view)
    public void onClosePopup(View v) {
        dismiss();
    }

    @Override
    public int layout() {
        return R.layout.dialog_type_vehicle_info;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        // The "" default covers a missing key or null value, so url is never null in the substring
        // calls below.
        String url = getArguments().getString(ARG_IMAGE_COST, "");
        // encode spaces in the file name part of the URL
        url= url.substring(0,url.lastIndexOf("/")+1) + url.substring(url.lastIndexOf("/")+1,url.length()).replace(" ","%20");
        // An empty URL skips the load, because Picasso rejects an empty path.
        if(!TextUtils.isEmpty(url)){
            Picasso.with(getContext())
                    .load(url)
                    .into(ivTypeTaxi);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background means only the layout's own content shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
