/*
 * Builds the app's object graph and fills in the dependencies of presenters, activities, a
 * fragment, a dialog and services when asked. Builder.build supplies default modules. The
 * constructor keeps the modules that the per-call methods need later, then calls initialize.
 * initialize wires a chain of providers, most wrapped in DoubleCheck.provider, so each hands out
 * one shared instance for the component's lifetime. Every AppInjector inject override forwards to
 * a matching injectInto method, which takes shared objects from those providers and builds
 * interactors and repositories anew through methods such as registrationInteractor(). Nothing can
 * be injected before initialize has run, and the constructor makes sure it has.
 */
package util.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.accessibility.AccessibilityManager;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;
import javax.net.ssl.SSLSocketFactory;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Converter;
import retrofit2.Retrofit;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.network.SamlinkApi;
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

import util.accessibility.AccessibilityPresenterInjector;
import util.changeprofile.ChangeActiveProfilePresenterInjector;
import util.errors.AccessibilityHelper;
import util.errors.PreferenceStore;
import util.errors.StateHolderProvider;
import util.customerservice.MenuCustomerServicePresenterInjector;
import util.fingerprint2.MenuDeleteProfilePresenterInjector;
import util.device.DeviceInfo;
import util.device.SecurityInfo;
import util.profileinject.DeleteProfileDialogInjector;
import util.done.DonePagePresenterInjector;
import util.wb.EnterSmsBindings;
import util.errors.ErrorScreenPresenterInjector;
import util.errors.SmsErrorPresenterInjector;
import util.fingerprintdone.FingerprintDonePresenterBinder;
import util.wa.FingerprintTermsBindings;
import util.fingerprintverification.FingerprintVerificationPresenterInjector;
import util.unlock.FtnEnterSmsInjector;
import util.unlock.RegisterDeviceInjector;
import util.ftnready.FTNReadyPresenterInjector;
import util.navigation.InstructionsPresenterBinder;
import util.landing.NewAPLandingPagePresenterInjector;
import util.language.WelcomePageSelectLanguagePresenterInjector;
import util.login.RegistrationFragmentInjector;
import util.verification.NavigatorBinder;
import util.mainmenu.MainMenuPresenterInjector;
import util.registration2.NamingAccountPresenterInjector;
import util.registration2.ProfileRepository;
import util.registration2.RegistrationReadyPresenterInjector;
import util.network.RequestInterceptor;
import util.otp.OtpPagePresenterInjector;
import util.auth8.ActivityModel;
import util.payments.PaymentsPresenterInjector;
import util.pin.FTNSetPinActivityFields;
import util.pin.FingerprintActivationPresenterFields;
import util.pin.KeyPadChangePresenterFields;
import util.pin.KeyPadPresenterFields;
import util.pin.PinChangeOkPresenterFields;
import util.pin.SetPinActivityFields;
import util.registration.RegistrationInteractor;
import util.registration.ActivityBinder;
import util.registration.PresenterBinder2;
import util.registration.RegistrationGateway;
import util.mvp.LinkStore;
import util.otp.GenerateOtpPresenterBinder;
import util.auth7.SamlinkDataSource;
import util.auth7.AccountStore;
import util.auth7.FingerprintAuth;
import util.auth7.GetAccessTokenServiceInjector;
import util.auth7.GetRootApisServiceInjector;
import util.auth7.OtpSource;
import util.auth7.AccountStoreApi;
import util.auth7.AuthRepository;
import util.auth7.SecurityCheckerImpl;
import util.services.SecurityCheckerImplInjector;
import util.auth7.SecurityChecker;
import util.auth7.DeviceService;
import util.splash.SplashPresenterBinder;
import util.terms.TermsPresenterBinder;
import util.unlock.UnlockDevicePresenterInjector;
import util.unlock.UnlockInteractor;
import util.username.EnterNetbankIdPresenterInjector;
import util.device2.VerificationInteractorContract;
import util.device2.VerificationPresenterBinder;
import util.verificationdone.VerificationDonePresenterInjector;
import util.verification2.VerificationMainPresenterBinder;

/**
 * Implements AppInjector by pairing each inject override with an injectInto method that sets
 * dependencies through static helper classes. The public Provider fields are the state that every
 * injection reads, so two screens injected by the same component share whatever those providers
 * cache.
 */
public final class AppComponent implements AppInjector {
    /**
     * These fields are assigned in initialize and hold null until then. All of them except
     * deviceInfoProvider and accessibilityManagerProvider hold a DoubleCheck wrapper. For those,
     * the first get() creates the object and every later get() returns that same object.
     */
    public Provider<VerificationInteractorContract> profileManagerProvider;
    public Provider<SecurityChecker> startupCheckerProvider;
    public Provider<Context> contextProvider;
    public Provider<DeviceInfo> deviceInfoProvider;
    public Provider<SecurityInfo> securityInfoProvider;
    public Provider<AccessibilityManager> accessibilityManagerProvider;
    public Provider<AccessibilityHelper> accessibilityHelperProvider;
    public Provider<Gson> gsonProvider;
    public Provider<Converter.Factory> converterFactoryProvider;
    public Provider<Retrofit.Builder> retrofitBuilderProvider;
    public Provider<RequestInterceptor> requestInterceptorProvider;
    public Provider<HttpLoggingInterceptor> httpInterceptorProvider;
    public Provider<SSLSocketFactory> sslSocketFactoryProvider;
    public Provider<OkHttpClient> okHttpClientProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<SamlinkApi> samlinkApiProvider;
    public Provider<SharedPreferences> sharedPreferencesProvider;
    public Provider<PreferenceStore> preferenceStoreProvider;
    public Provider<AccountStoreApi> profileStoreProvider;
    public Provider<FingerprintAuth> fingerprintUseCaseProvider;
    public Provider<LinkStore> schedulerProviderProvider;
    public Provider<OtpSource> pinUseCaseProvider;
    public Provider<DeviceService> tokenRepositoryProvider;
    public final AppComponent appComponent = this;
    /**
     * Of the modules, only these are kept as fields. repositoryModule, transferModule and
     * interactorModule are passed again to their factories by per-call methods such as
     * customerRepository(), unlockInteractor() and registrationInteractor(). Modules used only
     * while initialize builds providers are not stored.
     */
    public final ServiceModule serviceModule;
    public final RepositoryModule repositoryModule;
    public final TransferModule transferModule;
    public final InteractorModule interactorModule;

