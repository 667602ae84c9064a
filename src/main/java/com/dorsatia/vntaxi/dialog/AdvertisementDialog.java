/*
 * Dialog that only supplies its layout to BaseDialogFragment; both lifecycle hooks do nothing.
 */
package com.dorsatia.vntaxi.dialog;

import com.dorsatia.vntaxi.R;

public class AdvertisementDialog extends BaseDialogFragment {
    @Override
    public int layout() {
        return R.layout.dialog_advertisement;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {

    }
}
