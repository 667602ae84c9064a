package com.dorsatia.vntaxi.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.dorsatia.vntaxi.R;
import com.dorsatia.vntaxi.global.app.App;

import java.util.Locale;

/**
 * Applies the app language to a Context. The language meta ("vi", "en", ...) lives where App keeps
 * it: preferences App.PRE_APP under App.ARG_LANGUAGE_META.
 */
public class LocaleHelper {

    /**
     * Uses the saved language, or R.string.default_meta_language when none is saved.
     */
    public static Context onAttach(Context context) {
        return onAttach(context, context.getString(R.string.default_meta_language));
    }

    /**
     * Uses the saved language, or defaultLanguage when none is saved. Nothing is written.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        String lang = getPersistedLanguage(context, defaultLanguage);
        return updateResources(context, lang);
    }

    /**
     * Applies language. It is saved by App.setLanguage, which callers call first with the same meta.
     */
    public static Context setLocale(Context context, String language) {
        return updateResources(context, language);
    }

    private static String getPersistedLanguage(Context context, String defaultLanguage) {
        SharedPreferences preferences = context.getSharedPreferences(App.PRE_APP, Context.MODE_PRIVATE);
        return preferences.getString(App.ARG_LANGUAGE_META, defaultLanguage);
    }

    /**
     * Updates the context's own resources (as App.setLanguage does) and returns a context created
     * with the same configuration. The meta is lower-cased like in App.setLanguage.
     */
    @SuppressWarnings("deprecation")
    private static Context updateResources(Context context, String language) {
        Locale locale = new Locale(language.toLowerCase());
        Resources res = context.getResources();
        Configuration config = new Configuration(res.getConfiguration());
        config.setLocale(locale);
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context.createConfigurationContext(config);
    }
}
