/*
 * Selector dialog that lists request types in a RecyclerView and reports the chosen type with its
 * price estimate. newInstance packs the data into arguments. The presenter created in
 * initializePresenter reads them, fills a RequestTypeAdapter and passes it back through
 * updateAdapter. updateAdapter then scrolls toward the preselected row after a short delay. A pick
 * in the adapter reaches closeDialog, which notifies the registered callback and dismisses the
 * dialog.
 */
package com.dorsatia.vntaxi.dialog.requestselector;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.RequestTypeAdapter;
import com.dorsatia.vntaxi.core.BaseDialogFragment;
import com.dorsatia.vntaxi.models.Estimate;
import com.dorsatia.vntaxi.utils.SnappingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class RequestTypeSelectorDialog extends BaseDialogFragment implements
        RequestTypeSelectorDialogContract.View {
    /**
     * Argument keys. newInstance writes ARG_DATA, ARG_INDEX, ARG_LIST_MONEY_REQUEST_TYPE and
     * ARG_DISTANCE, and the presenter reads the same four back.
     */
    public static final String ARG_DATA = "ARG_DATA";
    public static final String ARG_INDEX = "ARG_INDEX";
    public static final String ARG_ID_REQUEST_SELECTED = "ARG_ID_REQUEST_SELECTED";
    public static final String ARG_LIST_REQUEST_TYPE = "ARG_LIST_REQUEST_TYPE";
    public static final String ARG_DISTANCE = "ARG_DISTANCE";
    public static final String ARG_LIST_MONEY_REQUEST_TYPE = "ARG_LIST_MONEY_REQUEST_TYPE";
    @BindView(R.id.rc_request_types)
    RecyclerView _rcRequestTypes;
    @BindView(R.id.content_frame)
    View contentView;

    /**
     * Rebuilt on every updateAdapter call, where it replaces the plain LinearLayoutManager set in
     * onCreateView.
     */
    private SnappingLinearLayoutManager sllm;
    /**
     * The same object is also stored in the base class presenter field, so both references point
     * to one instance.
     */
    RequestTypeSelectorDialogPresenter presenter;
    RequestTypeSelectCallback callback;

    public void setItemSelectListener(RequestTypeSelectCallback itemSelectListener) {
        callback = itemSelectListener;
    }

    /**
     * ARG_INDEX holds the selected TypeModal itself, not a position; the presenter turns it into a
     * position later through getIndexSelector.
     */
    public static RequestTypeSelectorDialog newInstance(
            ArrayList<RequestTypeAdapter.TypeModal> data, RequestTypeAdapter.TypeModal selected,
            ArrayList<Estimate> listMoney, String distance) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(ARG_DATA, data);
        args.putParcelable(ARG_INDEX, selected);
        args.putParcelableArrayList(ARG_LIST_MONEY_REQUEST_TYPE, listMoney);
        args.putString(ARG_DISTANCE, distance);
        RequestTypeSelectorDialog fragment = new RequestTypeSelectorDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void closeDialog(RequestTypeAdapter.TypeModal requestTypeSelected,
                            Estimate estimate) {
        // The callback is optional: with no callback the selection is dropped, but the dialog
        // still closes.
        if (callback != null) callback.onRequestSelect(requestTypeSelected, estimate);
        dismiss();
    }

    @Override
    public void onItemSelect(RequestTypeAdapter.TypeModal item) {

    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_Fade;
    }

    @Override
    public int layout() {
        return R.layout.dialog_request_type_selector_view;
    }

    @Override
    public void onCreateView() {
        // setClipToOutline exists only from API 21, so older devices skip clipping the content to
        // its background outline.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            contentView.setClipToOutline(true);
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        _rcRequestTypes.setLayoutManager(layoutManager);
    }

    @OnClick(R.id.btn_close_down)
    public void onCloseAction(View view) {
        // Unlike the plain dismiss in closeDialog, this variant does not throw if the fragment
        // state has already been saved.
        dismissAllowingStateLoss();
    }


    @Override
    protected void initializePresenter() {
        super.initializePresenter();
        presenter = new RequestTypeSelectorDialogPresenter(getContext());
        super.presenter = presenter;
    }


    @Override
    public void updateAdapter(RequestTypeAdapter adapter) {
        sllm = new SnappingLinearLayoutManager(getContext());
        _rcRequestTypes.setLayoutManager(sllm);
        _rcRequestTypes.setAdapter(adapter);
        scrollViewToSelector();
    }

    @Override
    public void onViewCreated() {

    }

    @Override
    public String tag() {
        return "RequestTypeSelectorDialog";
    }


    public interface RequestTypeSelectCallback {
        void onRequestSelect(RequestTypeAdapter.TypeModal requestTypeSelected,
                             Estimate estimate);
    }

    /**
     * java.util.Timer runs the task on its own background thread 300 ms later, so the scroll is
     * posted back to the UI thread. The getActivity and isAdded check skips the scroll if the
     * fragment was detached in the meantime. Each call creates a new Timer.
     */
    private void scrollViewToSelector() {
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (getActivity() != null && isAdded())
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The target is one past the selected row: for example, a selection at
                            // index 2 scrolls until position 3 is visible.
                            _rcRequestTypes.smoothScrollToPosition(presenter.getIndexSelector() + 1);
                        }
                    });
            }

        }, 300);
    }
}
