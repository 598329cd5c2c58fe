/*
 * Presenter for the SMS error screen. Its PreferenceStore is injected in the constructor, and it
 * asks its view to show the Swedish title when the stored locale is Swedish.
 */
package prinera.hiq.ru.app.screens.general.errors;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.errors.PreferenceStore;
import util.views.SmsErrorView;

@InjectViewState
public class SmsErrorPresenter extends MvpPresenter<SmsErrorView> {
  @Inject public PreferenceStore preferenceStore;

  public SmsErrorPresenter() {
    App.getDiComponent().injectSmsError(this);
  }

  public void applySwedishLogo() {
    String currentLocale = preferenceStore.getString("key_locale");
    // A missing key_locale (null) leaves the default title, and the match ignores case, so "SV"
    // also selects Swedish.
    if (currentLocale != null && currentLocale.equalsIgnoreCase("sv")) {
      getViewState().showSwedishTitle();
    }
  }
}
