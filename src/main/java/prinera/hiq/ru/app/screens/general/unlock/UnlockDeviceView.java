package prinera.hiq.ru.app.screens.general.unlock;

import util.mvp.BaseMvpView;
import util.mvp.PinEntryListener;

/**
 * Every method here must have a matching command in UnlockDeviceViewState; the presenter also
 * calls showNoInternetDialog, hideNavigation and showFragment, which this interface inherits.
 */
public interface UnlockDeviceView extends BaseMvpView, PinEntryListener {
    void startWebBrowser(String url);
    void showTokenExpired();
    void makeCall(String number);
    void showRefreshButton();
    void registerDevice();
    void setContent(UnlockDevicePageFragment.ContentType mode);
    void showServiceUnavailable();
    void hideRefreshButton();
}
