/*
 * Stores a chosen language code in the default shared preferences and applies it to a Context.
 * Both wrap methods first read the saved code and save it again. They then set it as the JVM
 * default locale and return a new context built with it. The language passed in is used only when
 * nothing is saved yet.
 */
package util.errors;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import java.util.Locale;

public class LocaleManager {
    public static String getSavedLocale(final Context context, final String locale) {
        final String langKey = "key_locale";
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(langKey, locale);
    }

    public static Context wrapWithDefaultLocale(final Context context) {
        // The device language is only the fallback; a saved code wins.
        return persistAndApplyLocale(context, getSavedLocale(context, Locale.getDefault().getLanguage()));
    }

    /**
     * lang matters only on first use: once any code is saved, that code is applied and lang is
     * ignored.
     */
    public static Context wrapWithLocale(final Context context, final String lang) {
        final String locale = getSavedLocale(context, lang);
        return persistAndApplyLocale(context, locale);
    }


    /**
     * apply() writes to disk asynchronously, but later reads through the same preferences see the
     * new value at once.
     */
    public static void saveLocale(final Context context, final String lang) {
        final String langKey = "key_locale";
        final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putString(langKey, lang);
        editor.apply();
    }

    public static Context persistAndApplyLocale(final Context context, final String lang) {
        saveLocale(context, lang);

        return applyLocale(context, lang);

    }

    /**
     * Changes Locale.getDefault() for the whole process, not only for the returned context.
     */
    @TargetApi(24)
    public static Context applyLocale(final Context context, final String lang) {
        final Locale locale = new Locale(lang);
        Locale.setDefault(locale);

        final Resources res = context.getResources();
        final Configuration configuration = res.getConfiguration();
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);

    }
}
