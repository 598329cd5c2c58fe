/*
 * Drives the fingerprint check through the injected FingerprintAuth and turns its callbacks into
 * commands on the view state. Error and help texts, a failed attempt and IdP errors all become
 * error messages, except two IdP codes that open the enable-fingerprint dialog. A result reaches
 * the view only through onSuccess. disableFingerprint runs the authenticator call on an IO thread
 * and shows any failure on the main thread.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.verification;

import android.os.CancellationSignal;

import com.welrotec.idp.mobile.core.IdpException;

import fi.poppankki.avain.R;

import io.reactivex.Single;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import prinera.hiq.ru.app.application.App;

import util.auth7.FingerprintAuth;
import util.fingerprint.AuthCallback;
import util.fingerprint.FingerprintResult;
import io.reactivex.schedulers.Schedulers;
import util.fingerprint.FingerprintVerificationView;
import util.mainthread.RxSchedulers;

@InjectViewState
public class FingerprintVerificationPresenter extends MvpPresenter<FingerprintVerificationView> {

    @Inject
    public FingerprintAuth fingerprintAuthenticator;

    public FingerprintVerificationPresenter() {
        // Injection happens in the constructor, so fingerprintAuthenticator is set before
        // startFingerprintAuth can be called.
        App.getDiComponent().injectFingerprintVerification(this);
    }

    public void startFingerprintAuth(CancellationSignal cancellationSignal) {
        fingerprintAuthenticator.startAuthentication(cancellationSignal, new AuthCallback() {
            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                // The platform error text is shown as is. errString must be non-null for toString
                // to work.
                getViewState().showError(errString.toString());
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
                getViewState().showError(helpString.toString());
            }

            // Left empty, so this callback alone never tells the view about success.
            @Override
            public void onAuthenticationSucceeded() {
            }

            @Override
            public void onAuthenticationFailed() {
                // A non-matching attempt shows a fixed string resource instead of text from the
                // callback.
                getViewState().showErrorResource(R.string.F_4_fingerprint_auth_failed);
            }

            @Override
            public void onSuccess(FingerprintResult fingerprintResult) {
                getViewState().onAuthenticationSucceeded(fingerprintResult);
            }

            @Override
            public void onStartFPSensor() {

            }

            @Override
            public void onError(IdpException e) {
                // these two IdP error codes open the fingerprint dialog instead of showing the message
                if (e.getCode() == 6210 || e.getCode() == 6216) {
                    getViewState().showEnableFingerprintDialog();
                } else {
                    getViewState().showError(e.getLocalizedMessage());
                }
            }
        });
    }

    /**
     * Returns true because Single.fromCallable needs a non-null value, and RxJava 2 turns a null
     * into an error.
     */
    private Boolean doDisableFingerprint() throws Exception {
        fingerprintAuthenticator.disableFingerprint();
        return true;
    }

    public void disableFingerprint() {
        // The result is ignored. Only a thrown exception reaches the view, as its localized
        // message, after being moved to the main thread.
        Single.fromCallable(this::doDisableFingerprint)
                .subscribeOn(Schedulers.io())
                .observeOn(RxSchedulers.getMainThread())
                .subscribe(result -> { }, throwable -> getViewState().showError(throwable.getLocalizedMessage()));
    }
}
