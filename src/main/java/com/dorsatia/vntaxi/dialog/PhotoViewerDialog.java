/*
 * Shows one image over a transparent window background; the close view dismisses the dialog. The
 * image URL comes from the fragment arguments and is loaded with Picasso into ivPhoto. The profile
 * drawable shows while the image loads.
 */
package com.dorsatia.vntaxi.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;

public class PhotoViewerDialog extends BaseDialogFragment {
    private static final String ARG_PHOTO = "ARG_PHOTO";

    @BindView(R.id.iv_photo)
    ImageView ivPhoto;

    public static PhotoViewerDialog newInstance(String photo) {
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO, photo);

        PhotoViewerDialog fragment = new PhotoViewerDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int layout() {
        return R.layout.layout_photo_viewer_activity;
    }

    @Override
    public void onCreateView() {

    }

    @OnClick(R.id.iv_close_view)
    public void onCloseAction(View v) {
        // Lets closing work even after the host has saved its state. The cost is that this
        // dismissal is not recorded in the saved state.
        this.dismissAllowingStateLoss();
    }

    @Override
    public void onViewCreated() {
        String url = getArguments().getString(ARG_PHOTO);
        Picasso.with(getActivity())
                .load(url)
                .placeholder(R.drawable.profile)
                .fit()
                .into(ivPhoto);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The transparent background means only the layout's own drawing shows around the photo.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
