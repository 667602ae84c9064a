/*
 * Fills a list view with languages through an ArrayAdapter, each row showing the language name, a
 * flag image read from the app's assets and a check mark on the language MainApp currently holds.
 * Rows are recycled through convertView, so each call sets every part of the row again.
 */
package com.dorsatia.vntaxi.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.global.main.MainApp;
import com.dorsatia.vntaxi.models.Language;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LanguageAdapter extends ArrayAdapter<Language> {

    Context mContext;
    private ArrayList<Language> languages;

    public LanguageAdapter(@NonNull Context context, int resource, @NonNull List<Language> objects) {
        super(context, resource, objects);
        // The list is cast, so the caller must pass an ArrayList or construction throws
        // ClassCastException.
        languages = (ArrayList<Language>) objects;
        mContext = context;
    }

    @Override
    public int getCount() {
        return languages.size();
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_language, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.tv_country);
        ImageView flag = convertView.findViewById(R.id.iv_flag);

        Language l = languages.get(position);
        tv.setText(l.getName());
        try {
            // The flag file is "flags/<flag>.png" in assets; e.g. a flag value "en" opens
            // "flags/en.png". If opening fails the stack trace is printed and the image view keeps
            // what a recycled row held.
            InputStream is = mContext.getAssets().open("flags/" + l.getFlag() + ".png");
            Drawable img = Drawable.createFromStream(is, null);
            flag.setImageDrawable(img);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Both checks run so that a recycled row that showed the mark for another language loses
        // it; Language.equals decides the match.
        if (MainApp.instance().getLanguage().equals(l)) {
            ImageView iv = convertView.findViewById(R.id.iv_check);
            iv.setVisibility(View.VISIBLE);
        }

        if (!MainApp.instance().getLanguage().equals(l)) {
            ImageView iv = convertView.findViewById(R.id.iv_check);
            iv.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }
}
