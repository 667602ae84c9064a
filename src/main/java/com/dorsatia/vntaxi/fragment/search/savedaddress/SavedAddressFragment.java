/*
 * Shows stored home and work addresses plus short recent and favourite lists, and hands the one
 * the user picks back to the hosting activity as its result. Each onResume asks the presenter to
 * reload all three sources, so the screen reflects edits made in child screens. Taps on the home
 * or work rows go to the presenter, which returns the stored address or opens FindLocationActivity
 * to choose one. Child screens report back through onActivityResult. There, the four request codes
 * decide whether the picked address is saved to a slot or returned to the host straight away.
 */
package com.dorsatia.vntaxi.fragment.search.savedaddress;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.activity.favourite.FavouriteActivity;
import com.dorsatia.vntaxi.activity.recent.RecentAddressActivity;
import com.dorsatia.vntaxi.adapter.FavouriteAddressAdapter;
import com.dorsatia.vntaxi.adapter.PlaceAdapter;
import com.dorsatia.vntaxi.adapter.RecentAddressAdapter;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.databaseHelper.HomeWorkAddress;
import com.dorsatia.vntaxi.fragment.search.find_location.FindLocationActivity;
import com.dorsatia.vntaxi.models.Address;
import com.dorsatia.vntaxi.utils.Utils;

public class SavedAddressFragment extends BaseFragment implements SavedAddressContract.View {
    /**
     * Request codes that tell onActivityResult which child screen is answering; they must stay
     * distinct from each other.
     */
    private static final int CODE_HOME_ACTIVITY = 100;
    private static final int CODE_WORK_ACTIVITY = 101;
    private static final int CODE_RECENT_ACTIVITY = 102;
    private static final int CODE_FAVOURITE_ACTIVITY = 103;
    @BindView(R.id.rc_recent_address)
    RecyclerView _rcRecentAddress;
    @BindView(R.id.rc_favourite_address)
    RecyclerView _rcFavouriteAddress;
    @BindView(R.id.wrap_recent_address)
    View _wrapRecentAddress;
    @BindView(R.id.wrap_favourite_address)
    View _wrapFavouriteAddress;
    @BindView(R.id.txt_home_address)
    TextView _txtHomeAddressAddress;
    @BindView(R.id.txt_work_address)
    TextView _txtWorkAddressAddress;
    SavedAddressFragmentPresenter presenter;
    /**
     * Read from the arguments in onViewCreated and forwarded to FindLocationActivity under the
     * same key, so the search can be centred near it; null if newInstance was given null.
     */
    private LatLng nearlyLocation;

    public SavedAddressFragment() {

    }

