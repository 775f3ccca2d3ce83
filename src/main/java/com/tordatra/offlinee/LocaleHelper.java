package com.tordatra.offlinee;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Keeps the app's language under "LANG" in the default SharedPreferences. */
public class LocaleHelper {
    private static final String LANG = "LANG";

    /** The context in the saved language, "en" when none is saved. */
    public static Context onAttach(Context base) {
        return wrap(base, PreferenceManager.getDefaultSharedPreferences(base).getString(LANG, "en"));
    }

    /** Saves the language and returns a context whose resources use it. */
    public static Context setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(LANG, language).commit();
        return wrap(context, language);
    }

    private static Context wrap(Context context, String language) {
        Locale locale = new Locale(language);
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        return context.createConfigurationContext(config);
    }
}
