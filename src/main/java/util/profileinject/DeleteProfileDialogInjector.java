/*
 * Static setters fill a DeleteProfileDialog's dependencies from outside, one bare assignment each
 * with no null check, so their call order does not matter.
 */
package util.profileinject;

import prinera.hiq.ru.app.screens.general.dialogs.DeleteProfileDialog;

import util.auth7.AccountStoreApi;
import util.device2.VerificationInteractorContract;
import util.errors.PreferenceStore;

public final class DeleteProfileDialogInjector {

    /**
     * Target fields do not match the setter names: preferences land in deviceStore, the profile
     * store in accountStore and the callbacks in sessionManager.
     */
    public static void setPreferences(final DeleteProfileDialog instance,
                                      final PreferenceStore preferences) {
        instance.deviceStore = preferences;
    }

    public static void setProfileStore(final DeleteProfileDialog instance,
                                       final AccountStoreApi profileStore) {
        instance.accountStore = profileStore;
    }

    public static void setCallbacks(final DeleteProfileDialog instance,
                                    final VerificationInteractorContract callbacks) {
        instance.sessionManager = callbacks;
    }
}
