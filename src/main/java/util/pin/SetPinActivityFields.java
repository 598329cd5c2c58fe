/*
 * Injects an accessibility helper and an ActivityModel into a SetPinActivity through static
 * setters that write its fields directly, in any order.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;

import util.errors.AccessibilityHelper;
import util.auth8.ActivityModel;

public final class SetPinActivityFields {
    /**
     * Each setter assigns the field it names.
     */
    public static void setAccessibilityHelper(SetPinActivity instance, AccessibilityHelper value) {
        instance.accessibilityHelper = value;
    }

    public static void setPinDataStore(SetPinActivity instance, ActivityModel value) {
        instance.pinDataStore = value;
    }
}
