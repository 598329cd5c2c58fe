/*
 * Drives the unlock-device screen. The mode field picks what the action button opens and which
 * interactor check subscribeToUnlock runs, so mode must be set before either is called. Results
 * and failures arrive on the main thread and become view commands. The error handlers and
 * onDestroy cancel the interactor and dispose the stored subscription. Refresh and retry hide the
 * refresh button and subscribe again.
 */
package prinera.hiq.ru.app.screens.general.unlock;

import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

import moxy.InjectViewState;
import moxy.MvpPresenter;

import retrofit2.HttpException;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.registration.done.DonePageFragment;

import util.errors.ErrorHandler;
import util.errors.PreferenceStore;
import util.unlock.UnlockInteractor;
import util.auth8.ActivityModel;
import util.mainthread.RxSchedulers;

@InjectViewState
public class UnlockDevicePresenter extends MvpPresenter<UnlockDeviceView> {
    @Inject
    public UnlockInteractor unlockInteractor;
    @Inject
    public PreferenceStore settings;
    @Inject
    public ActivityModel tokenStore;

    public Disposable disposable = null;
    public UnlockDevicePageFragment.ContentType mode;
    public int attempts;

    /**
     * Field injection happens here, so the three injected fields are usable as soon as the
     * constructor returns.
     */
    public UnlockDevicePresenter() {
        App.getDiComponent().injectUnlockDevice(this);
    }

    public void applyTitle() {
        if (isSwedishLocale())
            getViewState().hideNavigation();
    }

    /**
     * A missing locale setting counts as not Swedish, and the compare ignores case, so "SV" also
     * matches.
     */
    public boolean isSwedishLocale() {
        String locale = settings.getString("key_locale");
        return locale != null && locale.equalsIgnoreCase("sv");
    }

    public void onConnectionChecked(boolean isAvailable) {
        if (!isAvailable) {
            getViewState().showNoInternetDialog();
        }
    }

    public void onActionClicked() {
        // A null mode throws NullPointerException here, and a mode not named below does nothing.
        switch (mode) {
            case DEVICE_LIMIT:
                getViewState().startWebBrowser("https://netbank.example/ohjaus/laitelistaus?federationData=eyBzb3VyY2U6ICcwMycgfSXcJdw");
                break;
            case UNLOCK_VIA_NETBANK:
                // The first click moves to the after-click mode and redraws the content before
                // opening the page; later clicks in that mode only reopen the page.
                mode = UnlockDevicePageFragment.ContentType.UNLOCK_VIA_NETBANK_AFTER_CLICK;
                getViewState().setContent(mode);
                getViewState().startWebBrowser("https://netbank.example/ohjaus/tunnuslukusovellus?federationData=eyBzb3VyY2U6ICcwMycgfSXcJdw");
                break;
            case UNLOCK_VIA_NETBANK_AFTER_CLICK:
                getViewState().startWebBrowser("https://netbank.example/ohjaus/tunnuslukusovellus?federationData=eyBzb3VyY2U6ICcwMycgfSXcJdw");
                break;
            case UNLOCK_VIA_CUSTOMER_SERVICE:
                getViewState().makeCall("0101234567");
                break;
        }
    }

    /**
     * subscribeToUnlock passes this as the error handler of the checkUnlock stream; it offers the
     * refresh button so the user can poll again.
     */
    public final void onUnlockError(Throwable throwable) {
        unlockInteractor.cancel();
        disposable.dispose();
        getViewState().showRefreshButton();
    }

    /**
     * False leaves the screen as it is; true moves on to the done page.
     */
    public final void onRegistrationDone(Boolean result) {
        if (result)
            getViewState().showFragment(DonePageFragment.newInstance(0));
    }

    /**
     * Error handler of the device-limit check. An HTTP error whose extracted name is SAM-000002
     * shows the token-expired message; every other failure, HTTP or not, shows service
     * unavailable.
     */
    public final void onRegistrationError(Throwable throwable) {
        unlockInteractor.cancel();
        disposable.dispose();
        getViewState().showRefreshButton();
        if (throwable instanceof HttpException) {
            String errorCode = ErrorHandler.extractErrorName((HttpException) throwable);
            if (errorCode != null && errorCode.equals("SAM-000002")) {
                getViewState().showTokenExpired();
                return;

            }
        }
        getViewState().showServiceUnavailable();
    }

    /**
     * A false result does nothing, so the user stays on the device-limit content.
     */
    public final void onDeviceLimitResult(Boolean allowed) {
        if (allowed) {
            getViewState().registerDevice();
        }
    }

    public void onRefreshClicked() {
        getViewState().hideRefreshButton();
        subscribeToUnlock();
    }

    public final void subscribeToUnlock() {
        switch (mode) {
            case DEVICE_LIMIT:
                disposable = unlockInteractor.checkDeviceLimit()
                        .observeOn(RxSchedulers.getMainThread())
                        .subscribe(this::onDeviceLimitResult, this::onRegistrationError);
                break;
            case UNLOCK_VIA_NETBANK:
            case UNLOCK_VIA_NETBANK_AFTER_CLICK:
            case UNLOCK_VIA_CUSTOMER_SERVICE:
                disposable = unlockInteractor.checkUnlock()
                        .observeOn(RxSchedulers.getMainThread())
                        .subscribe(this::onRegistrationDone, this::onUnlockError);
                break;
        }
    }

    public void onRetryClicked() {
        getViewState().hideRefreshButton();
        subscribeToUnlock();
    }

    @Override
    public void onDestroy() {
        // The null check covers a presenter destroyed before subscribeToUnlock ever ran.
        if (disposable != null)
            disposable.dispose();
        unlockInteractor.cancel();
    }

}
