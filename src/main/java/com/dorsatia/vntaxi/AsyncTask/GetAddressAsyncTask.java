package com.dorsatia.vntaxi.AsyncTask;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Resolves one position to an address on a background thread and hands the text to the listener on
 * the main thread.
 */
public class GetAddressAsyncTask extends AsyncTask<LatLng, Void, String> {

    Context mContext;
    /**
     * Init the task with context
     *
     * @param mContext
     */
    public GetAddressAsyncTask(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    protected String doInBackground(LatLng... latLng) {
        return getCenterAddress(latLng[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The result is dropped if no listener was registered before the task finished.
        if(listener != null){
            listener.onCompleted(result);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Look up the address of the given position with the geocoder
     *
     * @param latLng the position
     * @return the formatted address
     */
    private String getCenterAddress(LatLng latLng){

        Geocoder geocoder;
        geocoder = new Geocoder(mContext, Locale.getDefault());
        String mDepartureName= "", mDepartureAdd ="";
        try {
            List<Address> addressName = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1);
            // Without a geocoding service the list is null: the same fixed text as for no match.
            if (addressName == null) return "Not address for this location";

            // Only the first match is read; an empty result list throws IndexOutOfBoundsException,
            // which is caught below.
            if (!TextUtils.isEmpty(addressName.get(0).getAddressLine(0))) {
                mDepartureName = addressName.get(0).getAddressLine(0);
            }
            if (!TextUtils.isEmpty(addressName.get(0).getAddressLine(1))) {
                mDepartureAdd = addressName.get(0).getAddressLine(1);
            }

            // Line 2 is read but its value is not used in the result.
            if (!TextUtils.isEmpty(addressName.get(0).getAddressLine(2))) {
                String mDepartureCit = addressName.get(0).getAddressLine(2);
            }




        }
        catch (IOException e1) {
            e1.printStackTrace();
            Log.d("get address error", e1.getMessage());
            // Any failure returns this fixed text instead of null, so the listener always receives
            // a string.
            return "Not address for this location";
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            Log.d("get address error", e.getMessage());
            return "Not address for this location";
        }
        Log.d("address: ", mDepartureName+", "+mDepartureAdd);
        // Missing lines stay empty, so a match with no second line yields "name, " with a trailing
        // separator.
        return mDepartureName+", "+mDepartureAdd;
    }

    /**
     * Listener that gets the address found for the given position
     */
    public interface CompletedTask {
        void onCompleted(String address);
    }

    CompletedTask listener;

    /**
     * Register a callback to be invoked when the result is achieved
     *
     * @param listener the event listener
     */
    public void addListener(CompletedTask listener) {
        this.listener =  listener;
    }
}
