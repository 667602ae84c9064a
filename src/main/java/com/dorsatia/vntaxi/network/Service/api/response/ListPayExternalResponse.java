/*
 * Envelope listing supported payment methods, each carrying descriptive strings and a selection
 * flag.
 */
package com.dorsatia.vntaxi.network.Service.api.response;

import java.util.ArrayList;

public class ListPayExternalResponse extends BaseDataResponse<ArrayList<ListPayExternalResponse.ItemPayMethodSupport>> {
    public class ItemPayMethodSupport {

        public String id, name, company_id, status, icon_url, name_en, description;

        public void setChecked(boolean b) {
            this.isChecked = b;
        }

        /**
         * Defaults to false and changes only through setChecked, unless parsed JSON supplies a
         * matching key.
         */
        private boolean isChecked;

        public boolean isChecked() {
            return isChecked;
        }

    }
}
