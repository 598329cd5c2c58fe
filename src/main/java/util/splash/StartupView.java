/*
 * Startup view: go to registration or verification, or show a string-resource error.
 */
package util.splash;

import androidx.annotation.StringRes;

import util.mvp.BaseMvpView;

public interface StartupView extends BaseMvpView {
    void startRegistrationFlow();
    void startVerificationFlow();
    void showError(@StringRes int errorCode);
}
