/*
 * Banner view that inflates info_layout into itself and shows one line of text with a
 * left-to-right slide animation; setAlert replaces the text.
 */
package com.dorsatia.vntaxi.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsatia.vntaxi.R;

public class InfoAlert extends RelativeLayout {

    View root;
    TextView textInfo;
    public InfoAlert ( @NonNull Context context, @Nullable AttributeSet attrs ) {
        super ( context, attrs );

        LayoutInflater inflater = LayoutInflater.from ( context );
        root = inflater.inflate ( R.layout.info_layout,this,true );

        textInfo = root.findViewById ( R.id.tvInfo );

        Animation slide = AnimationUtils.loadAnimation ( getContext (),R.anim.left_to_right );
        // The animation is attached once in the constructor, and later setAlert calls change only
        // the text without attaching it again.
        textInfo.setAnimation ( slide );
    }

    public void setAlert(String alert) {
        textInfo.setText ( alert );
    }
}
