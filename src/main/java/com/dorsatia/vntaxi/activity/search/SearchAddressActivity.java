/*
 * Lets the user pick an address by typing or by opening a location-finding screen. Two fragments
 * share one container: saved addresses show while the text box is empty, and search results show
 * while it has text. Every keystroke is also forwarded to the search fragment. A result from the
 * location screen is passed straight back to this activity's caller.
 */
package com.dorsatia.vntaxi.activity.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.model.LatLng;
import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseActivity;
import com.dorsatia.vntaxi.fragment.search.find_location.FindLocationActivity;
import com.dorsatia.vntaxi.fragment.search.savedaddress.SavedAddressFragment;
import com.dorsatia.vntaxi.fragment.search.searchaddress.SearchAddressFragment;

public class SearchAddressActivity extends BaseActivity {
    @BindView(R.id.edit_address) EditText editAddress;
    String address = "";
    /**
     * Default reference location handed to both fragments and to the location screen; a
     * saved-state value replaces it when one exists.
     */
    LatLng mNearly  = new LatLng(10.793107, 106.675701);
    SavedAddressFragment savedFragment;
    SearchAddressFragment searchFragment;

    public static final String TAG_ADDRESS_RETURN = "address";
    @Override
    protected int idLayoutRes() {
        return R.layout.activity_search_layout;
    }

    @Override
    protected void onViewCreated() {
        super.onViewCreated();

        editAddress.requestFocus();
        savedFragment = SavedAddressFragment.newInstance(address, mNearly);
        searchFragment = SearchAddressFragment.newInstance(mNearly);
        // replace clears the container and puts the search fragment in, then add stacks the saved
        // fragment on top. commitNow runs this at once, so the text listener below can hide and
        // show both fragments right away.
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_content, searchFragment).add(R.id.frame_content, savedFragment).commitNow();

        editAddress.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                FragmentTransaction transaction =  getSupportFragmentManager().beginTransaction();
                // For example, typing "a" hides saved and shows search. Deleting back to empty
                // shows saved again and reloads its data so it is current.
                if (TextUtils.isEmpty(editAddress.getText().toString()))
                {
                    transaction.hide(searchFragment).show(savedFragment).commit();
                    savedFragment.reloadData();
                }
                else{
                    transaction.hide(savedFragment).show(searchFragment).commit();

                }

                // This also runs for empty text, so the search fragment sees the cleared query
                // too.
                searchFragment.onTextChange(editAddress.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void initializePresenter(Bundle savedInState) {
        // Only restored state overrides the defaults; on a fresh start address stays empty and
        // mNearly keeps its default.
        if (savedInState != null) {
            this.address = savedInState.getString("ARG_ADDRESS");
            this.mNearly = savedInState.getParcelable("ARG_NEARLY_LOCATION");
        }
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        onBackPressed();
    }

    @OnClick(R.id.btn_search_location)
    public void onSearchLocation(View view) {
        Intent intent = new Intent(this, FindLocationActivity.class);
        intent.putExtra("ARG_NEARLY_LOCATION", mNearly);
        intent.putExtra("ARG_ADDRESS", editAddress.getText().toString());
        // Request code 1002 is matched in onActivityResult below.
        startActivityForResult(intent, 1002);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code or a cancelled result leaves this screen open. The returned
        // Intent is forwarded unchanged, so the caller reads whatever extras the location screen
        // set.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
