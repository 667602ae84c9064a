/*
 * Dialog fragment that only supplies its layout resource. Both view-creation hooks are empty, and
 * tag() returns null rather than a name.
 */
package com.dorsatia.vntaxi.dialog.fixedroutes;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

public class FixedRouteDialog extends BaseDialogFragment {


    @Override
    public int layout() {
        return R.layout.activity_fixed_layout;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public String tag() {
        return null;
    }
}
