/*
 * Names the OTP actions and maps each one to the string its toString returns; for OTP_CHANGE_PIN
 * that string is CHANGE_PIN_CHECK_OTP rather than the constant's name.
 */
package prinera.hiq.ru.app.entities;

public enum OtpActionEntity {
    USER_CANCELLED("USER_CANCELLED"),
    OTP_CHECK("OTP_CHECK"),
    OTP_CHANGE_PIN("CHANGE_PIN_CHECK_OTP"),
    BIOMETRIC_ENABLE_OTP("BIOMETRIC_ENABLE_OTP");
    private final String name;

    OtpActionEntity(String s) {
        name = s;
    }

    /**
     * True only for OTP_CHANGE_PIN and BIOMETRIC_ENABLE_OTP. withTimestepUpdate tests the same two
     * constants, so both methods return equal results for every value.
     */
    public static boolean justSendOtp(OtpActionEntity otpActionEntity) {
        return (otpActionEntity == OTP_CHANGE_PIN)
                || (otpActionEntity == BIOMETRIC_ENABLE_OTP);
    }

    public static boolean withTimestepUpdate(OtpActionEntity otpActionEntity) {
        return (otpActionEntity == OTP_CHANGE_PIN)
                || (otpActionEntity == BIOMETRIC_ENABLE_OTP);
    }

    @Override
    public String toString() {
        return this.name;
    }
}
