/*
 * Moxy view contract for the PIN entry screen, combining the drawing, progress, dialog and
 * navigation callbacks declared here with the validation messages inherited from ValidationView.
 */
package util.pin;

import moxy.MvpView;

import util.mvp.PinEntryListener;

public interface PinView extends MvpView, ValidationView, PinEntryListener {

    void showSecondPinActive();
    void selectInputField();
    void nextScreenAccountName();
    void drawPinRepeat(int pin);
    void changeTitle();
    void nextScreenMenu();
    void drawPin(int pin);
    void onBackToMenu();
    void showProgress();
    void hideProgress();
    void showFirstPinActive(boolean show);
    void showDialogError(String text);
    void cancelSettingPin();
}
