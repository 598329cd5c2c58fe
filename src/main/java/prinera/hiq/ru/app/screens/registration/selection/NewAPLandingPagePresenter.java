/*
 * Backs the registration landing screen. It loads the FTN and TAN activation-lock flags in two
 * chained requests: first the root API, whose links give the path, hash and signature of the
 * lock-config endpoint, then the config itself. The flags are stored in static fields, and the
 * instruction screens read them when opened, so they stay false until the config has loaded. A
 * failure in either request opens the same error screen. The presenter also reads and seeds locale
 * preferences and opens the info popup, and it disposes both request subscriptions on destroy.
 */
package prinera.hiq.ru.app.screens.registration.selection;

import android.net.Uri;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.ActivationLockConfigEntity;
import prinera.hiq.ru.app.entities.GetRootApisEntity;
import prinera.hiq.ru.app.entities.ProvidersEntity;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.instruction.InstructionNewVersionFragment;

import util.device2.VerificationInteractorContract;
import util.errors.PreferenceStore;
import prinera.hiq.ru.app.screens.menu.main.MainMenuFragment;
import io.reactivex.observers.DisposableSingleObserver;
import util.mainthread.RxSchedulers;
import util.landing.WelcomeView;

@InjectViewState
public class NewAPLandingPagePresenter extends MvpPresenter<WelcomeView> {

    @Inject
    public VerificationInteractorContract activationLockApi;

    @Inject
    public PreferenceStore preferences;

    public DisposableSingleObserver configSubscription;

    private DisposableSingleObserver configRequestSubscription;

    /**
     * Static, so the values are shared by all instances and outlive this presenter; both start as
     * false.
     */
    public static boolean ftnLocked = false;
    public static boolean tanLocked = false;

    public NewAPLandingPagePresenter() {
        App.getDiComponent().injectNewApLanding(this);
    }

    /**
     * If the current locale is Swedish, then update
     * title bar logo:
     */
    public void updateTitleForLocale() {
        if (this.isSwedishLocale()) {
            getViewState().changeTitle();
        }
    }

    /**
     * Check if the user has chosen Swedish language:
     */
    public boolean isSwedishLocale() {
        // A null or other stored value gives false; the comparison ignores case, so "SV" also
        // counts.
        String localePreference = preferences.getString("key_locale");
        return localePreference != null && localePreference.equalsIgnoreCase("sv");
    }

    public void loadActivationLockConfig() {
        // Each attempt at the link request times out after 21 seconds, and `retry(2)` allows up to
        // three attempts. The follow-up config request has neither a timeout nor retries.
        configSubscription = activationLockApi.getActivationLockConfigLink()
                .timeout(21L, TimeUnit.SECONDS)
                .retry(2)
                .observeOn(RxSchedulers.getMainThread())
                .subscribeWith(new DisposableSingleObserver<GetRootApisEntity>() {
                    @Override
                    public void onSuccess(GetRootApisEntity rootApi) {
                        if (rootApi.getServicesLinks() != null) {
                            // Split the activation lock config link into its path, hash and signature:
                            Uri uri = Uri.parse(ProvidersEntity.findLinkWithRelName(rootApi.getServicesLinks().getLinks(), "ActivationLockConfig").getHref());
                            // The endpoint path comes from the link, and the hash and signature
                            // from its "h" and "s" query parameters. For example, "/a/b?h=x&s=y"
                            // gives "/a/b", "x" and "y", and a missing parameter gives null.
                            String endPointPathSegment = uri.getPath();
                            String hash = uri.getQueryParameter("h");
                            String signature = uri.getQueryParameter("s");

                            configRequestSubscription = activationLockApi.getActivationLockConfig(endPointPathSegment, hash, signature)
                                    .observeOn(RxSchedulers.getMainThread())
                                    .subscribeWith(new DisposableSingleObserver<ActivationLockConfigEntity>() {
                                        @Override
                                        public void onSuccess(ActivationLockConfigEntity activationLockConfig) {
                                            // The flags change only on success; if the config
                                            // request fails they keep their earlier values.
                                            NewAPLandingPagePresenter.setFtnLocked(activationLockConfig.getFtnLockStatus());
                                            NewAPLandingPagePresenter.setTanLocked(activationLockConfig.getTanLockStatus());
                                        }

                                        @Override
                                        public void onError(Throwable throwable) {
                                            getViewState().nextFragmentWithAnimation(ErrorScreenFragment.newInstance(7));
                                        }
                                    });
                        } else {
                            // Without services links, FTN and TAN are not locked:
                            NewAPLandingPagePresenter.setFtnLocked(false);
                            NewAPLandingPagePresenter.setTanLocked(false);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        getViewState().nextFragmentWithAnimation(ErrorScreenFragment.newInstance(7));
                    }
                });
    }

    @Override
    public void onDestroy() {
        // The base class is destroyed first, then both request subscriptions are disposed.
        super.onDestroy();
        if (configSubscription != null) {
            configSubscription.dispose();
        }
        if (configRequestSubscription != null) {
            configRequestSubscription.dispose();
        }
    }

    public void openInfoScreen() {
        getViewState().showBottomPopupFragment(new MainMenuFragment());
    }

    public void openFtnInstructions() {
        // The window flag is set before the instruction fragment is created.
        App.setWindowFlag(3);

        // The current static `ftnLocked` value is passed, which is still false if the config has
        // not loaded yet.
        InstructionNewVersionFragment instructionsFragment = (InstructionNewVersionFragment) InstructionNewVersionFragment.newInstance(InstructionNewVersionFragment.InstructionFlowType.FTN, ftnLocked);
        getViewState().nextFragmentWithAnimation(instructionsFragment);
    }

    /**
     * Returns its argument unchanged, so a caller can use the value it just stored.
     */
    public static boolean setFtnLocked(boolean lock){
        ftnLocked = lock;
        return lock;
    }

    public static boolean setTanLocked(boolean lock){
        tanLocked = lock;
        return lock;
    }

    public void openTanInstructions() {
        App.setWindowFlag(1);

        InstructionNewVersionFragment instructionsFragment = (InstructionNewVersionFragment) InstructionNewVersionFragment.newInstance(InstructionNewVersionFragment.InstructionFlowType.TAN, tanLocked);
        getViewState().nextFragmentWithAnimation(instructionsFragment);
    }

    public void initDefaultLanguage(){
        try {
            String preference = preferences.getString("key_p_lang");
            // Seeds defaults only when the stored language is empty. If `getString` returns null,
            // the length call throws, and the catch only logs it, leaving preferences unchanged.
            if (preference.length() == 0) {
                preferences.putString("Suomi", "key_p_lang");
                preferences.putString("fi", "key_locale");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }
}
