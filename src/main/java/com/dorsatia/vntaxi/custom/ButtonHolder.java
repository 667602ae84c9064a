/*
 * Hold-to-confirm cancel button. Pressing starts a two-second countdown shown on the button label;
 * holding to the end reports onFinish, and releasing early reports onCancel and restores the
 * label. The touch listener and the timer share count and finish. The callback may be null at any
 * time, so every call checks it first.
 */
package com.dorsatia.vntaxi.custom;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsatia.vntaxi.R;

public class ButtonHolder extends FrameLayout {

    private static final String TAG = "ButtonHolderss";
    View root;
    private final Button btnCancel;
    CountDownTimer countDownTimer;
    OnResultCancelCallback callback;
    boolean finish = false;
    /**
     * Seconds left, shown in the label; each release resets it to 2 so the next press counts down
     * from the start.
     */
    int count = 2;
    public ButtonHolder ( @NonNull Context context, @Nullable AttributeSet attrs ) {
        super( context, attrs );
        LayoutInflater inflater = LayoutInflater.from ( context );
        root = inflater.inflate ( R.layout.button_layout,this, true );

        btnCancel = root.findViewById ( R.id.btn_cancel_trip );

        btnCancel.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){

                    case MotionEvent.ACTION_DOWN:
                        if (callback != null)
                            callback.onStart ();
                        // Returning true consumes DOWN, so this view keeps getting the UP or
                        // CANCEL of the same gesture.
                        countDownTimer.start ();
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // A release, or a cancel when a parent takes the gesture. onCancel fires
                        // only if the hold has not finished; finish is never reset, so after one
                        // full hold later releases are silent.
                        if (!finish && callback != null)
                            callback.onCancel ();
                        countDownTimer.cancel ();
                        count = 2;
                        btnCancel.setText ( getResources ().getString ( R.string.cancel_trip_touch_hold  ) );
                        return true;
                }
                return false;
            }
        } );

        // Runs 2000 ms in 1000 ms steps; onFinish marks the hold complete and reports it.
        countDownTimer = new CountDownTimer ( 2000, 1000 ) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Pre-decrement: from count 2 the first tick shows "(1)" and the next "(0)".
                btnCancel.setText ( "("+(--count)+") "+ getResources ().getString ( R.string.cancel_trip_touch_hold ) );
            }

            @Override
            public void onFinish() {
                finish = true;
                if (callback != null)
                    callback.onFinish ();
            }
        };



    }


    public  void addResultCallback(OnResultCancelCallback callback) {
        this.callback = callback;
    }

    public interface OnResultCancelCallback{
        void onCancel();
        void onFinish();
        void onStart();
    }
}
