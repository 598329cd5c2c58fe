/*
 * Decides what the login verification screen shows and where its verify button leads. The fragment
 * calls showTargetText, showHeaderForType and showSwedishLogo while building its view, and calls
 * proceedToPinCode when verify is tapped. Each result goes back as a command on getViewState()
 * instead of a direct call on the view. The "key_locale" preference from the injected
 * PreferenceStore drives both the target text and the title image.
 */
package prinera.hiq.ru.app.screens.verification.login;

import fi.poppankki.avain.R;

import java.io.Serializable;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.MyTargetEntity;
import prinera.hiq.ru.app.entities.ThalesSdkMessageType;

import util.verification.LoginVerificationView;
import util.errors.PreferenceStore;

@InjectViewState
public class LoginVerificationPresenter extends MvpPresenter<LoginVerificationView> {
    @Inject
    public PreferenceStore preferences;

    public LoginVerificationPresenter() {
        // Fields are injected here, so preferences is set before any other method can run.
        App.getDiComponent().injectLoginVerification(this);
    }

    public void showTargetText(Serializable targetObject) {
        try {
            MyTargetEntity myTargetEntity = (MyTargetEntity) targetObject;
            // Picks the target's text for the locale stored under "key_locale".
            String targetText = myTargetEntity.getCurrentText(preferences.getString("key_locale"));
            // Drop bracketed tags followed by whitespace from the displayed text
            String displayName = targetText.replaceAll("\\[.*?\\]+\\s", "");
            // Example: "[X] Account" loses "[X] " and shows "Account". Any exception, including a
            // failed cast or a null target, is only printed and leaves the name unchanged.
            getViewState().putNameText(displayName);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void proceedToPinCode() {
        getViewState().openPinCodeScreen();
    }

    public void showSwedishLogo() {
        if (isSwedishLocale())
            getViewState().changeTitle();
    }

    public boolean isSwedishLocale() {
        String locale = preferences.getString("key_locale");
        // The comparison ignores case, so "SV" also counts; a missing preference gives false.
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    public void showHeaderForType(ThalesSdkMessageType type) {
        // ID and LOGIN share the login texts; any other value, such as UNKNOWN, sends no commands
        // at all.
        switch (type) {
            case ID:
            case LOGIN:
                getViewState().setHeader(R.string.C_1_d_confirm_login);
                getViewState().setButtonText(R.string.C_1_d_button_text);
                getViewState().setAccessibilityTitle(R.string.X_confirm_login_for_accessibility);
                break;
            case GENERAL:
                getViewState().setHeader(R.string.C_1_e_confirm_event);
                getViewState().setButtonText(R.string.C_1_e_button_text);
                getViewState().setAccessibilityTitle(R.string.X_confirm_event_for_accessibility);
                break;
        }
    }
}
