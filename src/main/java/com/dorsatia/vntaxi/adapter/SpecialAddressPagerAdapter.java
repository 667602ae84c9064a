/*
 * Supplies a ViewPager with address-list fragments and their tab titles. The fragment list comes
 * from the caller; the Recent and Favourite subclasses put their addresses in the arguments bundle
 * and keep their click listener in a static field. When a fragment's view is created it reads the
 * addresses back, wraps them in a BookmarkAdapter with its own row layout, and forwards every row
 * click to that static listener.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseFragment;
import com.dorsatia.vntaxi.models.Address;

import java.util.ArrayList;

public class SpecialAddressPagerAdapter extends FragmentPagerAdapter {
    private final Context mContext;
    ArrayList<SpecialAddressFragment> mFragments;

    /**
     * Titles are picked by page index: position 0 gets the recent title and 1 the favourite title,
     * so the fragment list must be in that order and hold at most two pages, or getPageTitle
     * indexes past the array.
     */
    int[] titles = new int[]{
      R.string.title_fragment_recent,
      R.string.title_fragment_favourite
    };

    public SpecialAddressPagerAdapter(Context c, FragmentManager fm, ArrayList<SpecialAddressFragment> fragments){
        super(fm);
        mContext = c;
        mFragments = fragments;
    }


    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return mContext.getResources().getString(titles[position]);
    }

    public static class SpecialAddressFragment extends BaseFragment {
        /**
         * Key under which newInstance stores the address list and onViewCreated reads it back.
         */
        protected static final String ARG_ADDRESS = "ADDRESS";
        protected ArrayList<Address> mData;
        BookmarkAdapter mAdapter;

        @BindView(R.id.lv_address) ListView lvAddress;

        /**
         * The base class builds no adapter in onViewCreated, so a fragment made here shows an
         * empty list.
         */
        public static SpecialAddressFragment newInstance(ArrayList<Address> address) {
            Bundle args = new Bundle();
            args.putParcelableArrayList(ARG_ADDRESS, address);
            SpecialAddressFragment fragment = new SpecialAddressFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected int getLayoutRes() {
            return R.layout.fragment_special_address_layout;
        }

        @Override
        protected void onViewCreated() {

        }

        @Override
        public void initializePresenter() {

        }

    }


    public static class FavouriteAddressFragment extends SpecialAddressFragment {
        /**
         * Static, so it is shared by every FavouriteAddressFragment and replaced by each
         * newInstance call; RecentAddressFragment keeps a separate field of the same name.
         */
        static BaseArrayAdapter.OnItemClickListener mCallback;

        public static SpecialAddressFragment newInstance(ArrayList<Address> address
                , BaseArrayAdapter.OnItemClickListener itemClickListener) {
            mCallback = itemClickListener;
            Bundle args = new Bundle();
            args.putParcelableArrayList(ARG_ADDRESS, address);
            SpecialAddressFragment fragment = new FavouriteAddressFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onViewCreated() {
            mData = getArguments().getParcelableArrayList(ARG_ADDRESS);
            // The wrapping listener reads mCallback at click time, so if newInstance runs again,
            // clicks in an earlier fragment go to the newest listener. lvAddress must already be
            // bound when this runs.
            mAdapter = new BookmarkAdapter(getContext(), R.layout.item_suggest_address_2_layout, mData, new BaseArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o) {
                    mCallback.onItemClick(o);
                }
            });
            lvAddress.setAdapter(mAdapter);
        }
    }

    public static class RecentAddressFragment extends SpecialAddressFragment {
        static BaseArrayAdapter.OnItemClickListener mCallback;

        public static SpecialAddressFragment newInstance(ArrayList<Address> address
                , BaseArrayAdapter.OnItemClickListener itemClickListener) {
            mCallback = itemClickListener;
            Bundle args = new Bundle();
            args.putParcelableArrayList(ARG_ADDRESS, address);
            SpecialAddressFragment fragment = new RecentAddressFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onViewCreated() {
            mData = getArguments().getParcelableArrayList(ARG_ADDRESS);
            // Same as the favourite fragment except for the recent-address row layout and its own
            // static callback.
            mAdapter = new BookmarkAdapter(getContext(), R.layout.item_recent_address_layout, mData, new BaseArrayAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(Object o) {
                    mCallback.onItemClick(o);
                }
            });
            lvAddress.setAdapter(mAdapter);
        }
    }
}
