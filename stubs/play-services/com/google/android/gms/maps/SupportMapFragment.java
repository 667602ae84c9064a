// Stand-in for Google Play services maps (com.google.android.gms.maps): an androidx Fragment that
// shows a plain light view in place of map tiles and hands out its GoogleMap. getMapAsync callbacks
// run from the main looper once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pending = new ArrayList<>();
    private final GoogleMap map = new GoogleMap();
    private boolean loaded;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        if (options != null && options.getLiteMode()) {
            fragment.map.getUiSettings().setAllGesturesEnabled(false);
        }
        return fragment;
    }

    /**
     * Play services throws when this is called off the main thread, while this stub checks no
     * thread.
     */
    public void getMapAsync(OnMapReadyCallback callback) {
        pending.add(callback);
        if (getView() != null) {
            deliverLater();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.setBackgroundColor(0xFFE9E5DC);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        map.view = view;
        deliverLater();
    }

    private void deliverLater() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getView() == null) {
                    return;
                }
                List<OnMapReadyCallback> callbacks = new ArrayList<>(pending);
                pending.clear();
                for (OnMapReadyCallback callback : callbacks) {
                    callback.onMapReady(map);
                }
                if (!loaded && !callbacks.isEmpty()) {
                    loaded = true;
                    map.loaded();
                }
            }
        });
    }
}
