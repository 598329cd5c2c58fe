/*
 * Drives the verification main screen by turning account, preference and fingerprint state into
 * commands on VerificationMainView. The constructor fills the three injected collaborators through
 * the app's DI component, so every method assumes construction has finished. Each method reads or
 * changes that injected state and then issues view commands; the presenter keeps no state of its
 * own.
 */
package prinera.hiq.ru.app.screens.verification.main;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfileFragment;
import prinera.hiq.ru.app.screens.menu.main.MainMenuFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.errors.PreferenceStore;
import util.verification2.VerificationMainView;

// Presenter
@InjectViewState
public class VerificationMainPresenter extends MvpPresenter<VerificationMainView> {
    @Inject
    public AccountStoreApi accountRepository;
    @Inject
    public PreferenceStore preferences;
    @Inject
    public FingerprintAuth sessionManager;

    public VerificationMainPresenter() {
        App.getDiComponent().injectVerificationMain(this);
    }

    public void applySwedishLogo() {
        // Only a stored locale equal to "sv", ignoring case (so "SV" matches too), switches the
        // logo; a null value or any other locale leaves the view unchanged.
        String lang = preferences.getString("key_locale");
        if (lang != null && lang.equalsIgnoreCase("sv")) {
            getViewState().showSwedishLogo();
        }
    }


    /**
     * A user with fingerprint enabled is first asked to turn it off; otherwise the registration
     * start page opens directly.
     */
    public void navigateByAccountState() {
        if (accountRepository.isFingerprintEnabled()) {
            getViewState().showDisableFingerprintDialog();
        } else {
            getViewState().goToStartingPageRegistration();
        }

    }

    public void logout() {
        // Fingerprint use is turned off before navigating, so the start page opens without it.
        sessionManager.disableFingerprint();
        getViewState().goToStartingPageRegistration();
    }

    public void openChangeProfile() {
        getViewState().showFragment(new ChangeActiveProfileFragment());
    }

    public void openSecondaryScreen() {
        getViewState().showFragment(new MainMenuFragment());
    }

    /**
     * Hides the button, then picks the body text: REGISTRATION_ERROR, or ERROR with at least one
     * account, shows the error text; NORMAL shows the normal text; ERROR with zero accounts
     * changes no text. With two or more accounts the user card also gets the selected account's
     * name and a description. Any exception is caught and printed, so a failure part way leaves
     * the view partly updated.
     */
    public void handleVerificationResult(VerificationActivity.VerificationState verificationState) {
        try {
            new StringBuilder().append("size: ").append(accountRepository.getAccounts().size()).append(" ");
            getViewState().hideButton();
            if (verificationState == VerificationActivity.VerificationState.REGISTRATION_ERROR) {
                getViewState().changeBodyTextOnTheError();

            } else if (verificationState == VerificationActivity.VerificationState.ERROR && accountRepository.getAccounts().size() == 1) {
                // If only one account
                getViewState().changeBodyTextOnTheError();

            } else if (verificationState == VerificationActivity.VerificationState.ERROR && accountRepository.getAccounts().size() >= 2) {
                // If more than one account
                getViewState().changeBodyTextOnTheError();
            } else if (verificationState == VerificationActivity.VerificationState.NORMAL) {
                getViewState().changeBodyTextOnTheNormal();
            }
            if (accountRepository.getAccounts().size() >= 2) {
                getViewState().setUserCardName(accountRepository.getSelectedAccount().getAccountName());
                getViewState().setUserCardDescription();

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
