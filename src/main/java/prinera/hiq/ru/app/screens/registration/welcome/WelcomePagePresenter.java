/*
 * Holds the welcome page's logic. It reads and seeds language preferences in the injected
 * PreferenceStore, and asks its view through getViewState() to change the title or show the next
 * screen.
 */
package prinera.hiq.ru.app.screens.registration.welcome;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.menu.language.WelcomePageSelectLanguageFragment;
import prinera.hiq.ru.app.screens.registration.selection.NewAPLandingPageFragment;

import util.errors.PreferenceStore;
import util.landing.WelcomeView;

@InjectViewState
public class WelcomePagePresenter extends MvpPresenter<WelcomeView> {

  @Inject
  public PreferenceStore preferences;

  public WelcomePagePresenter() {

    // Injection happens in the constructor, so preferences is set before any other method can run.
    App.getDiComponent().injectWelcomePage(this);
  }

  public void updateTitle() {

    if (isSwedishLocale()) {
      getViewState().changeTitle();
    }
  }

  public boolean isSwedishLocale() {

    String locale = preferences.getString("key_locale");
    // The comparison ignores case, so "SV" also counts; a missing value gives false.
    return (locale != null) && locale.equalsIgnoreCase("sv");
  }

  public void openLanguageScreen() {

    getViewState().showBottomPopupFragment(WelcomePageSelectLanguageFragment.newInstance(false));
  }

  public void openLandingPage() {

    getViewState().nextFragmentWithAnimation(new NewAPLandingPageFragment());
  }

  public void initDefaultLanguage() {

    try {
      // Only an empty value triggers the defaults; if getString returns null, length() throws
      // inside the try and nothing is written.
      if (preferences.getString("key_p_lang").length() == 0) {
        // The value comes first and the key second in putString.
        preferences.putString("Suomi", "key_p_lang");
        preferences.putString("fi", "key_locale");
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
