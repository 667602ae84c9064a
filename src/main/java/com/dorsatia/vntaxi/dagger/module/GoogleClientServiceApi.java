/*
 * Dagger module that builds a GoogleApiClient from the stored context. The client has the
 * location, Places geo-data and place-detection APIs registered, and the binding is
 * singleton-scoped.
 */
package com.dorsatia.vntaxi.dagger.module;

import android.content.Context;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.places.Places;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class GoogleClientServiceApi {
    private Context mContext;
    public GoogleClientServiceApi(Context context) {
        mContext=context;
    }
    @Provides
    @Singleton
    public GoogleApiClient providerGoogleServiceApi(){
        // build only assembles the client and does not connect it, so connecting is left to
        // whoever injects it.
        return new GoogleApiClient.Builder(mContext)
                .addApi(LocationServices.API)
                .addApi(Places.GEO_DATA_API)
                .addApi(Places.PLACE_DETECTION_API)
                .build();
    }
}
