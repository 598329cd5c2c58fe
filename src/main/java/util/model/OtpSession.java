package util.model;

/**
 * The authentication input an OTP is generated with.
 */
public interface OtpSession {
}
