/*
 * Contract between the request-type selector dialog and its presenter. The view installs the
 * adapter, closes with the chosen type and estimate, and handles item selection; Presenter
 * declares no methods.
 */
package com.dorsatia.vntaxi.dialog.requestselector;

import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.core.BaseView;
import com.dorsatia.vntaxi.models.Estimate;

public interface RequestTypeSelectorDialogContract {
    interface View extends BaseView {
        void updateAdapter(RequestTypeAdapter adapter);

        void closeDialog(RequestTypeAdapter.TypeModal requestTypeSelected,
                         Estimate estimate);

        void onItemSelect(RequestTypeAdapter.TypeModal item);
    }

    interface Presenter {

    }
}
