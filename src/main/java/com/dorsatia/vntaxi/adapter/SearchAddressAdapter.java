/*
 * Shows address autocomplete results in a RecyclerView and lets the user pick one or mark it as a
 * favourite. The Filter from getFilter fetches results through a blocking call to the taxi API on
 * the filter's worker thread, then swaps mResultList on the main thread. clearData empties the
 * list. Each row shows the primary and secondary text and a favourite checkbox kept in step with
 * FavouriteTable. Tapping a row sends an Address to the listener, first fetching place details
 * when the result has no location.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.databaseHelper.FavouriteTable;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.network.Service.api.request.AutocompleteRequest;
import com.dorsatia.vntaxi.network.Service.api.request.PlaceDetailRequest;
import com.dorsatia.vntaxi.network.Service.api.response.AutoCompleteResponse;
import com.dorsatia.vntaxi.network.Service.api.v2.TaxiApiService;

import java.util.ArrayList;

public class SearchAddressAdapter extends RecyclerView.Adapter<SearchAddressAdapter.SearchAddressViewHolder> implements Filterable {
    /**
     * A normal-weight style passed to the response's text getters when rows are filled in.
     */
    private static final CharacterStyle STYLE_NORMAL = new StyleSpan(android.graphics.Typeface.NORMAL);
    private final String mProvinceId;
    private Context mContext;
    private LatLng mNearly;
    SearchAddressListener mSearchAddressListener;
    private ArrayList<AutoCompleteResponse> mResultList;
    private String tokenSession;

    public void setSearchAddressListener(SearchAddressListener searchAddressListener) {
        mSearchAddressListener = searchAddressListener;
    }

    public SearchAddressAdapter(Context context, LatLng nearly, String provinceId) {
        this.mContext = context;
        this.mNearly = nearly;
        this.mProvinceId = provinceId;
    }

    public AutoCompleteResponse getItem(int index) {
        // Returns null for a missing or empty list or for an index past the end. fillData then
        // leaves the row unchanged.
        if (mResultList == null || mResultList.size() <= 0 || index >= mResultList.size()) {
            return null;
        }
        return mResultList.get(index);
    }

    @Override
    public SearchAddressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_pre_address, parent, false);
        return new SearchAddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SearchAddressViewHolder holder, int position) {
        holder.fillData(getItem(position), position);
    }

    @Override
    public int getItemCount() {
        return mResultList == null ? 0 : mResultList.size();
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                // A null constraint returns results with null values. publishResults keeps the
                // current list in that case and only redraws.
                if (constraint != null) {
                    // Retrieve the autocomplete results.
                    ArrayList<AutoCompleteResponse> list = getAutocomplete(constraint);
                    // Assign the data to the FilterResults; the list is replaced on the main
                    // thread, in publishResults
                    filterResults.values = new ArrayList<>(list);
                    filterResults.count = list.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replacing the list here, on the main thread, keeps getItemCount and
                // onBindViewHolder reading one list while the fetch runs elsewhere.
                if (results.values != null) mResultList = (ArrayList<AutoCompleteResponse>) results.values;
                notifyDataSetChanged();
            }

            @Override
            public CharSequence convertResultToString(Object resultValue) {
                if (resultValue instanceof AutocompletePrediction) {
                    return ((AutocompletePrediction) resultValue).getFullText(null);
                } else {
                    return super.convertResultToString(resultValue);
                }
            }
        };
    }

    /**
     * mNearly must be non-null; the request reads its coordinates without guarding them.
     */
    private ArrayList<AutoCompleteResponse> getAutocomplete(CharSequence constraint) {
        return AutoCompleteResponse.fromArrayJson(TaxiApiService.instance().autocomplete(new AutocompleteRequest(constraint.toString(), mNearly.latitude, mNearly.longitude)).blockingGet());
    }

    public void clearData() {
        // Setting the list to null makes getItemCount return 0 and getItem return null.
        mResultList = null;
        notifyDataSetChanged();
    }

    public void updateToken(String token) {
        this.tokenSession = token;
    }

    public interface SearchAddressListener {
        void onItemAddressClick(Address address);

        void onFavouriteClick(String primaryText, String secondaryText, String placeId, LatLng location);
    }

    class SearchAddressViewHolder extends BaseViewHolder {
        @BindView(R.id.txt_primary_address)
        TextView txtPrimaryAddress;
        @BindView(R.id.txt_secondary_address)
        TextView txtSecondAddress;
        private AutoCompleteResponse mData;

        public SearchAddressViewHolder(View view) {
            super(view);
        }

        @Override
        public void onViewCreated() {
        }

        void fillData(AutoCompleteResponse data, int position) {
            // A null item leaves a recycled row showing its previous address.
            if (data == null) return;
            this.mData = data;
            txtPrimaryAddress.setText(data.getPrimaryText(STYLE_NORMAL));
            txtSecondAddress.setText(data.getSecondaryText(STYLE_NORMAL));
            // The checkbox has no bound field, so it is looked up again on every bind.
            CheckBox ckCheckFavourite = getRootView().findViewById(R.id.ck_favourite_address);

            // The old listener is removed before the checked state is set, so restoring a recycled
            // row's state does not save or delete a favourite.
            ckCheckFavourite.setOnCheckedChangeListener(null);

            if (FavouriteTable.isExist(data.getPlaceId())) {
                ckCheckFavourite.setChecked(true);
            } else {
                ckCheckFavourite.setChecked(false);
            }
            ckCheckFavourite.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    // Results without a location need a place-details lookup to get coordinates
                    // before saving; on an error nothing is saved and the row's box is cleared.
                    if (mData.location == null) {
                        PlaceDetailRequest placeDetailRequest = new PlaceDetailRequest(mData.getPlaceId());
                        TaxiApiService.instance().placeDetails(placeDetailRequest).doOnError(throwable -> {
                            // Clears the box only if this holder still shows the same item.
                            // Clearing it fires the listener with false, which deletes that place
                            // id from FavouriteTable.
                            if (mData == data) ckCheckFavourite.setChecked(false);
                        }).doOnSuccess(response -> {
                            // Stores the address text as both names, with coordinates taken from
                            // the details response.
                            FavouriteTable.save(mData.place_id, mData.address, mData.address, response.lat, response.lng);
                        }).subscribe();
                    } else {
                        FavouriteTable.save(mData.place_id, mData.address, mData.address, mData.location.lat, mData.location.lng);
                    }
                } else {
                    // Deletes by the place id of data, the item this listener was created for.
                    FavouriteTable.delete(data.getPlaceId());
                }
            });
            getRootView().setOnClickListener(v -> {
                // With known coordinates, the listener gets the address at once with an empty
                // place id. Otherwise the place id is looked up and passed along after the details
                // request.
                if (mData.location != null) {
                    if (mSearchAddressListener != null) {
                        mSearchAddressListener.onItemAddressClick(new Address(new LatLng(mData.location.lat, mData.location.lng), mData.getPrimaryText(null).toString(), mData.getAddress(), ""));
                    }
                    return;
                }
                String placeId = data.getPlaceId();
                PlaceDetailRequest placeDetailRequest = new PlaceDetailRequest(placeId);
                // Errors are ignored here, so a failed lookup does nothing visible and the
                // listener is never called.
                TaxiApiService.instance().placeDetails(placeDetailRequest).doOnError(throwable -> {

                }).doOnSuccess(response -> {
                    if (mSearchAddressListener != null) {
                        mSearchAddressListener.onItemAddressClick(new Address(new LatLng(response.lat, response.lng), mData.getPrimaryText(null).toString(), mData.getAddress(), placeId));
                    }
                }).subscribe();
            });
        }
    }
}
