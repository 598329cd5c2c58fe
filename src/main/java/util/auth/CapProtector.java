package util.auth;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;

/**
 * Whether the device can authenticate the user with a biometric, as the platform answers.
 */
public class CapProtector {

    private final Context context;

    private CapProtector(Context context) {
        this.context = context;
    }

    public static CapProtector create(Context context) {
        return new CapProtector(context);
    }

    /**
     * One of the platform's BiometricManager results (BIOMETRIC_SUCCESS, BIOMETRIC_ERROR_...).
     */
    public int canAuthenticate() {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        if (manager == null) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return manager.canAuthenticate();
    }
}