    /**
     * @return A new instance of fragment SavedAddressFragment.
     */
    public static SavedAddressFragment newInstance(String address, LatLng nearlyLocation) {
        Bundle args = new Bundle();
        args.putString("ARG_ADDRESS", address);
        args.putParcelable("ARG_NEARLY_LOCATION", nearlyLocation);
        SavedAddressFragment fragment = new SavedAddressFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initializePresenter() {
        presenter = new SavedAddressFragmentPresenter(getContext());
        // Also stores the instance in the base class's own presenter field, which this typed field
        // shadows, so BaseFragment code reading its field sees the same object.
        super.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.setAddressHomeWorkIfExist();
        presenter.requestRecent();
        presenter.requestBookmark();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_saved_address;
    }

    @Override
    protected void onViewCreated() {
        // Expects the Bundle built by newInstance; a fragment created without arguments gets null
        // here.
        Bundle bundle = getArguments();
        bundle.getString("ARG_ADDRESS");
        nearlyLocation = bundle.getParcelable("ARG_NEARLY_LOCATION");
        // Any scroll state change, including settling and going idle, hides the soft keyboard; the
        // same listener is added to the recent list below.
        _rcFavouriteAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Utils.hideSoftKey(getActivity());
            }
        });

        _rcRecentAddress.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Utils.hideSoftKey(getActivity());
            }
        });
    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void setHomeAddressView(String address) {
        _txtHomeAddressAddress.setText(address);
    }

    @Override
    public void setWorkAddressView(String address) {
        _txtWorkAddressAddress.setText(address);
    }

    @Override
    public void returnResult(Address address) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("address", address);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public void setUpAdapter(RecentAddressAdapter recentAdapter, FavouriteAddressAdapter favouriteAdapter) {
        _rcFavouriteAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        _rcRecentAddress.setLayoutManager(new LinearLayoutManager(getContext()));
        _rcRecentAddress.setAdapter(recentAdapter);
        _rcFavouriteAddress.setAdapter(favouriteAdapter);
    }

    @Override
    public void setFavouriteVisible(boolean visible) {
        // GONE rather than INVISIBLE, so an empty section takes no space in the layout.
        if (visible)
            _wrapFavouriteAddress.setVisibility(View.VISIBLE);
        else _wrapFavouriteAddress.setVisibility(View.GONE);
    }

    @Override
    public void setRecentVisible(boolean visible) {
        if (visible)
            _wrapRecentAddress.setVisibility(View.VISIBLE);
        else _wrapRecentAddress.setVisibility(View.GONE);
    }

    @Override
    public void openFavouriteActivity() {
        startActivityForResult(new Intent(getContext(), FavouriteActivity.class), CODE_FAVOURITE_ACTIVITY);
    }

    @Override
    public void openSearchAddress(int code) {
        Intent intent = new Intent(getContext(), FindLocationActivity.class);
        intent.putExtra("ARG_NEARLY_LOCATION", nearlyLocation);
        // The home slot maps to the home request code and the work slot to the work request code;
        // onActivityResult depends on this mapping.
        if (code == HomeWorkAddress.TYPE_HOME) {
            startActivityForResult(intent, CODE_HOME_ACTIVITY);
        } else if (code == HomeWorkAddress.TYPE_WORK) {
            startActivityForResult(intent, CODE_WORK_ACTIVITY);
        }
    }

    @Override
    public void openRecentActivity() {
        startActivityForResult(new Intent(getContext(), RecentAddressActivity.class), CODE_RECENT_ACTIVITY);
    }

    @Override
    public void reloadData() {
        presenter.requestBookmark();
    }

    @Override
    public void setHomeWorkVisible(int homeWorkVisible) {

    }

    @Override
    public void setPlaceAdapter(PlaceAdapter adapter) {

    }

    @Override
    public void openEditWork(Address value) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == CODE_HOME_ACTIVITY) {
            if (data != null && data.getExtras() != null) {
                Address address = data.getParcelableExtra("address");
                presenter.onLocationResultFor(HomeWorkAddress.TYPE_HOME, address.getAddress(), address.getPosition());
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == CODE_WORK_ACTIVITY) {
            Address address = data.getParcelableExtra("address");
            presenter.onLocationResultFor(HomeWorkAddress.TYPE_WORK, address.getAddress(), address.getPosition());
        } else if (resultCode == Activity.RESULT_OK && requestCode == CODE_FAVOURITE_ACTIVITY) {
            Address address = data.getParcelableExtra("ARG_ADDRESS");
            returnResult(address);
        } else if (resultCode == Activity.RESULT_OK && requestCode == CODE_RECENT_ACTIVITY) {
            Address address = data.getParcelableExtra("ARG_ADDRESS");
            returnResult(address);
        }

    }

    @OnClick(R.id.view_home_address)
    public void onHomeAddressClick(View view) {
        presenter.onHomeClick();
    }

    @OnClick(R.id.view_work_address)
    public void onWorkAddressClick(View view) {
        presenter.onWorkClick();
    }

    @OnClick(R.id.ib_edit_home)
    public void editHomeClick(View view) {
        presenter.onEditHome();
    }

    @OnClick(R.id.ib_edit_work)
    public void editWorkClick(View view) {
        presenter.onEditWork();
    }
}
