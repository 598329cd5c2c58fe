/*
 * Lets outside code give the activity its accessibility helper, ActivityModel and AccountStoreApi
 * by writing the fields directly.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;

import util.auth7.AccountStoreApi;
import util.errors.AccessibilityHelper;
import util.auth8.ActivityModel;

/**
 * Each setter writes the field it names.
 */
public final class FTNSetPinActivityFields {
    /**
     * Nothing is checked: a null value is stored as is, and the setters may run in any order.
     */
    public static void setAccessibilityHelper(FTNSetPinActivity instance, AccessibilityHelper value) {
        instance.accessibilityHelper = value;
    }

    public static void setClientIdSaver(FTNSetPinActivity instance, ActivityModel value) {
        instance.clientIdSaver = value;
    }

    public static void setSecureStorage(FTNSetPinActivity instance, AccountStoreApi value) {
        instance.secureStorage = value;
    }
}
