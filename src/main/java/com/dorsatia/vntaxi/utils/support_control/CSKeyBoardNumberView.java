/*
 * Compound view that inflates a digit keypad layout and forwards taps on its ten digit keys, clear
 * key and backspace key to one OnKeyClickListener. ButterKnife.bind wires the annotated handlers
 * after the layout is inflated into this view. Each handler returns without effect while no
 * listener is set, so taps made before setOnKeyClickListener are dropped.
 */
package com.dorsatia.vntaxi.utils.support_control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsatia.vntaxi.R;

public class CSKeyBoardNumberView extends LinearLayout {

    private OnKeyClickListener onKeyClickListener;

    public void setOnKeyClickListener(OnKeyClickListener onKeyClickListener) {
        this.onKeyClickListener = onKeyClickListener;
    }

    public CSKeyBoardNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With attachToRoot true, the keys become children of this LinearLayout and the returned
        // view is this layout itself, which is the root that bind searches.
        View view = layoutInflater.inflate(R.layout.number_keyboard_layout, this, true);
        // Binding must follow inflation because click targets are looked up by id in the inflated
        // hierarchy.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.id.t9_key_0, R.id.t9_key_1, R.id.t9_key_2, R.id.t9_key_3, R.id.t9_key_4,
            R.id.t9_key_5, R.id.t9_key_6, R.id.t9_key_7, R.id.t9_key_8, R.id.t9_key_9})
    public void onNumberClick(View view) {
        if (onKeyClickListener == null) return;
        // The digit passed on is chosen from the tapped key's id. Example: a tap on t9_key_7 calls
        // onKeyClick(view, 7). Any other id is ignored.
        switch (view.getId()) {
            case R.id.t9_key_0:
                onKeyClickListener.onKeyClick(view, 0);
                break;
            case R.id.t9_key_1:
                onKeyClickListener.onKeyClick(view, 1);
                break;
            case R.id.t9_key_2:
                onKeyClickListener.onKeyClick(view, 2);
                break;
            case R.id.t9_key_3:
                onKeyClickListener.onKeyClick(view, 3);
                break;
            case R.id.t9_key_4:
                onKeyClickListener.onKeyClick(view, 4);
                break;
            case R.id.t9_key_5:
                onKeyClickListener.onKeyClick(view, 5);
                break;
            case R.id.t9_key_6:
                onKeyClickListener.onKeyClick(view, 6);
                break;
            case R.id.t9_key_7:
                onKeyClickListener.onKeyClick(view, 7);
                break;
            case R.id.t9_key_8:
                onKeyClickListener.onKeyClick(view, 8);
                break;
            case R.id.t9_key_9:
                onKeyClickListener.onKeyClick(view, 9);
                break;
        }
    }

    @OnClick(R.id.t9_key_clear)
    public void onClearClick(View view) {
        if (onKeyClickListener != null) {
            onKeyClickListener.onClearClick(view);
        }
    }

    @OnClick(R.id.t9_key_backspace)
    public void onBackSpaceClick(View view) {
        if (onKeyClickListener != null) {
            onKeyClickListener.onBackSpaceClick(view);
        }
    }

    /**
     * Each callback gets the tapped key view. Digits arrive as ints from 0 to 9.
     */
    public interface OnKeyClickListener {
        void onKeyClick(View view, int number);

        void onClearClick(View view);

        void onBackSpaceClick(View view);
    }
}
