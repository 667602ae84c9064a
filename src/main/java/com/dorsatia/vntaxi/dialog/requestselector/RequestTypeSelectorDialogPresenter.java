/*
 * Presenter that builds the selector's list from the dialog arguments and relays the user's pick.
 * initialize loads the adapter with the types, price estimates and distance text, wires the
 * adapter's callback, then hands the adapter to the view. A later pick updates mTypeSelected
 * before the dialog is closed.
 */
package com.dorsatia.vntaxi.dialog.requestselector;

import android.content.Context;
import android.os.Bundle;

import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.core.BasePresenter;
import com.dorsatia.vntaxi.models.Estimate;

import java.util.ArrayList;

public class RequestTypeSelectorDialogPresenter extends
        BasePresenter<RequestTypeSelectorDialogContract.View>
        implements RequestTypeSelectorDialogContract.Presenter {
    RequestTypeAdapter mAdapter;
    RequestTypeAdapter.TypeModal mTypeSelected;
    ArrayList<Estimate> mListPrice;
    String mDistanceText;

    public RequestTypeSelectorDialogPresenter(Context mContext) {
        super(mContext);
        // The adapter exists from construction, so initialize only configures it and never
        // replaces it.
        mAdapter = new RequestTypeAdapter(mContext);
    }

    @Override
    protected void initialize(Bundle arguments) {
        ArrayList<RequestTypeAdapter.TypeModal> data = arguments.getParcelableArrayList(RequestTypeSelectorDialog.ARG_DATA);
        mTypeSelected = arguments.getParcelable(RequestTypeSelectorDialog.ARG_INDEX);
        mListPrice = arguments.getParcelableArrayList(RequestTypeSelectorDialog.ARG_LIST_MONEY_REQUEST_TYPE);
        mDistanceText = arguments.getString(RequestTypeSelectorDialog.ARG_DISTANCE);



        mAdapter.setItemSelect(mTypeSelected);
        mAdapter.updateData(data, mListPrice, mDistanceText);
        mAdapter.setOnItemClick(new RequestTypeAdapter.RequestTypeCallback() {
            @Override
            public void onSelected(RequestTypeAdapter.TypeModal requestTypeSelected, Estimate estimate) {
                mTypeSelected = requestTypeSelected;
                // mTypeSelected is updated first, so getIndexSelector reflects the new pick.
                getView().closeDialog(requestTypeSelected, estimate);
            }

            @Override
            public void onClick(RequestTypeAdapter.TypeModal requestTypeSelected,
                                                   int position) {

            }
        });
        getView().updateAdapter(mAdapter);
    }

    /**
     * Position of mTypeSelected within the adapter, as computed by RequestTypeAdapter.getIndexOf;
     * the dialog scrolls to this value plus one.
     */
    public int getIndexSelector() {
        return mAdapter.getIndexOf(mTypeSelected);
    }
}
