/*
 * Builds contexts whose resources follow a chosen language: onAttach reads the saved code and
 * passes it to setLocale, which sets the locale on a copy of the configuration and returns a new
 * derived context.
 */
package com.tordatra.offlinee;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/** Applies the app's language, which the screens save under "LANG" in the default SharedPreferences. */
public class LocaleHelper {
    /** The context in the saved language, "en" when none is saved. */
    public static Context onAttach(Context base) {
        return setLocale(base, PreferenceManager.getDefaultSharedPreferences(base).getString("LANG", "en"));
    }

    /** A context whose resources use the language; the language dialogs have saved it already. */
    public static Context setLocale(Context context, String language) {
        // A copy, so the configuration of the given context is left unchanged.
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(new Locale(language));
        // The base context is not modified; callers must use the returned one.
        return context.createConfigurationContext(config);
    }
}