    /**
     * Stores the module fields before calling initialize. By the time the constructor returns,
     * every provider field is assigned, so no inject method can see a null provider through this
     * path.
     */
    public AppComponent(AppModule appModule, ServiceModule serviceModule, NetworkModule networkModule, RepositoryModule repositoryModule, TransferModule transferModule, InteractorModule interactorModule, PreferencesModule preferencesModule, AccountModule accountModule, StoreModule storeModule, UseCaseModule useCaseModule, AccessibilityModule accessibilityModule) {
        this.serviceModule = serviceModule;
        this.repositoryModule = repositoryModule;
        this.transferModule = transferModule;
        this.interactorModule = interactorModule;
        initialize(appModule, serviceModule, networkModule, repositoryModule, transferModule, interactorModule, preferencesModule, accountModule, storeModule, useCaseModule, accessibilityModule);
    }

    /**
     * build() needs appModule to be set. Any other missing module is created with its no-argument
     * constructor.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Like every AppInjector inject override in this class, this forwards to its injectInto
     * counterpart and discards the result. That result is the same object that was passed in.
     */
    @Override
    public void injectDonePage(DonePagePresenter presenter) {
        injectIntoDonePagePresenter(presenter);
    }

    /**
     * Sets four dependencies: a fresh result of profileNamingInteractor() plus the shared pin use
     * case, profile manager and profile store. The profile store set here is the same object that
     * profileNamingInteractor() received, because both calls read the cached profileStoreProvider.
     */
    public final NamingAccountPresenter injectIntoNamingAccountPresenter(NamingAccountPresenter presenter) {
        NamingAccountPresenterInjector.setProfileRepository(presenter, profileNamingInteractor());
        NamingAccountPresenterInjector.setSettings(presenter, pinUseCaseProvider.get());
        NamingAccountPresenterInjector.setCallbacks(presenter, profileManagerProvider.get());
        NamingAccountPresenterInjector.setProfileStore(presenter, profileStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectSmsError(SmsErrorPresenter presenter) {
        injectIntoSmsErrorPresenter(presenter);
    }

    /**
     * Both values come from cached providers, so this presenter shares its preference store and
     * profile manager with every other screen that this component injects.
     */
    public final NewAPLandingPagePresenter injectIntoNewAPLandingPagePresenter(NewAPLandingPagePresenter presenter) {
        NewAPLandingPagePresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        NewAPLandingPagePresenterInjector.injectProfileManager(presenter, profileManagerProvider.get());
        return presenter;
    }

    @Override
    public void injectFtnReady(FTNReadyPresenter presenter) {
        injectIntoFTNReadyPresenter(presenter);
    }

    /**
     * registrationInteractor() runs the interactor module's factory again for this presenter
     * instead of reading a cached provider. That call first builds an AuthRepository through
     * registrationRepository().
     */
    public final OtpPagePresenter injectIntoOtpPagePresenter(OtpPagePresenter presenter) {
        OtpPagePresenterInjector.injectRegistrationInteractor(presenter, registrationInteractor());
        return presenter;
    }

    @Override
    public void injectNetbankId(EnterNetbankIdPresenter presenter) {
        injectIntoEnterNetbankIdPresenter(presenter);
    }

    /**
     * Only needs the shared preference store, the same object the other preference-based screens
     * receive.
     */
    public final PaymentsPresenter injectIntoPaymentsPresenter(PaymentsPresenter presenter) {
        PaymentsPresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectRegisterDevice(RegisterDevicePresenter presenter) {
        injectIntoRegisterDevicePresenter(presenter);
    }

    /**
     * The preference store is set through a static setter on PinChangeOkPresenterFields rather
     * than an injector class, but it is the same shared instance.
     */
    public final PinChangeOkPresenter injectIntoPinChangeOkPresenter(PinChangeOkPresenter presenter) {
        PinChangeOkPresenterFields.setPreferences(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectInstructionsNewVersion(InstructionsNewVersionPresenter presenter) {
        injectIntoInstructionsNewVersionPresenter(presenter);
    }

    /**
     * The ActivityModel from registrationInteractor() goes into a slot named injectSecretStorage.
     * The same kind of object fills differently named slots on other screens, such as bind on
     * RegistrationActivity and bindSmsSender on GenerateOTPPresenter.
     */
    public final RegisterDevicePresenter injectIntoRegisterDevicePresenter(RegisterDevicePresenter presenter) {
        RegisterDeviceInjector.injectSecretStorage(presenter, registrationInteractor());
        return presenter;
    }

    @Override
    public void injectWelcomePage(WelcomePagePresenter presenter) {
        injectIntoWelcomePagePresenter(presenter);
    }

    /**
     * The activity gets its own result of registrationInteractor(), built from the shared token
     * repository, scheduler, profile store and preference store.
     */
    public final RegistrationActivity injectIntoRegistrationActivity(RegistrationActivity activity) {
        ActivityBinder.bind(activity, registrationInteractor());
        return activity;
    }

    @Override
    public void injectNewApLanding(NewAPLandingPagePresenter presenter) {
        injectIntoNewAPLandingPagePresenter(presenter);
    }

    /**
     * The accessibility helper is cached. It was built once in initialize from the context
     * provider and an uncached accessibility manager provider.
     */
    public final RegistrationFragment injectIntoRegistrationFragment(RegistrationFragment fragment) {
        RegistrationFragmentInjector.injectAccessibilityHelper(fragment, accessibilityHelperProvider.get());
        return fragment;
    }

    @Override
    public void injectGenerateOtp(GenerateOTPPresenter presenter) {
        injectIntoGenerateOTPPresenter(presenter);
    }

    /**
     * bindInteractor receives a RegistrationGateway from registrationUseCase(), not the
     * ActivityModel from registrationInteractor(). bindRouter receives the shared preference
     * store.
     */
    public final RegistrationPresenter injectIntoRegistrationPresenter(RegistrationPresenter presenter) {
        PresenterBinder2.bindInteractor(presenter, registrationUseCase());
        PresenterBinder2.bindRouter(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectFtnSetPin(FTNSetPinActivity activity) {
        injectIntoFTNSetPinActivity(activity);
    }

    /**
     * registrationInteractor() is called twice, once for setStorage and once for
     * setAccountCleaner, so each setter gets the result of a separate factory call. Whatever the
     * two results have in common comes from the cached providers they are built from. The
     * device-id slot gets the shared profile manager.
     */
    public final RegistrationReadyPresenter injectIntoRegistrationReadyPresenter(RegistrationReadyPresenter presenter) {
        RegistrationReadyPresenterInjector.setStorage(presenter, registrationInteractor());
        RegistrationReadyPresenterInjector.setDeviceIdProvider(presenter, profileManagerProvider.get());
        RegistrationReadyPresenterInjector.setAccountCleaner(presenter, registrationInteractor());
        return presenter;
    }

    @Override
    public void injectFtnEnterSms(FTNEnterSMSPresenter presenter) {
        injectIntoFTNEnterSMSPresenter(presenter);
    }

    /**
     * setPinDataStore receives a per-call ActivityModel, while the accessibility helper is the one
     * shared instance.
     */
    public final SetPinActivity injectIntoSetPinActivity(SetPinActivity activity) {
        SetPinActivityFields.setPinDataStore(activity, registrationInteractor());
        SetPinActivityFields.setAccessibilityHelper(activity, accessibilityHelperProvider.get());
        return activity;
    }

    @Override
    public void injectVerificationMain(VerificationMainPresenter presenter) {
        injectIntoVerificationMainPresenter(presenter);
    }

    /**
     * Needs only the shared preference store.
     */
    public final SmsErrorPresenter injectIntoSmsErrorPresenter(SmsErrorPresenter presenter) {
        SmsErrorPresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectVerificationDone(VerificationDonePresenter presenter) {
        injectIntoVerificationDonePresenter(presenter);
    }

    /**
     * Sets three shared objects: the profile store, the preference store and the startup checker.
     * The checker's provider is built from appModule alone, so it does not depend on any other
     * provider in initialize.
     */
    public final SplashPresenter injectIntoSplashPresenter(SplashPresenter presenter) {
        SplashPresenterBinder.setCredentialStore(presenter, profileStoreProvider.get());
        SplashPresenterBinder.setDeviceInfoStore(presenter, preferenceStoreProvider.get());
        SplashPresenterBinder.setDeviceChecker(presenter, startupCheckerProvider.get());
        return presenter;
    }

    @Override
    public void injectRootApisService(GetRootApisService service) {
        injectIntoGetRootApisService(service);
    }

    /**
     * Mixes one shared preference store with two per-call objects. Each injection runs two module
     * calls for registrationInteractor() (repository, then interactor) and one for
     * unlockInteractor(). unlockInteractor() is itself built around the shared profile manager.
     */
    public final UnlockDevicePresenter injectIntoUnlockDevicePresenter(UnlockDevicePresenter presenter) {
        UnlockDevicePresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        UnlockDevicePresenterInjector.injectRegistrationInteractor(presenter, registrationInteractor());
        UnlockDevicePresenterInjector.injectUnlockInteractor(presenter, unlockInteractor());
        return presenter;
    }

    /**
     * The override name differs from the type it receives. It routes to
     * injectIntoSecurityCheckerImpl.
     */
    @Override
    public void injectTokenHolder(SecurityCheckerImpl checker) {
        injectIntoSecurityCheckerImpl(checker);
    }

    /**
     * Needs only the shared preference store.
     */
    public final VerificationDonePresenter injectIntoVerificationDonePresenter(VerificationDonePresenter presenter) {
        VerificationDonePresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectSelectLanguage(WelcomePageSelectLanguagePresenter presenter) {
        injectIntoWelcomePageSelectLanguagePresenter(presenter);
    }

    /**
     * bindInteractor receives the profile store, bindDataSource receives the preference store and
     * bindRouter receives the fingerprint use case. All three are cached, so this screen sees the
     * same objects as the main menu and the fingerprint screens.
     */
    public final VerificationMainPresenter injectIntoVerificationMainPresenter(VerificationMainPresenter presenter) {
        VerificationMainPresenterBinder.bindInteractor(presenter, profileStoreProvider.get());
        VerificationMainPresenterBinder.bindDataSource(presenter, preferenceStoreProvider.get());
        VerificationMainPresenterBinder.bindRouter(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    @Override
    public void injectKeyPad(KeyPadPresenter presenter) {
        injectIntoKeyPadPresenter(presenter);
    }

    /**
     * The presenter's only dependency is the shared profile manager, typed here as
     * VerificationInteractorContract.
     */
    public final VerificationPresenter injectIntoVerificationPresenter(VerificationPresenter presenter) {
        VerificationPresenterBinder.setInteractor(presenter, profileManagerProvider.get());
        return presenter;
    }

    @Override
    public void injectOtpPage(OtpPagePresenter presenter) {
        injectIntoOtpPagePresenter(presenter);
    }

    /**
     * The binder's class name is written in full because the imported PresenterBinder2 from
     * util.registration has the same simple name. Without the package prefix, the imported class
     * would be used.
     */
    public final WelcomePagePresenter injectIntoWelcomePagePresenter(WelcomePagePresenter presenter) {
        util.landing.PresenterBinder2.bindModel(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectMainMenu(MainMenuPresenter presenter) {
        injectIntoMainMenuPresenter(presenter);
    }

    /**
     * Needs only the shared preference store.
     */
    public final WelcomePageSelectLanguagePresenter injectIntoWelcomePageSelectLanguagePresenter(WelcomePageSelectLanguagePresenter presenter) {
        WelcomePageSelectLanguagePresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectErrorScreen(ErrorScreenPresenter presenter) {
        injectIntoErrorScreenPresenter(presenter);
    }

    /**
     * Not cached. Each call asks the interactor module for a repository built on the shared API
     * and scheduler. registrationInteractor() calls this method, so every registrationInteractor()
     * call repeats this step as well.
     */
    public final AuthRepository registrationRepository() {
        return InteractorModule_ProvideRegistrationRepositoryFactory.provideRegistrationRepository(interactorModule, samlinkApiProvider.get(), schedulerProviderProvider.get());
    }

    @Override
    public void injectPinChangeOk(PinChangeOkPresenter presenter) {
        injectIntoPinChangeOkPresenter(presenter);
    }

    /**
     * Uses new directly, so each call returns a distinct RegistrationInteractor. Its inputs are a
     * fresh customerRepository(), the shared scheduler and a new AccountStore from
     * deviceDataStore(). For example, one call makes one repository-module call and creates two
     * objects with new.
     */
    public final RegistrationInteractor netbankRegistrationUseCase() {
        return new RegistrationInteractor(customerRepository(), schedulerProviderProvider.get(), deviceDataStore());
    }

    /**
     * Takes the same three inputs as netbankRegistrationUseCase(), but goes through the repository
     * module and returns a RegistrationGateway. Each call repeats customerRepository() and
     * deviceDataStore().
     */
    public final RegistrationGateway registrationUseCase() {
        return RepositoryModule_ProvideRegistrationUseCaseFactory.provideRegistrationUseCase(repositoryModule, customerRepository(), schedulerProviderProvider.get(), deviceDataStore());
    }

    /**
     * Built per call through the transfer module from three shared objects: the security info, the
     * preference store and the profile store.
     */
    public final ProfileRepository profileNamingInteractor() {
        return TransferModule_ProvideProfileNamingInteractorFactory.provideProfileNamingInteractor(transferModule, securityInfoProvider.get(), preferenceStoreProvider.get(), profileStoreProvider.get());
    }

    /**
     * A per-call repository over the shared API and scheduler. Both registration use case methods
     * call it, so each of them starts from its own repository result.
     */
    public final SamlinkDataSource customerRepository() {
        return RepositoryModule_ProvideCustomerRepositoryFactory.provideCustomerRepository(repositoryModule, samlinkApiProvider.get(), schedulerProviderProvider.get());
    }

    /**
     * Each call also builds a new AuthRepository through registrationRepository(). The
     * token repository, scheduler, profile store and preference store come from the shared
     * providers.
     */
    public final ActivityModel registrationInteractor() {
        return InteractorModule_ProvideRegistrationInteractorFactory.provideRegistrationInteractor(interactorModule, registrationRepository(), tokenRepositoryProvider.get(), schedulerProviderProvider.get(), profileStoreProvider.get(), preferenceStoreProvider.get());
    }

    /**
     * Each call creates a new AccountStore with new. The security info and preference store passed
     * in are the shared instances, so separate AccountStore objects wrap the same preference
     * store.
     */
    public final AccountStore deviceDataStore() {
        return new AccountStore(securityInfoProvider.get(), preferenceStoreProvider.get());
    }

    /**
     * Per-call interactor from the repository module. Its only input is the shared profile
     * manager.
     */
    public final UnlockInteractor unlockInteractor() {
        return RepositoryModule_ProvideUnlockInteractorFactory.provideUnlockInteractor(repositoryModule, profileManagerProvider.get());
    }

    // Creates the scoped providers; the nested assignments keep the order in which they are built
    public final void initialize(AppModule appModule, ServiceModule serviceModule, NetworkModule networkModule, RepositoryModule repositoryModule, TransferModule transferModule, InteractorModule interactorModule, PreferencesModule preferencesModule, AccountModule accountModule, StoreModule storeModule, UseCaseModule useCaseModule, AccessibilityModule accessibilityModule) {
        // Each provider field must be assigned before any later line passes it on, because the
        // field's value is read at the moment it is used as an argument. The nested assignments
        // here build the context provider first, then the device-info provider from it, then the
        // security-info provider from that. Of the three, only the device-info provider is not
        // passed through DoubleCheck.provider.
        securityInfoProvider = DoubleCheck.provider(ServiceModule_ProvideSecurityInfoFactory.create(serviceModule, deviceInfoProvider = ServiceModule_ProvideDeviceInfoFactory.create(serviceModule, contextProvider = DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModule)))));
        // Needs contextProvider, which the line above has just assigned. The helper is cached, but
        // the accessibility manager provider assigned inline is not, so each get() on
        // accessibilityManagerProvider goes back to the module.
        accessibilityHelperProvider = DoubleCheck.provider(AccessibilityModule_ProvideAccessibilityHelperFactory.create(accessibilityModule, accessibilityManagerProvider = AccessibilityModule_ProvideAccessibilityManagerFactory.create(accessibilityModule, contextProvider), contextProvider));
        // Read innermost first: Gson, then the converter factory built from it, then the Retrofit
        // builder built from that. All three are cached, so every later get() returns the same
        // objects.
        retrofitBuilderProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBuilderFactory.create(networkModule, converterFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideConverterFactoryFactory.create(networkModule, gsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(networkModule))))));
        // The request interceptor and logging interceptor need no other provider, but both must be
        // assigned before the client line below reads them.
        requestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModule));
        httpInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpInterceptorFactory.create(networkModule));
        // The raw local variable refers to the same provider as sslSocketFactoryProvider and is
        // passed on in the next line. The SSL socket factory is built from the context provider.
        Provider provider = sslSocketFactoryProvider = DoubleCheck.provider(NetworkModule_ProvideSslSocketFactoryFactory.create(networkModule, contextProvider));
        // The client combines the request interceptor, the logging interceptor and the SSL socket
        // factory, so all three must be assigned above. provider1 refers to the same provider as
        // okHttpClientProvider.
        Provider provider1 = okHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModule, requestInterceptorProvider, httpInterceptorProvider, provider));
        // Retrofit is built from the cached builder and client, then the API from Retrofit. With
        // DoubleCheck, the first get() on the API provider creates this chain and later calls
        // reuse it.
        samlinkApiProvider = DoubleCheck.provider(NetworkModule_ProvideSamlinkApiFactory.create(networkModule, retrofitProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitFactory.create(networkModule, retrofitBuilderProvider, provider1))));
        // SharedPreferences come from the context, and the preference store is built from them.
        // provider2 refers to the same store provider and is passed to the profile store line
        // below.
        Provider provider2 = preferenceStoreProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesStoreFactory.create(preferencesModule, sharedPreferencesProvider = DoubleCheck.provider(PreferencesModule_ProvidePreferencesFactory.create(preferencesModule, contextProvider))));
        // The profile store needs the security info and preference store providers, both assigned
        // earlier in this method. provider3 refers to the same provider and feeds the fingerprint
        // line below.
        Provider provider3 = profileStoreProvider = DoubleCheck.provider(StoreModule_ProvideProfileStoreFactory.create(storeModule, securityInfoProvider, provider2));
        // The fingerprint use case depends on the security info and the profile store, so it has
        // to follow the profile store assignment.
        fingerprintUseCaseProvider = DoubleCheck.provider(UseCaseModule_ProvideFingerprintUseCaseFactory.create(useCaseModule, securityInfoProvider, provider3));
        // StateHolderProvider.getInstance() is called once here, so every later
        // schedulerProviderProvider.get() goes through this one provider.
        schedulerProviderProvider = DoubleCheck.provider(AppModule_ProvideSchedulerProviderFactory.create(appModule, StateHolderProvider.getInstance()));
        // The pin use case reads the profileStoreProvider and preferenceStoreProvider fields
        // directly. These are the same objects that provider3 and provider2 refer to.
        pinUseCaseProvider = DoubleCheck.provider(AccountModule_ProvidePinUseCaseFactory.create(accountModule, securityInfoProvider, profileStoreProvider, preferenceStoreProvider));
        // The token repository needs the API and scheduler providers, so it must come after both.
        // provider4 refers to the same provider and is passed to the profile manager below.
        Provider provider4 = tokenRepositoryProvider = DoubleCheck.provider(AccountModule_ProvideTokenRepositoryFactory.create(accountModule, samlinkApiProvider, schedulerProviderProvider));
        // Comes last in the chain because it takes five earlier providers: security info, token
        // repository, profile store, scheduler and preference store. Moving this line above any of
        // them would pass a null field into the factory.
        profileManagerProvider = DoubleCheck.provider(AccountModule_ProvideProfileManagerFactory.create(accountModule, securityInfoProvider, provider4, profileStoreProvider, schedulerProviderProvider, preferenceStoreProvider));
        // The startup checker depends only on appModule, so its place in this sequence does not
        // matter to the other providers.
        startupCheckerProvider = DoubleCheck.provider(AppModule_ProvideStartupCheckerFactory.create(appModule));
    }

    /**
     * Exposes the shared helper to callers outside the injectInto methods. They get the same
     * instance that the screens receive.
     */
    @Override
    public AccessibilityHelper accessibilityHelper() {
        return accessibilityHelperProvider.get();
    }

    /**
     * Uses the same cached accessibility helper as accessibilityHelper().
     */
    public final AccessibilityPresenter injectIntoAccessibilityPresenter(AccessibilityPresenter presenter) {
        AccessibilityPresenterInjector.injectAccessibilityHelper(presenter, accessibilityHelperProvider.get());
        return presenter;
    }

    @Override
    public void injectFingerprintVerification(FingerprintVerificationPresenter presenter) {
        injectIntoFingerprintVerificationPresenter(presenter);
    }

    /**
     * The profile store and accessibility helper are both cached, so a profile change made through
     * this presenter acts on the same store the other screens hold.
     */
    public final ChangeActiveProfilePresenter injectIntoChangeActiveProfilePresenter(ChangeActiveProfilePresenter presenter) {
        ChangeActiveProfilePresenterInjector.injectProfileStore(presenter, profileStoreProvider.get());
        ChangeActiveProfilePresenterInjector.injectAccessibilityHelper(presenter, accessibilityHelperProvider.get());
        return presenter;
    }

    @Override
    public void injectNamingAccount(NamingAccountPresenter presenter) {
        injectIntoNamingAccountPresenter(presenter);
    }

    /**
     * The dialog receives three shared objects: the profile store, the profile manager as
     * callbacks, and the preference store.
     */
    public final DeleteProfileDialog injectIntoDeleteProfileDialog(DeleteProfileDialog dialog) {
        DeleteProfileDialogInjector.setProfileStore(dialog, profileStoreProvider.get());
        DeleteProfileDialogInjector.setCallbacks(dialog, profileManagerProvider.get());
        DeleteProfileDialogInjector.setPreferences(dialog, preferenceStoreProvider.get());
        return dialog;
    }

    @Override
    public void injectChangeActiveProfile(ChangeActiveProfilePresenter presenter) {
        injectIntoChangeActiveProfilePresenter(presenter);
    }

    /**
     * Receives only the shared security info. The checker is reached through the injectTokenHolder
     * override.
     */
    public final SecurityCheckerImpl injectIntoSecurityCheckerImpl(SecurityCheckerImpl checker) {
        SecurityCheckerImplInjector.injectSecurityInfo(checker, securityInfoProvider.get());
        return checker;
    }

    @Override
    public void injectAccessTokenService(GetAccessTokenService service) {
        injectIntoGetAccessTokenService(service);
    }

    /**
     * The fingerprint use case and the preference store are both cached instances.
     */
    public final DonePagePresenter injectIntoDonePagePresenter(DonePagePresenter presenter) {
        DonePagePresenterInjector.injectFingerprintUseCase(presenter, fingerprintUseCaseProvider.get());
        DonePagePresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectEnterSms(EnterSMSPresenter presenter) {
        injectIntoEnterSMSPresenter(presenter);
    }

    /**
     * Receives two per-call objects of different types. For example, one injection makes two
     * module calls for registrationInteractor(), plus one customerRepository() call and two
     * constructions with new for netbankRegistrationUseCase().
     */
    public final EnterNetbankIdPresenter injectIntoEnterNetbankIdPresenter(EnterNetbankIdPresenter presenter) {
        EnterNetbankIdPresenterInjector.injectRegistrationInteractor(presenter, registrationInteractor());
        EnterNetbankIdPresenterInjector.injectNetbankRegistrationUseCase(presenter, netbankRegistrationUseCase());
        return presenter;
    }

    @Override
    public void injectRegistration(RegistrationPresenter presenter) {
        injectIntoRegistrationPresenter(presenter);
    }

    /**
     * bindFirstHelper receives a per-call ActivityModel. bindSecondHelper receives the shared
     * profile manager.
     */
    public final EnterSMSPresenter injectIntoEnterSMSPresenter(EnterSMSPresenter presenter) {
        EnterSmsBindings.bindFirstHelper(presenter, registrationInteractor());
        EnterSmsBindings.bindSecondHelper(presenter, profileManagerProvider.get());
        return presenter;
    }

    /**
     * Returns the cached context from appModule, so every caller sees the same object.
     */
    @Override
    public Context getContext() {
        return contextProvider.get();
    }

    @Override
    public void injectFingerprintActivation(FingerprintActivationPresenter presenter) {
        injectIntoFingerprintActivationPresenter(presenter);
    }

    /**
     * Both dependencies are shared: the profile store and the preference store.
     */
    public final ErrorScreenPresenter injectIntoErrorScreenPresenter(ErrorScreenPresenter presenter) {
        ErrorScreenPresenterInjector.injectProfileStore(presenter, profileStoreProvider.get());
        ErrorScreenPresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectVerification(VerificationPresenter presenter) {
        injectIntoVerificationPresenter(presenter);
    }

    /**
     * Like EnterSMSPresenter, this takes a per-call ActivityModel and the shared profile manager,
     * here through slots named injectSecretStorage and injectDataSource.
     */
    public final FTNEnterSMSPresenter injectIntoFTNEnterSMSPresenter(FTNEnterSMSPresenter presenter) {
        FtnEnterSmsInjector.injectSecretStorage(presenter, registrationInteractor());
        FtnEnterSmsInjector.injectDataSource(presenter, profileManagerProvider.get());
        return presenter;
    }

    @Override
    public void injectCustomerService(MenuCustomerServicePresenter presenter) {
        injectIntoMenuCustomerServicePresenter(presenter);
    }

    /**
     * Gets its own result of registrationInteractor().
     */
    public final FTNReadyPresenter injectIntoFTNReadyPresenter(FTNReadyPresenter presenter) {
        FTNReadyPresenterInjector.injectRegistrationInteractor(presenter, registrationInteractor());
        return presenter;
    }

    @Override
    public void injectRegistrationFragment(RegistrationFragment fragment) {
        injectIntoRegistrationFragment(fragment);
    }

    /**
     * setClientIdSaver receives a per-call ActivityModel. setSecureStorage and
     * setAccessibilityHelper receive the shared profile store and helper.
     */
    public final FTNSetPinActivity injectIntoFTNSetPinActivity(FTNSetPinActivity activity) {
        FTNSetPinActivityFields.setClientIdSaver(activity, registrationInteractor());
        FTNSetPinActivityFields.setSecureStorage(activity, profileStoreProvider.get());
        FTNSetPinActivityFields.setAccessibilityHelper(activity, accessibilityHelperProvider.get());
        return activity;
    }

    @Override
    public void injectSplash(SplashPresenter presenter) {
        injectIntoSplashPresenter(presenter);
    }

    /**
     * bindRouter receives the profile store and bindResultModel receives the preference store,
     * both cached.
     */
    public final FingerprintActivationDonePresenter injectIntoFingerprintActivationDonePresenter(FingerprintActivationDonePresenter presenter) {
        FingerprintDonePresenterBinder.bindRouter(presenter, profileStoreProvider.get());
        FingerprintDonePresenterBinder.bindResultModel(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectSetPin(SetPinActivity activity) {
        injectIntoSetPinActivity(activity);
    }

    /**
     * Only the shared fingerprint use case is set.
     */
    public final FingerprintActivationPresenter injectIntoFingerprintActivationPresenter(FingerprintActivationPresenter presenter) {
        FingerprintActivationPresenterFields.setFingerprintService(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    @Override
    public void injectPayments(PaymentsPresenter presenter) {
        injectIntoPaymentsPresenter(presenter);
    }

    /**
     * bindRouter receives the fingerprint use case and bindNavigator receives the preference
     * store.
     */
    public final FingerprintTermsPresenter injectIntoFingerprintTermsPresenter(FingerprintTermsPresenter presenter) {
        FingerprintTermsBindings.bindRouter(presenter, fingerprintUseCaseProvider.get());
        FingerprintTermsBindings.bindNavigator(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectKeyPadChange(KeyPadChangePresenter presenter) {
        injectIntoKeyPadChangePresenter(presenter);
    }

    /**
     * Only the shared fingerprint use case is set.
     */
    public final FingerprintVerificationPresenter injectIntoFingerprintVerificationPresenter(FingerprintVerificationPresenter presenter) {
        FingerprintVerificationPresenterInjector.injectFingerprintUseCase(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    /**
     * Returns the cached security info, built once from the uncached device-info provider.
     */
    @Override
    public SecurityInfo securityInfo() {
        return securityInfoProvider.get();
    }

    /**
     * bindSmsSender receives a per-call ActivityModel.
     */
    public final GenerateOTPPresenter injectIntoGenerateOTPPresenter(GenerateOTPPresenter presenter) {
        GenerateOtpPresenterBinder.bindSmsSender(presenter, registrationInteractor());
        return presenter;
    }

    @Override
    public void injectLoginVerification(LoginVerificationPresenter presenter) {
        injectIntoLoginVerificationPresenter(presenter);
    }

    /**
     * Services also receive a per-call ActivityModel. This service and GetRootApisService each get
     * the result of their own registrationInteractor() call.
     */
    public final GetAccessTokenService injectIntoGetAccessTokenService(GetAccessTokenService service) {
        GetAccessTokenServiceInjector.inject(service, registrationInteractor());
        return service;
    }

    @Override
    public void injectRegistrationReady(RegistrationReadyPresenter presenter) {
        injectIntoRegistrationReadyPresenter(presenter);
    }

    /**
     * Same wiring as GetAccessTokenService, with a separate registrationInteractor() result.
     */
    public final GetRootApisService injectIntoGetRootApisService(GetRootApisService service) {
        GetRootApisServiceInjector.inject(service, registrationInteractor());
        return service;
    }

    @Override
    public void injectDeleteProfile(DeleteProfileDialog dialog) {
        injectIntoDeleteProfileDialog(dialog);
    }

    /**
     * Needs only the shared preference store.
     */
    public final InstructionsNewVersionPresenter injectIntoInstructionsNewVersionPresenter(InstructionsNewVersionPresenter presenter) {
        InstructionsPresenterBinder.injectPresenter(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectAccessibility(AccessibilityPresenter presenter) {
        injectIntoAccessibilityPresenter(presenter);
    }

    /**
     * Receives the shared pin use case and fingerprint use case. KeyPadPresenter below adds the
     * profile manager as its otp service.
     */
    public final KeyPadChangePresenter injectIntoKeyPadChangePresenter(KeyPadChangePresenter presenter) {
        KeyPadChangePresenterFields.setPinService(presenter, pinUseCaseProvider.get());
        KeyPadChangePresenterFields.setFingerprintAuth(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    @Override
    public void injectFingerprintActivationDone(FingerprintActivationDonePresenter presenter) {
        injectIntoFingerprintActivationDonePresenter(presenter);
    }

    /**
     * Three shared objects: the pin use case, the profile manager in the otp-service slot, and the
     * fingerprint use case.
     */
    public final KeyPadPresenter injectIntoKeyPadPresenter(KeyPadPresenter presenter) {
        KeyPadPresenterFields.setPinService(presenter, pinUseCaseProvider.get());
        KeyPadPresenterFields.setOtpService(presenter, profileManagerProvider.get());
        KeyPadPresenterFields.setFingerprintAuth(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    @Override
    public void injectMenuTerms(MenuTermsPresenter presenter) {
        injectIntoMenuTermsPresenter(presenter);
    }

    /**
     * Needs only the shared preference store.
     */
    public final LoginVerificationPresenter injectIntoLoginVerificationPresenter(LoginVerificationPresenter presenter) {
        NavigatorBinder.setPreferences(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    @Override
    public void injectMenuDeleteProfile(MenuDeleteProfilePresenter presenter) {
        injectIntoMenuDeleteProfilePresenter(presenter);
    }

    /**
     * Sets seven dependencies, all from cached providers. If two MainMenuPresenter objects are
     * injected, both hold the same seven objects. The profile manager is passed as the link
     * loader.
     */
    public final MainMenuPresenter injectIntoMainMenuPresenter(MainMenuPresenter presenter) {
        MainMenuPresenterInjector.injectPreferenceStore(presenter, preferenceStoreProvider.get());
        MainMenuPresenterInjector.injectSecurityInfo(presenter, securityInfoProvider.get());
        MainMenuPresenterInjector.injectProfileStore(presenter, profileStoreProvider.get());
        MainMenuPresenterInjector.injectFingerprintUseCase(presenter, fingerprintUseCaseProvider.get());
        MainMenuPresenterInjector.injectAccessibilityHelper(presenter, accessibilityHelperProvider.get());
        MainMenuPresenterInjector.injectSchedulerProvider(presenter, schedulerProviderProvider.get());
        MainMenuPresenterInjector.injectLinkLoader(presenter, profileManagerProvider.get());
        return presenter;
    }

    @Override
    public void injectRegistrationActivity(RegistrationActivity activity) {
        injectIntoRegistrationActivity(activity);
    }

    /**
     * Receives a RegistrationGateway from registrationUseCase(), which repeats
     * customerRepository() and deviceDataStore() for this presenter.
     */
    public final MenuCustomerServicePresenter injectIntoMenuCustomerServicePresenter(MenuCustomerServicePresenter presenter) {
        MenuCustomerServicePresenterInjector.injectRegistrationUseCase(presenter, registrationUseCase());
        return presenter;
    }

    @Override
    public void injectFingerprintTerms(FingerprintTermsPresenter presenter) {
        injectIntoFingerprintTermsPresenter(presenter);
    }

    /**
     * The profile store and fingerprint use case are both shared instances.
     */
    public final MenuDeleteProfilePresenter injectIntoMenuDeleteProfilePresenter(MenuDeleteProfilePresenter presenter) {
        MenuDeleteProfilePresenterInjector.injectProfileStore(presenter, profileStoreProvider.get());
        MenuDeleteProfilePresenterInjector.injectFingerprintUseCase(presenter, fingerprintUseCaseProvider.get());
        return presenter;
    }

    @Override
    public void injectUnlockDevice(UnlockDevicePresenter presenter) {
        injectIntoUnlockDevicePresenter(presenter);
    }

    /**
     * Needs only the shared preference store.
     */
    public final MenuTermsPresenter injectIntoMenuTermsPresenter(MenuTermsPresenter presenter) {
        TermsPresenterBinder.setSettings(presenter, preferenceStoreProvider.get());
        return presenter;
    }

    /**
     * Collects modules before build(). The fields are public, so they can be set directly as well
     * as through the setters. Modules that have no setter here get default instances in build()
     * unless a field was assigned.
     */
    public static final class Builder {
        public AppModule appModule;
        public ServiceModule serviceModule;
        public NetworkModule networkModule;
        public RepositoryModule repositoryModule;
        public TransferModule transferModule;
        public InteractorModule interactorModule;
        public PreferencesModule preferencesModule;
        public AccountModule accountModule;
        public StoreModule storeModule;
        public UseCaseModule useCaseModule;
        public AccessibilityModule accessibilityModule;

        public Builder() {}

        /**
         * appModule is the one required module: checkBuilderRequirement throws
         * IllegalStateException when it is null. Every other null module is replaced with a new
         * instance before the constructor runs, so the constructor gets no null module from this
         * method.
         */
        public AppInjector build() {
            Preconditions.checkBuilderRequirement(appModule, AppModule.class);
            if (serviceModule == null) {
                serviceModule = new ServiceModule();
            }
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (repositoryModule == null) {
                repositoryModule = new RepositoryModule();
            }
            if (transferModule == null) {
                transferModule = new TransferModule();
            }
            if (interactorModule == null) {
                interactorModule = new InteractorModule();
            }
            if (preferencesModule == null) {
                preferencesModule = new PreferencesModule();
            }
            if (accountModule == null) {
                accountModule = new AccountModule();
            }
            if (storeModule == null) {
                storeModule = new StoreModule();
            }
            if (useCaseModule == null) {
                useCaseModule = new UseCaseModule();
            }
            if (accessibilityModule == null) {
                accessibilityModule = new AccessibilityModule();
            }
            return new AppComponent(appModule, serviceModule, networkModule, repositoryModule, transferModule, interactorModule, preferencesModule, accountModule, storeModule, useCaseModule, accessibilityModule);
        }

        public Builder appModule(AppModule module) {
            // Every setter passes the module through Preconditions.checkNotNull before storing it.
            appModule = Preconditions.checkNotNull(module);
            // Passing null throws NullPointerException here, at the setter, before build() is
            // reached.
            return this;
        }

        /**
         * Calling a setter again replaces the earlier module, so the last value set is the one
         * build() uses.
         */
        public Builder serviceModule(ServiceModule module) {
            serviceModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Replaces the default network module, which supplies Gson, the interceptors, the SSL
         * factory, the client, Retrofit and the API.
         */
        public Builder networkModule(NetworkModule module) {
            networkModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Replaces the default account module, which supplies the pin use case, the token
         * repository and the profile manager.
         */
        public Builder accountModule(AccountModule module) {
            accountModule = Preconditions.checkNotNull(module);
            return this;
        }

        /**
         * Replaces the default repository module. It is stored on the component and used again by
         * every customerRepository(), registrationUseCase() and unlockInteractor() call.
         */
        public Builder repositoryModule(RepositoryModule module) {
            repositoryModule = Preconditions.checkNotNull(module);
            return this;
        }
    }
}
