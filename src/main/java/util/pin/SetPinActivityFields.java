/*
 * Assigns a SetPinActivity's collaborators from outside: setStorage writes the AccessibilityHelper
 * into pinHelper and setSettings writes the ActivityModel into pinDataStore.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;

import util.errors.AccessibilityHelper;
import util.auth8.ActivityModel;

public final class SetPinActivityFields {
    public static void setStorage(SetPinActivity instance, AccessibilityHelper value) {
        instance.pinHelper = value;
    }

    public static void setSettings(SetPinActivity instance, ActivityModel value) {
        instance.pinDataStore = value;
    }
}
