/*
 * Legacy location picker (started by fragment.FavouriteAddressFragment to add a home or work
 * address): GetDestinationActivity's map picker, starting at the app's default point, with its
 * own title. Accept returns ADDRESS, LAT_POS and LNG_POS, all as Strings.
 */
package com.dorsatia.vntaxi.activity;

import android.content.Intent;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;

public class GetLocationActivity extends GetDestinationActivity {

    public static final String ADDRESS = "ADDRESS";
    public static final String LAT_POS = "LAT_POS";
    public static final String LNG_POS = "LNG_POS";

    @Override
    protected String titleToolbar() {
        return getString(R.string.sd_title_get_location);
    }

    @Override
    protected Intent result(LatLng location, String address) {
        return new Intent().putExtra(ADDRESS, address)
                .putExtra(LAT_POS, String.valueOf(location.latitude))
                .putExtra(LNG_POS, String.valueOf(location.longitude));
    }
}
