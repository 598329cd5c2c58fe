/*
 * Holds one OTP string fixed at construction, with no getter or setter.
 */
package prinera.hiq.ru.app.entities;

public class VerifyOtpRequestEntity {

    private String otp;

    public VerifyOtpRequestEntity(String otp) {
        this.otp = otp;
    }
}
