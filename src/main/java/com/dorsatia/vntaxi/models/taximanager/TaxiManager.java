/*
 * Keeps the taxi markers shown on one Google map in step with each nearby-driver update.
 * updateTaxi first marks every known taxi offline. It then marks matched taxis online again and
 * moves them, adds unseen ones through add, and finally removes the taxis that are still offline.
 * Marker work is posted to the main looper of the stored context, while list changes happen on the
 * calling thread.
 */
package com.dorsatia.vntaxi.models.taximanager;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.global.main.MainApp;

import java.util.ArrayList;
import java.util.List;

public class TaxiManager {
    private final Context mContext;
    private ArrayList<Taxi> taxis = new ArrayList<>();
    private GoogleMap map;

    public TaxiManager(Context context, GoogleMap map) {
        this.mContext = context;
        this.map = map;
    }


    /**
     * The icon comes from the app's current marker, or else from the selected request type
     * (auto_calculate "1" picks ic_mbike_default, otherwise ic_taxi4). With neither, the taxi is
     * not added.
     */
    public void add(Taxi taxi) {
        try {
            BitmapDescriptor icon = MainApp.instance().getApp().getMarkerCurrent();
            if (icon == null) {
                RequestTypeAdapter.TypeModal type = MainApp.instance().getApp().getRequestSelected();
                if (type != null) {
                    if (type.auto_calculate.equals("1")) {
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_mbike_default);
                    } else {
                        icon = BitmapDescriptorFactory.fromResource(R.drawable.ic_taxi4);
                    }
                }
            }
            if (icon == null) {
                return;
            }
            // Without a context the taxi is still listed, but it gets no marker.
            if (mContext != null) {
                BitmapDescriptor finalIcon = icon;
                new Handler(mContext.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        taxi.marker = map.addMarker(new MarkerOptions()
                                .position(taxi.getPosition())
                                .icon(finalIcon)
                                .flat(true)
                                .anchor(0.5f, 0.5f));
                    }
                });
            }
            this.taxis.add(taxi);
        } catch (Exception e) {
        }
    }

    /**
     * Entries in list_taxi_nearby are matched to known taxis by serial. A null type skips the
     * whole update and leaves the markers as they were.
     */
    public void updateTaxi(List<Taxi> list_taxi_nearby, RequestTypeAdapter.TypeModal type) {
        if (type == null) {
            return;
        }

        // Clearing the online flag first lets the final pass remove every taxi missing from this
        // update.
        for (Taxi taxi : taxis) {
            taxi.setOnline(false);
        }

        for (Taxi taxi_new : list_taxi_nearby) {
            if (checkExist(taxi_new)) {
                for (Taxi taxi : taxis) {
                    if (taxi.equals(taxi_new)) {
                        BitmapDescriptor bitmapDescriptor = MainApp.instance().getApp().getMarkerCurrent();
                        taxi.setOnline(true);
                        // The position and icon updates are posted to the main thread.
                        new Handler(mContext.getMainLooper()).post(() -> {
                            taxi.updatePosition(taxi_new.getPosition());
                            taxi.updateMarker(bitmapDescriptor);
                        });
                    }
                }
            } else {
                this.add(taxi_new);
            }
        }
        ArrayList<Taxi> taxi_remove = new ArrayList<>();
        for (Taxi taxi : taxis) {
            if (!taxi.isOnline()) {
                taxi_remove.add(taxi);
                // Marker removal is posted, but the taxi leaves the list immediately.
                new Handler(mContext.getMainLooper()).post(() -> {
                    taxi.marker.remove();
                });
            }
        }
        this.taxis.removeAll(taxi_remove);
    }

    private boolean checkExist(Taxi taxi_new) {
        for (Taxi taxi_app : taxis) {
            if (taxi_app.equals(taxi_new)) {
                return true;
            }
        }
        return false;

    }

}
