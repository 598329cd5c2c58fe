package util.provider;

/**
 * The settings a token's one-time codes are made with; a session starts with {@link #DEFAULT}.
 */
public class OtpSettings {

    public static final OtpSettings DEFAULT = new OtpSettings();
}
