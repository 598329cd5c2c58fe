/*
 * Drives the fingerprint activation screen. enableFingerprint subscribes to
 * fingerprintService.authenticate() on the io scheduler and handles the outcome on the main
 * thread. Success and error both end in showActivationCompleted, so the Boolean result is never
 * read. disableFingerprint calls the service directly and reports completion right away.
 */
package prinera.hiq.ru.app.screens.general.pin;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import io.reactivex.observers.DisposableSingleObserver;
import io.reactivex.schedulers.Schedulers;
import util.auth7.FingerprintAuth;
import util.mainthread.RxSchedulers;
import util.pin.FingerprintActivationView;

@InjectViewState
public class FingerprintActivationPresenter extends MvpPresenter<FingerprintActivationView> {

    @Inject
    public FingerprintAuth fingerprintService;

    /**
     * Injection runs in the constructor, so fingerprintService is set before Moxy can call either
     * method.
     */
    public FingerprintActivationPresenter() {
        App.getDiComponent().injectFingerprintActivation(this);
    }

    public void enableFingerprint() {
        fingerprintService.authenticate().subscribeOn(Schedulers.io()).observeOn(RxSchedulers.getMainThread()).subscribe(new DisposableSingleObserver<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                FingerprintActivationPresenter.this.getViewState().showActivationCompleted();
            }

            // An authentication failure gives the view the same completion command as success.
            @Override
            public void onError(Throwable e) {
                FingerprintActivationPresenter.this.getViewState().showActivationCompleted();
            }
        });
    }

    public void disableFingerprint() {
        fingerprintService.disableFingerprint();
        getViewState().showActivationCompleted();
    }
}
