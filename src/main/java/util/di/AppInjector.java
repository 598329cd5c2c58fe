/*
 * Lists what the application's component hands out. Most methods take one presenter, activity,
 * fragment, dialog or service and fill its dependencies from the graph. A few return shared
 * objects directly: the Context, the AccessibilityHelper and SecurityInfo. Each inject method
 * names one concrete class, so a type without its own method here has no entry point.
 */
package util.di;

import android.content.Context;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.screens.general.dialogs.DeleteProfileDialog;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenPresenter;
import prinera.hiq.ru.app.screens.general.errors.SmsErrorPresenter;
import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDonePresenter;
import prinera.hiq.ru.app.screens.general.fingerprint.terms.FingerprintTermsPresenter;
import prinera.hiq.ru.app.screens.general.fingerprint.verification.FingerprintVerificationPresenter;
import prinera.hiq.ru.app.screens.general.instruction.InstructionsNewVersionPresenter;
import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;
import prinera.hiq.ru.app.screens.general.pin.FingerprintActivationPresenter;
import prinera.hiq.ru.app.screens.general.pin.KeyPadChangePresenter;
import prinera.hiq.ru.app.screens.general.pin.KeyPadPresenter;
import prinera.hiq.ru.app.screens.general.pin.PinChangeOkPresenter;
import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;
import prinera.hiq.ru.app.screens.general.splash.SplashPresenter;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePresenter;
import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfilePresenter;
import prinera.hiq.ru.app.screens.menu.delete.profile.MenuDeleteProfilePresenter;
import prinera.hiq.ru.app.screens.menu.language.WelcomePageSelectLanguagePresenter;
import prinera.hiq.ru.app.screens.menu.main.MainMenuPresenter;
import prinera.hiq.ru.app.screens.menu.service.MenuCustomerServicePresenter;
import prinera.hiq.ru.app.screens.menu.terms.MenuTermsPresenter;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationPresenter;
import prinera.hiq.ru.app.screens.registration.done.DonePagePresenter;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSPresenter;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.RegisterDevicePresenter;
import prinera.hiq.ru.app.screens.registration.ftn.ready.FTNReadyPresenter;
import prinera.hiq.ru.app.screens.registration.ftn.username.EnterNetbankIdPresenter;
import prinera.hiq.ru.app.screens.registration.profile.naming.NamingAccountPresenter;
import prinera.hiq.ru.app.screens.registration.profile.naming.RegistrationReadyPresenter;
import prinera.hiq.ru.app.screens.registration.selection.NewAPLandingPagePresenter;
import prinera.hiq.ru.app.screens.registration.send.sms.GenerateOTPPresenter;
import prinera.hiq.ru.app.screens.registration.tan.enter.sms.EnterSMSPresenter;
import prinera.hiq.ru.app.screens.registration.tan.login.RegistrationFragment;
import prinera.hiq.ru.app.screens.registration.tan.tan.OtpPagePresenter;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePagePresenter;
import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;
import prinera.hiq.ru.app.screens.verification.done.VerificationDonePresenter;
import prinera.hiq.ru.app.screens.verification.login.LoginVerificationPresenter;
import prinera.hiq.ru.app.screens.verification.main.VerificationMainPresenter;
import prinera.hiq.ru.app.screens.verification.payments.PaymentsPresenter;
import prinera.hiq.ru.app.services.GetAccessTokenService;
import prinera.hiq.ru.app.services.GetRootApisService;
import util.errors.AccessibilityHelper;
import util.device.SecurityInfo;
import util.auth7.SecurityCheckerImpl;

/**
 * What the application's component hands out: the inject methods that fill each presenter, activity,
 * dialog and service, and the few shared objects read directly.
 */
public interface AppInjector {
    /**
     * The registration flow's screens each get their own inject method, named after the presenter
     * it takes.
     */
    void injectDonePage(DonePagePresenter presenter);

    void injectSmsError(SmsErrorPresenter presenter);

    void injectFtnReady(FTNReadyPresenter presenter);

    void injectNetbankId(EnterNetbankIdPresenter presenter);

    void injectRegisterDevice(RegisterDevicePresenter presenter);

    void injectInstructionsNewVersion(InstructionsNewVersionPresenter presenter);

    void injectWelcomePage(WelcomePagePresenter presenter);

    void injectNewApLanding(NewAPLandingPagePresenter presenter);

