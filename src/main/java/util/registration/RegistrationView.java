/*
 * Declares the display calls of the registration screen, on top of the inherited view and listener
 * callbacks, all of which the view state can queue and replay.
 */
package util.registration;

import androidx.fragment.app.Fragment;

import util.mvp.BaseMvpView;
import util.mvp.PinEntryListener;
import util.view.BaseView;

public interface RegistrationView extends BaseMvpView, BaseView, PinEntryListener {
    void showError(String val);

    void setOneHeader(String header, String sub, int i);

    void showErrorString(String text);

    void hideError();

    void showLoading();

    void hideButton();

    void showButton();

    void onError();

    void nextFragmentWithAnimation(Fragment fragment);
}
