package util.client;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import util.flow.DeviceFingerprintSource;
import util.flow.Phase;
import util.provider.OtpProvider;
import util.provider.OtpSettings;
import util.settings.EncryptionMode;

/**
 * The Fast Track client of CAP tokens: provisions tokens, gives their OTP generators and removes
 * them.
 */
public interface TokenClient {

    OtpProvider getTokenDevice(String deviceSerial, byte[] key) throws FastTrackException;

    OtpProvider getTokenDevice(String deviceSerial, byte[] key, OtpSettings otpSettings) throws FastTrackException;

    OtpProvider getTokenDeviceWithUserTokenId(int userTokenId, byte[] key) throws FastTrackException;

    OtpProvider getTokenDeviceWithUserTokenId(int userTokenId, byte[] key, OtpSettings otpSettings) throws FastTrackException;

    Set<String> getTokenDeviceNames() throws FastTrackException;

    void provision(String tokenName, String registrationCode, OtpSettings otpSettings, TokenCallback tokenCallback);

    boolean removeTokenDevice(String tokenName) throws FastTrackException;

    TokenClient withCustomHeaders(Map<String, String> headers);

    TokenClient withDeviceFingerprintSource(DeviceFingerprintSource deviceFingerprintSource);

    /**
     * Builds the client with its TLS configuration and root policy.
     */
    abstract class ClientBuilderBase {

        public abstract ClientBuilderBase withTlsConfiguration(int localKeyId);

        public abstract ClientBuilderBase withTlsConfiguration(int localKeyId, X509Certificate[] trustedRootCas);

        public abstract ClientBuilderBase withTlsConfiguration(int localKeyId, X509Certificate[] trustedRootCas, Phase.Option... options);

        public abstract ClientBuilderBase withTlsConfiguration(Phase phase);

        public abstract ClientBuilderBase withProtectorRootPolicy(EncryptionMode protectionMode);

        public abstract TokenClient build();
    }
}