    void injectGenerateOtp(GenerateOTPPresenter presenter);

    /**
     * Takes the activity itself rather than a presenter, as the FTNSetPinActivity and
     * SetPinActivity entries below do.
     */
    void injectFtnSetPin(FTNSetPinActivity activity);

    void injectFtnEnterSms(FTNEnterSMSPresenter presenter);

    /**
     * Verification screens' presenters are filled here and by the other injectVerification-style
     * methods.
     */
    void injectVerificationMain(VerificationMainPresenter presenter);

    void injectVerificationDone(VerificationDonePresenter presenter);

    /**
     * GetRootApisService and GetAccessTokenService are services, so their fields are filled
     * through this interface rather than through a presenter.
     */
    void injectRootApisService(GetRootApisService service);

    /**
     * The method name and the SecurityCheckerImpl parameter type differ; what gets filled is
     * decided by the parameter type.
     */
    void injectTokenHolder(SecurityCheckerImpl checker);

    void injectSelectLanguage(WelcomePageSelectLanguagePresenter presenter);

    /**
     * KeyPadPresenter and KeyPadChangePresenter each get their own method, so one cannot be filled
     * through the other's.
     */
    void injectKeyPad(KeyPadPresenter presenter);

    void injectOtpPage(OtpPagePresenter presenter);

    void injectMainMenu(MainMenuPresenter presenter);

    void injectErrorScreen(ErrorScreenPresenter presenter);

    void injectPinChangeOk(PinChangeOkPresenter presenter);

    /**
     * Returns the AccessibilityHelper type that AccessibilityModule.provideAccessibilityHelper
     * builds, for code that reads it directly instead of having it injected.
     */
    AccessibilityHelper accessibilityHelper();

    /**
     * Fingerprint screens, namely verification, activation, terms and activation done, each have a
     * separate inject method.
     */
    void injectFingerprintVerification(FingerprintVerificationPresenter presenter);

    void injectNamingAccount(NamingAccountPresenter presenter);

    void injectChangeActiveProfile(ChangeActiveProfilePresenter presenter);

    void injectAccessTokenService(GetAccessTokenService service);

    void injectEnterSms(EnterSMSPresenter presenter);

    void injectRegistration(RegistrationPresenter presenter);

    /**
     * Exposes the Context that AccessibilityModule takes to look up the accessibility service and
     * the package name.
     */
    Context getContext();

    void injectFingerprintActivation(FingerprintActivationPresenter presenter);

    void injectVerification(VerificationPresenter presenter);

    void injectCustomerService(MenuCustomerServicePresenter presenter);

    /**
     * Takes a fragment, so the caller passes the RegistrationFragment instance whose fields are to
     * be filled.
     */
    void injectRegistrationFragment(RegistrationFragment fragment);

    void injectSplash(SplashPresenter presenter);

    void injectSetPin(SetPinActivity activity);

    void injectPayments(PaymentsPresenter presenter);

    void injectKeyPadChange(KeyPadChangePresenter presenter);

    /**
     * Exposes the SecurityInfo that AccountModule's providers take, for code that needs root and
     * lock-screen state without an inject method.
     */
    SecurityInfo securityInfo();

    void injectLoginVerification(LoginVerificationPresenter presenter);

    void injectRegistrationReady(RegistrationReadyPresenter presenter);

    /**
     * The only dialog filled through this interface.
     */
    void injectDeleteProfile(DeleteProfileDialog dialog);

    /**
     * Takes AccessibilityPresenter, a base-class presenter; a subclass passed here is typed as
     * that base class.
     */
    void injectAccessibility(AccessibilityPresenter presenter);

    void injectFingerprintActivationDone(FingerprintActivationDonePresenter presenter);

    void injectMenuTerms(MenuTermsPresenter presenter);

    /**
     * Menu screens, namely main, change profile, customer service, terms and delete profile, each
     * have their own inject method.
     */
    void injectMenuDeleteProfile(MenuDeleteProfilePresenter presenter);

    void injectRegistrationActivity(RegistrationActivity activity);

    void injectFingerprintTerms(FingerprintTermsPresenter presenter);

    /**
     * Fills the presenter of the unlock page, the page that VerificationView.showUnlockPage
     * displays.
     */
    void injectUnlockDevice(UnlockDevicePresenter presenter);
}
