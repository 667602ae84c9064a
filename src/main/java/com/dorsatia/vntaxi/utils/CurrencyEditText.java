/*
 * Formats an amount field as the user types. A text watcher strips every non-digit, drops leading
 * zeros and puts a comma before each group of three digits counted from the right. It then writes
 * the result back and moves the cursor to the end. Every constructor calls init, which limits
 * input to numbers and attaches the watcher, so the formatting holds however the view is created.
 */
package com.dorsatia.vntaxi.utils;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Amount field that shows the typed digits grouped by thousands, e.g. typing 120000 shows
 * "120,000". getMoneyValue() gives the digits only ("120000"), or "" when nothing is typed.
 */
public class CurrencyEditText extends AppCompatEditText {
    private static final char SEPARATOR = ',';

    private final TextWatcher formatWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String formatted = group(digitsOf(s.toString()));
            // Text that is already in grouped form is left alone, so the cursor is not forced to
            // the end when nothing changed.
            if (formatted.equals(s.toString())) {
                return;
            }
            // Removed while replacing the text, so the change does not come back here.
            removeTextChangedListener(this);
            setText(formatted);
            setSelection(formatted.length());
            addTextChangedListener(this);
        }
    };

    public CurrencyEditText(Context context) {
        super(context);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CurrencyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(formatWatcher);
    }

    public String getMoneyValue() {
        if (getText() == null) {
            return "";
        }
        return digitsOf(getText().toString());
    }

    /**
     * Digits of text without leading zeros; "0" stays "0".
     */
    private static String digitsOf(String text) {
        String digits = text.replaceAll("[^0-9]", "");
        int i = 0;
        // The loop stops one digit short of the end, so "000" becomes "0" rather than "", and an
        // empty string stays empty.
        while (i < digits.length() - 1 && digits.charAt(i) == '0') {
            i++;
        }
        return digits.substring(i);
    }

    private static String group(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            // A comma goes before position i when a multiple of three digits remain, e.g.
            // "1234567" gets commas before index 1 and index 4, giving "1,234,567".
            if (i > 0 && (digits.length() - i) % 3 == 0) {
                builder.append(SEPARATOR);
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
