package util.registration;

import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;

import util.auth8.ActivityModel;

/**
 * Static helper that writes a dependency straight into a public field of the activity, so the
 * activity must expose appComponent as non-private.
 */
public final class ActivityBinder {
    /**
     * Injects the activity model into the registration activity.
     *
     * @param view activity being injected
     * @param activityComponent model to store in the activity
     */
    public static void bind(RegistrationActivity view, ActivityModel activityComponent) {
        // Overwrites any model already stored; calling bind twice keeps only the last one.
        view.appComponent = activityComponent;
    }
}
