/*
 * Sets the preferences field of a PinChangeOkPresenter to the given PreferenceStore.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.PinChangeOkPresenter;

import util.errors.PreferenceStore;

public final class PinChangeOkPresenterFields {
    public static void setScreenRouter(PinChangeOkPresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
