/*
 * Gives a PinChangeOkPresenter its PreferenceStore by writing the field from outside the
 * presenter's class.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.PinChangeOkPresenter;

import util.errors.PreferenceStore;

public final class PinChangeOkPresenterFields {
    /**
     * Assigns the preferences field.
     */
    public static void setPreferences(PinChangeOkPresenter instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
