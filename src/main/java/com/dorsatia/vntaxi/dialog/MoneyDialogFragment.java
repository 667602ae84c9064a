/*
 * Lists the sub-entries of a Money object in a ListView. getInstance stores the Money as a
 * Parcelable argument, onCreateView inflates the layout and binds the list, onViewCreated reads
 * the argument back and attaches a MoneyAdapter, and onStart stretches the window to full width.
 * Only an instance made through getInstance gets its list filled; a plain constructor leaves it
 * empty.
 */
package com.dorsatia.vntaxi.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.MoneyAdapter;
import com.dorsatia.vntaxi.models.money.Money;

public class MoneyDialogFragment extends DialogFragment {

    private static final String ARG_MONEY = "ARG_MONEY";

    @BindView(R.id.lv_money_sub)
    ListView lv_money_sub;

    /**
     * Passing the Money in the arguments Bundle rather than a field lets the fragment read it
     * again after recreation.
     */
    public static MoneyDialogFragment getInstance(Money money) {
        MoneyDialogFragment fragment = new MoneyDialogFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_MONEY, money);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_money, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs in onStart, once the dialog window exists; the width fills the screen and the
        // height fits the list.
        getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        Bundle bundle = getArguments();
        // Missing arguments or a null Money leave the list without an adapter instead of failing.
        if (bundle != null) {
            Money money = bundle.getParcelable(ARG_MONEY);
            if (money != null) {
                MoneyAdapter moneyAdapter = new MoneyAdapter(getContext(), R.layout.item_money_row, money.getMoneySub());
                lv_money_sub.setAdapter(moneyAdapter);
            }
        }

    }

    @Override
    public Dialog getDialog() {
        return super.getDialog();
    }
}
