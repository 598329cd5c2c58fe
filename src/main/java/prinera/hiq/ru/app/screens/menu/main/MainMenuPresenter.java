package prinera.hiq.ru.app.screens.menu.main;

import android.os.Bundle;
import android.util.Pair;

import androidx.fragment.app.Fragment;

import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.passwordmanager.PasswordManagerException;
import com.welrotec.idp.mobile.securestorage.IdpSecureStorageException;

import org.json.JSONException;
import org.json.JSONObject;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfileFragment;
import prinera.hiq.ru.app.screens.menu.delete.profile.MenuChangeProfileFragment;
import prinera.hiq.ru.app.screens.menu.instruction.MenuInstructionFragment;
import prinera.hiq.ru.app.screens.menu.language.WelcomePageSelectLanguageFragment;
import prinera.hiq.ru.app.screens.menu.licences.MenuLicencesFragment;
import prinera.hiq.ru.app.screens.menu.service.MenuCustomerServiceFragment;
import prinera.hiq.ru.app.screens.menu.terms.MenuTermsFragment;

import util.auth7.AccountStoreApi;
import util.auth7.FingerprintAuth;
import util.device2.VerificationInteractorContract;
import util.errors.AccessibilityHelper;
import util.errors.PreferenceStore;
import util.mvp.LinkStore;
import util.oob.IdpClient;
import util.terms.TermsUrlResolver;

/**
 * The main menu: the profile rows show only when a profile is stored (the change-profile row from
 * two profiles on), and each row opens its page. Opening it loads the bank's service links, among
 * them the documents the terms rows open and the address the profile removal calls.
 */
@InjectViewState
public class MainMenuPresenter extends MvpPresenter<MainMenuView> {

    @Inject
    public PreferenceStore preferenceStore;
    @Inject
    public IdpClient securityInfo;
    @Inject
    public AccountStoreApi profileStore;
    @Inject
    public FingerprintAuth fingerprintUseCase;
    @Inject
    public AccessibilityHelper accessibilityHelper;
    @Inject
    public LinkStore schedulerProvider;
    @Inject
    public VerificationInteractorContract linkLoader;

    public TermsUrlResolver termsUrlResolver = new TermsUrlResolver();

    public MainMenuPresenter() {
        App.getDiComponent().injectMainMenu(this);
    }

    @Override
    public void onFirstViewAttach() {
        linkLoader.loadLinks();
    }

    public void loadMenu() {
        int profiles = 0;
        try {
            profiles = profileStore.getAccounts().size();
        } catch (PasswordManagerException | DeviceFingerprintException | IdpSecureStorageException e) {
            e.printStackTrace();
        }
        getViewState().showProfileItems(profiles > 0);
        getViewState().showChangeProfile(profiles > 1);
    }

    public void onAccountClicked() {
        getViewState().openPage(new MenuChangeProfileFragment());
    }

    public void onChangeProfileClicked() {
        getViewState().openPage(new ChangeActiveProfileFragment());
    }

    public void onLanguageClicked() {
        getViewState().openPage(WelcomePageSelectLanguageFragment.newInstance(true));
    }

    public void onInstructionsClicked() {
        // The instructions page reads this flag; the menu shows the general instructions.
        Bundle args = new Bundle();
        args.putBoolean("IS_REGISTRATION_KEY", false);
        Fragment instructions = new MenuInstructionFragment();
        instructions.setArguments(args);
        getViewState().openPage(instructions);
    }

    /**
     * pageType is the terms page's kind (0 terms of use, 1 privacy policy); pageNameIndex picks the
     * document name in TermsUrlResolver for the stored locale.
     */
    public void onTermsClicked(int pageType, int pageNameIndex) {
        String url = null;
        try {
            // The documents are among the service links, each named by its file (termsOfUse.fi.pdf).
            termsUrlResolver.setCacheJson(new JSONObject(schedulerProvider.getItem().params));
            Pair<String, String> page = termsUrlResolver.resolveTermsUrl(preferenceStore, pageNameIndex, false);
            url = page.second;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getViewState().openPage(new MenuTermsFragment(url, pageType));
    }

    public void onLicencesClicked() {
        getViewState().openPage(new MenuLicencesFragment());
    }

    public void onCustomerServiceClicked() {
        getViewState().openPage(new MenuCustomerServiceFragment());
    }

    public void onBackClicked() {
        getViewState().goBack();
    }
}
