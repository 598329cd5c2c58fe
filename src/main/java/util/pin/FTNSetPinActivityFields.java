/*
 * Assigns collaborators to an FTNSetPinActivity from outside, each static setter writing its
 * argument straight into one field with no check; the setter names differ from the fields, for
 * example setRouter fills secureStorage.
 */
package util.pin;

import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;

import util.auth7.AccountStoreApi;
import util.errors.AccessibilityHelper;
import util.auth8.ActivityModel;

public final class FTNSetPinActivityFields {
    public static void setStorage(FTNSetPinActivity instance, AccessibilityHelper value) {
        instance.pinManager = value;
    }

    public static void setSettings(FTNSetPinActivity instance, ActivityModel value) {
        instance.clientIdSaver = value;
    }

    public static void setRouter(FTNSetPinActivity instance, AccountStoreApi value) {
        instance.secureStorage = value;
    }
}
