package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.network.Service.api.request.AutocompleteRequest;
import com.dorsatia.vntaxi.network.Service.api.response.AutoCompleteResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

import java.util.ArrayList;

/**
 * Address suggestions for the legacy search screens, as a ListView adapter. The filter asks the
 * map cache's autocomplete (the same call as SearchAddressAdapter) around the centre of the given
 * bounds, and wraps each suggestion as an AutocompletePrediction. Coordinates of a suggestion come
 * with it, or else from Places.GeoDataApi by its place id.
 * <p>
 * Rows: text1 = main line, text2 = the rest of the address, ck_favourite_address = star that
 * saves the place in FavouriteTable. With an OnItemEventListener set, a row tap resolves the place
 * and reports it; without one, taps are left to the ListView's own item click listener.
 */
public class PlaceAdapter extends ArrayAdapter<AutocompletePrediction> implements Filterable {

    private ArrayList<AutocompletePrediction> mResultList = new ArrayList<>();
    private final GoogleApiClient mGoogleApiClient;
    private final LatLngBounds mBounds;
    /**
     * Country restriction sent as the autocomplete "components" (e.g. "country:vn"); null keeps the
     * request's default.
     */
    private final String mFilter;
    private OnItemEventListener mItemEventListener;

    public PlaceAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, String filter) {
        this(context, googleApiClient, bounds, R.layout.item_suggest_address_layout, filter);
    }

    public PlaceAdapter(Context context, GoogleApiClient googleApiClient, LatLngBounds bounds, int layoutRes, String filter) {
        super(context, layoutRes, android.R.id.text1);
        mGoogleApiClient = googleApiClient;
        mBounds = bounds;
        mFilter = filter;
    }

    public void setItemEventListener(OnItemEventListener itemEventListener) {
        mItemEventListener = itemEventListener;
    }

    /**
     * Drops the current suggestions, e.g. when the search text is cleared. The context is not used.
     */
    public void clearData(Context context) {
        mResultList.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mResultList.size();
    }

    @Override
    public AutocompletePrediction getItem(int position) {
        return mResultList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base class fills text1 with the item's toString; the two lines are set below.
        View row = super.getView(position, convertView, parent);
        final PlacePrediction item = (PlacePrediction) getItem(position);

        TextView textView1 = (TextView) row.findViewById(android.R.id.text1);
        TextView textView2 = (TextView) row.findViewById(android.R.id.text2);
        textView1.setText(item.getPrimaryText());
        if (textView2 != null) textView2.setText(item.getSecondaryText());

        CheckBox ckFavourite = (CheckBox) row.findViewById(R.id.ck_favourite_address);
        if (ckFavourite != null) {
            // Removed before setting the state, so a recycled row does not save or delete anything.
            ckFavourite.setOnCheckedChangeListener(null);
            ckFavourite.setChecked(FavouriteTable.isExist(item.getPlaceId()));
            ckFavourite.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    resolvePlace(item, (address, latLng) -> {
                        FavouriteTable.save(item.getPlaceId(), address, item.getPrimaryText().toString(), latLng.latitude, latLng.longitude);
                        if (mItemEventListener != null) mItemEventListener.OnFavouriteChange();
                    });
                } else {
                    FavouriteTable.delete(item.getPlaceId());
                    if (mItemEventListener != null) mItemEventListener.OnFavouriteChange();
                }
            });
        }

        if (mItemEventListener != null) {
            row.setOnClickListener(v -> resolvePlace(item, (address, latLng) -> {
                if (mItemEventListener != null) mItemEventListener.OnItemSelected(address, latLng);
            }));
        }
        return row;
    }

    /**
     * Gives the place's address and coordinates: at once when the suggestion carries a location,
     * otherwise after a Places lookup by id. A failed lookup reports nothing.
     */
    private void resolvePlace(final PlacePrediction item, final OnPlaceResolved callback) {
        if (item.location != null) {
            callback.onResolved(item.address, item.location);
            return;
        }
        Places.GeoDataApi.getPlaceById(mGoogleApiClient, item.getPlaceId())
                .setResultCallback(new ResultCallback<PlaceBuffer>() {
                    @Override
                    public void onResult(PlaceBuffer places) {
                        // Read before release, which empties the buffer.
                        if (places.getStatus().isSuccess() && places.getCount() > 0) {
                            Place place = places.get(0);
                            LatLng latLng = place.getLatLng();
                            String address = TextUtils.isEmpty(place.getAddress()) ? item.address : place.getAddress().toString();
                            places.release();
                            callback.onResolved(address, latLng);
                        } else {
                            places.release();
                        }
                    }
                });
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                // Runs on the filter's worker thread, so the request may block.
                FilterResults results = new FilterResults();
                if (!TextUtils.isEmpty(constraint)) {
                    ArrayList<AutocompletePrediction> list = getAutocomplete(constraint);
                    results.values = list;
                    results.count = list.size();
                }
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                if (results != null && results.count > 0) {
                    mResultList = (ArrayList<AutocompletePrediction>) results.values;
                    notifyDataSetChanged();
                } else {
                    mResultList = new ArrayList<>();
                    notifyDataSetInvalidated();
                }
            }
        };
    }

    private ArrayList<AutocompletePrediction> getAutocomplete(CharSequence constraint) {
        LatLng center = mBounds.getCenter();
        AutocompleteRequest request = new AutocompleteRequest(constraint.toString(), center.latitude, center.longitude);
        if (mFilter != null) request.components = mFilter;
        ArrayList<AutoCompleteResponse> responses = AutoCompleteResponse.fromArrayJson(
                TaxiApiService.instance().autocomplete(request).blockingGet());
        ArrayList<AutocompletePrediction> predictions = new ArrayList<>();
        for (AutoCompleteResponse response : responses) {
            predictions.add(new PlacePrediction(response));
        }
        return predictions;
    }

    public interface OnItemEventListener {
        void OnItemSelected(String address, LatLng latLng);

        void OnFavouriteChange();
    }

    private interface OnPlaceResolved {
        void onResolved(String address, LatLng latLng);
    }

    /**
     * One map-cache suggestion seen as a Places prediction. location is null when the map cache
     * sent none.
     */
    static class PlacePrediction implements AutocompletePrediction {
        final String placeId;
        final String address;
        final CharSequence primaryText;
        final CharSequence secondaryText;
        final LatLng location;

        PlacePrediction(AutoCompleteResponse response) {
            placeId = response.getPlaceId();
            address = response.getAddress();
            primaryText = response.getPrimaryText(null);
            secondaryText = response.getSecondaryText(null);
            location = response.location != null ? new LatLng(response.location.lat, response.location.lng) : null;
        }

        /**
         * The style is not applied; the text is the whole address.
         */
        @Override
        public CharSequence getFullText(CharacterStyle matchStyle) {
            return address;
        }

        @Override
        public String getPlaceId() {
            return placeId;
        }

        CharSequence getPrimaryText() {
            return primaryText;
        }

        CharSequence getSecondaryText() {
            return secondaryText;
        }

        @Override
        public String toString() {
            return address;
        }
    }
}
