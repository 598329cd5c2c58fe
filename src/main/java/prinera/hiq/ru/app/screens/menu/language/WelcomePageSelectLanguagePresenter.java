/*
 * Keeps the chosen language in the injected PreferenceStore and tells the view which of the two
 * rows to mark. initLanguage reads the stored display name and sends it through selectLanguage,
 * the same path a tap takes. As a result, both restoring and choosing rewrite the name under
 * "key_p_lang" and the code under "key_locale".
 */
package prinera.hiq.ru.app.screens.menu.language;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.errors.PreferenceStore;
import util.language.WelcomePageSelectLanguageView;

@InjectViewState
public class WelcomePageSelectLanguagePresenter extends MvpPresenter<WelcomePageSelectLanguageView> {
    @Inject
    public PreferenceStore prefs;
    public WelcomePageSelectLanguagePresenter() {
        // Injection runs in the constructor, so prefs is set before any other method can run.
        App.getDiComponent().injectSelectLanguage(this);
    }

    public final void saveLanguageName(String name){
        prefs.putString(name, "key_p_lang");
    }

    public void saveLocale(String locale) {
        prefs.putString(locale, "key_locale");
    }

    public void initLanguage(String fiStr, String swStr) {
        String currentLanguage = prefs.getString("key_p_lang");
        selectLanguage(currentLanguage, fiStr, swStr);
    }

    // Anything other than Swedish falls back to Finnish.
    public void selectLanguage(String lang, String fiStr, String swStr) {
        // Matching is by display name. For example, with swStr "Svenska", lang "Svenska" marks
        // Swedish and stores "sv"; "Suomi" or any other string marks Finnish and stores "fi".
        boolean isSwedish = lang.equals(swStr);
        // Exactly one of the two setters receives true, so exactly one check mark is shown.
        getViewState().setFinnishSelected(!isSwedish);
        getViewState().setSwedishSelected(isSwedish);
        if (!isSwedish) {
            saveLanguageName(fiStr);
            saveLocale("fi");
        }
        else {
            saveLanguageName(swStr);
            saveLocale("sv");
        }
    }
}
