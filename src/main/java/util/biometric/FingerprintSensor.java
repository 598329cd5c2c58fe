package util.biometric;

import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

/**
 * The device's fingerprint sensor, as the platform reports it.
 */
public class FingerprintSensor {

    private final Context context;

    private FingerprintSensor(Context context) {
        this.context = context;
    }

    public static FingerprintSensor create(Context context) {
        return new FingerprintSensor(context);
    }

    /**
     * True when the device has a fingerprint sensor.
     */
    public boolean isModeSupported() {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected();
    }

    /**
     * True when the device has a fingerprint sensor and at least one fingerprint is enrolled.
     */
    public boolean isModeConfigured() {
        FingerprintManager manager = context.getSystemService(FingerprintManager.class);
        return manager != null && manager.isHardwareDetected() && manager.hasEnrolledFingerprints();
    }
}
