/*
 * Shows a list of languages and reports the tapped one to a listener. The list is built from three
 * string-array resources read in parallel: name, flag and slug. A tap does not close the dialog,
 * so the listener's owner decides when to dismiss it. The title is removed and the window is
 * widened to full width on start.
 */
package com.dorsatia.vntaxi.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.adapter.LanguageAdapter;
import com.dorsatia.vntaxi.models.Language;

import java.util.ArrayList;
import java.util.List;

public class ChooseLanguagesDialog extends DialogFragment {
    @BindView(R.id.rc_languages)
    ListView rcLanguages;

    private static final String ARG_CUR_LANGUAGE = "CUR_LANGUAGE";

    public ChooseLanguagesDialog() {
        // Required empty public constructor
    }

    public static ChooseLanguagesDialog newInstance() {
        Bundle args = new Bundle();
        ChooseLanguagesDialog fragment = new ChooseLanguagesDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature is requested before the layout is inflated.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.dialog_language_fragment, container, false);
        ButterKnife.bind(this, v);
        // The list is final so the click listener below can read it by position.
        final List<Language> languages = new ArrayList<>();
        String[] listName = getResources().getStringArray(R.array.name_language);
        String[] listFlag = getResources().getStringArray(R.array.flag_language);
        String[] listSlug = getResources().getStringArray(R.array.meta_language);
        // The loop runs over the name array; the slug and flag arrays need at least as many
        // entries, or indexing throws. Entry 2 pairs the third name, slug and flag.
        for (int i = 0; i < listName.length; i++) {
            // The Language constructor takes name, slug, flag in that order, not the order the
            // arrays were read.
            Language language = new Language(listName[i], listSlug[i], listFlag[i]);
            languages.add(language);
        }
        LanguageAdapter adapter = new LanguageAdapter(getContext(), R.layout.item_language, languages);
        rcLanguages.setAdapter(adapter);
        rcLanguages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter was built from this same list, so the row position is the list
                // index.
                Language language = languages.get(i);
                // With no listener set, taps are ignored.
                if (languageSelected != null) {
                    languageSelected.OnLanguageSelected(language);
                }
            }
        });
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    ILanguageSelected languageSelected = null;

    public void setItemLanguageListener(ILanguageSelected callback) {
        languageSelected = callback;
    }


    public interface ILanguageSelected {
        void OnLanguageSelected(Language language);
    }
}
