/*
 * Shows one advertisement page: an image loaded from the ItemAdvertisement stored in the
 * fragment's arguments, and an OK button that calls the listener's onContinues. The item has to be
 * set through newInstance, because onViewCreated reads the arguments without checking them for
 * null.
 */
package com.dorsatia.vntaxi.advertisement;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.advertisement.modal.ItemAdvertisement;
import com.dorsatia.vntaxi.advertisement.ui.OnAdsListener;
import com.dorsatia.vntaxi.core.BaseFragment;

public class AdsViewFragment extends BaseFragment {

    private static final String ARG_IMAGE = "ARG_IMAGE";

    ImageView ivAds;
    /**
     * Not kept in the arguments: a recreated fragment gets it again from the pager adapter.
     */
    private OnAdsListener onContinuesListener;

    /**
     * Puts the item in the arguments bundle so it is still there when the system recreates the
     * fragment.
     */
    public static AdsViewFragment newInstance(ItemAdvertisement item) {
        Bundle args = new Bundle();
        args.putParcelable(Constants.ARG_ADS_ITEM, item);
        AdsViewFragment fragment = new AdsViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initializePresenter() {

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.dialog_ads_view;
    }

    @Override
    protected void onViewCreated() {
        ivAds = (ImageView) view.findViewById(R.id.iv_img_ads);
        // setClipToOutline exists only from API 21, so older devices show the image without
        // clipping it to the view's outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivAds.setClipToOutline(true);
        }
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a listener, pressing OK does nothing.
                if (onContinuesListener != null) {
                    onContinuesListener.onContinues();
                }
            }
        });
        ItemAdvertisement item = getArguments().getParcelable(Constants.ARG_ADS_ITEM);
        // With no item or an empty URL nothing is loaded and the image view keeps its layout
        // content.
        if (item != null && !TextUtils.isEmpty(item.img_url))
            Picasso.with(getContext()).load(item.img_url).into(ivAds);
    }

    public void setOnContinuesListener(OnAdsListener onContinuesListener) {
        this.onContinuesListener = onContinuesListener;
    }
}
