/*
 * Dialog with an address text field and a suggestion list that debounces typing. Each text change
 * cancels any pending timer and schedules a new one, so the text reaches processQuery only after
 * it has stayed unchanged for TIME_DELAY milliseconds. The listener is attached in onViewCreated,
 * once the bound views exist.
 */
package com.dorsatia.vntaxi.dialog.addresssuggestion;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.core.BaseDialogFragment;

import java.util.Timer;
import java.util.TimerTask;

public class AddressSuggestDialog extends BaseDialogFragment implements TextWatcher {

    /**
     * Debounce window in milliseconds; typing faster than this keeps putting the query off.
     */
    private static final long TIME_DELAY = 500;
    private Timer mTimer;

    @BindView(R.id.rc_address_suggestion) RecyclerView rcSuggestion;
    @BindView(R.id.edit_address) EditText editAddress;

    @Override
    public int layout() {
        return R.layout.dialog_query_address_layout;
    }

    @Override
    public void onCreateView() {

    }

    @Override
    public void onViewCreated() {
        editAddress.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, int start, int before, int count) {
        // Cancelling the previous timer discards its pending task, so only the latest text is
        // queried; for example, typing "a" then "b" within 500 ms queries only "ab".
        if(mTimer!=null)
            mTimer.cancel();

        mTimer = new Timer();
        mTimer.schedule(new TimerTask()
        {
            @Override
            public void run()
            {
                // Runs on the Timer's own background thread, not the main thread. Blank or
                // whitespace-only text is skipped, and the query is passed trimmed.
                if(!TextUtils.isEmpty(s.toString().trim()))
                    processQuery(s.toString().trim());
            }
        }, TIME_DELAY);
    }

    @Override
    public String tag() {
        return "AddressSuggestDialog";
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void processQuery(String query) {

    }
}
