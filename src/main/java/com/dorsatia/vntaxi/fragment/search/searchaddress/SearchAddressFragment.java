/*
 * Hosts the address search screen: the host passes a nearby location through newInstance, typed
 * text arrives through onTextChange and goes to SearchAddressFragmentPresenter, and the presenter
 * drives this view back through beginSearch, completeSearch, setPlaceAdapter and returnResult. The
 * bound RecyclerView shows the suggestions, and the progress bar is visible while a search runs.
 * Choosing an address ends the host activity with RESULT_OK.
 */
package com.dorsatia.vntaxi.fragment.search.searchaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.SearchAddressAdapter;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.global.Constants;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.utils.WrapContentLinearLayoutManager;

public class SearchAddressFragment extends BaseFragment implements SearchAddressFragmentContract.View {
    @BindView(R.id.rc_address_suggestion)
    RecyclerView rcAddressSuggest;
    @BindView(R.id.loadingView)
    ContentLoadingProgressBar loadingView;
    SearchAddressFragmentPresenter presenter;

    public SearchAddressFragment() {
        // Required empty public constructor
    }

    public static String ARG_NEARLY_LOCATION = "NEARLY_LOC";

    public static SearchAddressFragment newInstance(LatLng latLng) {
        Bundle args = new Bundle();
        // The presenter's initialize reads this location back under the same key to build the
        // suggestion adapter.
        args.putParcelable(ARG_NEARLY_LOCATION, latLng);

        SearchAddressFragment fragment = new SearchAddressFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_search_address;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    public void initializePresenter() {
        presenter = new SearchAddressFragmentPresenter(getContext());
        // Both fields point to the same presenter; the local one keeps the concrete type so
        // onTextChange can call onTextChanged.
        super.presenter=presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    public void onTextChange(String s) {
        presenter.onTextChanged(s);
    }

    @Override
    public void setPlaceAdapter(SearchAddressAdapter adapter) {
        rcAddressSuggest.setLayoutManager(new WrapContentLinearLayoutManager(getContext()));
        rcAddressSuggest.setAdapter(adapter);
    }

    @Override
    public void completeSearch() {
        // The isAdded check is needed because the presenter calls this from delayed and
        // asynchronous callbacks, which can arrive after the fragment has left its activity.
        if (isAdded())
            loadingView.setVisibility(View.GONE);
    }

    @Override
    public void beginSearch() {
        if (isAdded()) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void returnResult(Address address) {
        // The address is stored under Constants.TAG_ADDRESS_RETURN, so the code that started this
        // activity for a result reads it with that key.
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.TAG_ADDRESS_RETURN, address);
        final Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }
}
