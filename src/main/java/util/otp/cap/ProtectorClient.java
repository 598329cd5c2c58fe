/*
 * Provides one shared token client per process that finds stored CAP token configurations and
 * wraps them in OTP generators, provisions new tokens, and lists or removes stored ones. The
 * nested builder collects endpoint, credentials, an encryption mode and a TLS phase. It then
 * installs a global error resolver for that mode, obtains the shared instance through create, and
 * writes the mode and phase onto it. Storage access goes through a ProtectorFactory built from the
 * application context in the constructor. current only succeeds after create or the builder has
 * made the instance. Static int counters are read and rewritten by most methods, and their parity
 * chooses between paired branches.
 */
package util.otp.cap;

import android.text.TextUtils;
import android.view.KeyEvent;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.IdpStorageException;
import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import java.net.URL;
import java.security.cert.X509Certificate;
import java.util.Map;
import java.util.Set;

import util.api.ConfigBuilder;
import util.model.EndpointDefaults;
import util.api.ErrorHandler;
import util.settings.EncryptionMode;
import util.client.TokenCallback;
import util.client.TokenClient;
import util.config.Configurations;
import util.context.ProvisioningContext;
import util.context.AppContextHolder;
import util.enumswitch.Preconditions;
import util.otp.fasttrack.check.SWErrorResolverFactory;
import util.otp.fasttrack.decode.DecodeState;
import util.fingerprint.SecureSession;
import util.fingerprint.SessionProtector;
import util.flow.DeviceFingerprintSource;
import util.flow.Phase;
import util.flow.StringDecryptor;
import util.storage.ProtectorFactory;
import util.storage.StoredToken;
import util.storage.TokenStorage;
import util.token.Configuration;
import util.protector.ProtectorConfig;
import util.token.TokenCreator;
import util.provider.OtpProvider;
import util.provider.OtpSettings;

public class ProtectorClient extends SessionProtector implements TokenClient {

    // Counters that drive the branch predicates below.
    private static int flowCounter = 1;
    /**
     * Subtracted from every shifted char in decodeText; initConstants sets it to 125 during class
     * initialization, and it is zero before that.
     */
    private static int charOffset;
    /**
     * Shared instance, filled lazily by getOrCreate under the class lock; nothing after the static
     * block sets it back to null.
     */
    private static ProtectorClient instance = null;
    /**
     * Second parity counter; methods take turns writing this and flowCounter as a sum modulo 128,
     * so after an update each holds a value in 0..127.
     */
    private static int flowState;
    /**
     * Source of the TokenStorage used for lookup, creation, removal and listing of tokens.
     */
    private final ProtectorFactory factory;

    static {
        // Runs before the shared instance can exist, so charOffset is already 125 when current
        // builds its error message.
        initConstants();
        instance = null;
        // With flowCounter at its initial 1, this gives 124, so flowState starts at 124.
        int r2 = flowCounter + 123;
        flowState = r2 % 128;
        int i = r2 % 2;
    }

    /**
     * Returns the shared instance from getOrCreate when the parity checks on flowCounter pass. The
     * arguments matter only if no instance exists yet, so a later call with different values gets
     * the first instance back.
     */
    public static ProtectorClient create(URL url, String endpoint, ConfigBuilder configBuilder, String clientId, byte[] key, byte[] secret) {
        int r2 = flowCounter + 59;
        flowState = r2 % 128;
        if (!(r2 % 2 != 0)) {
            ProtectorClient orCreate = getOrCreate(url, endpoint, configBuilder, clientId, key, secret);
            int r0 = flowCounter + 123;
            flowState = r0 % 128;
            if (!(r0 % 2 != 0)) {
                return orCreate;
            }
            throw null;
        }
        getOrCreate(url, endpoint, configBuilder, clientId, key, secret);
        throw null;
    }

    /**
     * Static setter used by ClientBuilder.build; it writes the inherited phase field and returns
     * the same value.
     */
    public static Phase setPhase(ProtectorClient protectorClient, Phase phase) {
        int r2 = flowCounter + 19;
        flowState = r2 % 128;
        int i = r2 % 2;
        protectorClient.phase = phase;
        int r0 = flowState + 55;
        flowCounter = r0 % 128;
        int i2 = r0 % 2;
        return phase;
    }

    /**
     * The synchronized modifier and the inner block lock the same class monitor, which is
     * re-entrant. Construction happens only while instance is null, so concurrent callers end up
     * sharing one object.
     */
    private static synchronized ProtectorClient getOrCreate(URL url, String endpoint, ConfigBuilder configBuilder, String clientId, byte[] key, byte[] secret) {
        ProtectorClient protectorClient;
        synchronized (ProtectorClient.class) {
            int r2 = flowCounter + 45;
            flowState = r2 % 128;
            if (!(r2 % 2 != 0)) {
                if (instance == null) {
                    instance = new ProtectorClient(url, endpoint, configBuilder, clientId, key, secret);
                }
                protectorClient = instance;
                int r0 = flowCounter + 5;
                flowState = r0 % 128;
                if (r0 % 2 != 0) {
                    throw null;
                }
            } else {
                throw null;
            }
        }
        return protectorClient;
    }

    /**
     * Passes every argument on to SessionProtector, then builds the storage factory from the
     * global application context, which must already be available at this point.
     */
    private ProtectorClient(URL url, String endpoint, ConfigBuilder configBuilder, String clientId, byte[] key, byte[] secret) {
        super(url, endpoint, configBuilder, clientId, key, secret);
        this.factory = ProtectorFactory.create(AppContextHolder.getContext());
    }

    public static void initConstants() {
        charOffset = 125;
    }

    /**
     * Counterpart of setPhase for the inherited protectionMode field; both counter sums start from
     * the same single read of flowCounter.
     */
    public static EncryptionMode setProtectionMode(ProtectorClient protectorClient, EncryptionMode protectionMode) {
        int r0 = flowCounter;
        int r2 = r0 + 103;
        flowState = r2 % 128;
        int i = r2 % 2;
        protectorClient.protectionMode = protectionMode;
        int r1 = r0 + 95;
        flowState = r1 % 128;
        int i2 = r1 % 2;
        return protectionMode;
    }

    /**
     * Looks up the stored configuration by serial, with token id 0 and the given key. It returns
     * null when createConfig finds nothing rather than throwing; only FastTrackException from
     * createConfig or the generator escapes.
     */
    public OtpProvider getTokenDevice(String deviceSerial, byte[] key) throws FastTrackException {
        boolean z = true;
        Preconditions.checkNotNull(new Object[]{deviceSerial});
        ProtectorConfig findConfig = createConfig(deviceSerial, 0, key);
        if (findConfig == null) {
            z = false;
        }
        if (!z) {
            int r1 = flowCounter + 85;
            flowState = r1 % 128;
            int i = r1 % 2;
            return null;
        }
        CapOtpGenerator capOtpGenerator = new CapOtpGenerator(findConfig);
        int r12 = flowState + 113;
        flowCounter = r12 % 128;
        int i2 = r12 % 2;
        return capOtpGenerator;
    }

    /**
     * Same lookup keyed by user token id, passing a null serial; a missing configuration gives
     * null.
     */
    public OtpProvider getTokenDeviceWithUserTokenId(int userTokenId, byte[] key) throws FastTrackException {
        int r2 = flowState + 41;
        flowCounter = r2 % 128;
        int i = r2 % 2;
        ProtectorConfig findConfig = createConfig(null, userTokenId, key);
        if (!(findConfig != null)) {
            int r1 = flowCounter + 61;
            flowState = r1 % 128;
            int i2 = r1 % 2;
            return null;
        }
        return new CapOtpGenerator(findConfig);
    }

    /**
     * Passes false as a fourth argument to createConfig and builds the generator with caller
     * settings; serial and settings must both be non-null.
     */
    public OtpProvider getTokenDevice(String deviceSerial, byte[] key, OtpSettings otpSettings) throws FastTrackException {
        Preconditions.checkNotNull(new Object[]{deviceSerial});
        Preconditions.checkNotNull(otpSettings);
        ProtectorConfig findConfig = createConfig(deviceSerial, 0, key, false);
        if (findConfig == null) {
            int r1 = flowState + 81;
            flowCounter = r1 % 128;
            int i = r1 % 2;
            return null;
        }
        CapOtpGenerator capOtpGenerator = new CapOtpGenerator(findConfig, otpSettings);
        int r13 = flowCounter + 41;
        flowState = r13 % 128;
        int i4 = r13 % 2;
        return capOtpGenerator;
    }

    public OtpProvider getTokenDeviceWithUserTokenId(int userTokenId, byte[] key, OtpSettings otpSettings) throws FastTrackException {
        // Whether createConfig receives true or false depends on the parity of this sum. For
        // example, flowState 124 gives 149, which is odd, so false is passed.
        int r0 = flowState + 25;
        flowCounter = r0 % 128;
        int i = r0 % 2;
        ProtectorConfig findConfig;
        if (i == 0) {
            findConfig = createConfig(null, userTokenId, key, true);
        } else {
            findConfig = createConfig(null, userTokenId, key, false);
        }
        if (!(findConfig != null)) {
            int r1 = flowState + 13;
            flowCounter = r1 % 128;
            if (r1 % 2 != 0) {
                return null;
            }
            throw null;
        }
        return new CapOtpGenerator(findConfig, otpSettings);
    }

    /**
     * Returns the instance made by create or the builder. If none exists yet, it throws
     * IllegalStateException with a message that decodeText builds at run time and then interns.
     */
    public static synchronized ProtectorClient current() {
        synchronized (ProtectorClient.class) {
            int r1 = flowCounter + 119;
            int r2 = r1 % 128;
            flowState = r2;
            if (r1 % 2 != 0) {
                int i = 58 / 0;
            }
            if (instance != null) {
                ProtectorClient protectorClient = instance;
                r2 += 103;
                flowCounter = r2 % 128;
                int i2 = r2 % 2;
                return protectorClient;
            }
            throw new IllegalStateException(decodeText((byte) KeyEvent.getModifierMetaStateMask() + 222, 82 - KeyEvent.normalizeMetaState(0), TextUtils.lastIndexOf("", '0', 0, 0) + 7, "", false).intern());
        }
    }

    // Shifts every char, rotates the result left and optionally reverses it.
    private static String decodeText(int charValue, int charType, int charValue2, String str, boolean z) {
        // charType is both the output length and the number of input chars read. So str must hold
        // at least charType chars, and a null str works only when charType is 0, which yields an
        // empty string.
        char[] charArray;
        char[] cArr;
        if (str != null) {
            charArray = str.toCharArray();
        } else {
            charArray = null;
        }
        // DecodeState holds the loop index, current char and rotation as shared fields, so the
        // whole decode runs under its lock to keep concurrent calls from mixing their steps.
        synchronized (DecodeState.lock) {
            char[] cArr2 = new char[charType];
            DecodeState.index = 0;
            while (DecodeState.index < charType) {
                DecodeState.current = charArray[DecodeState.index];
                // Each char moves by charValue minus charOffset. For example, with charValue 130
                // and charOffset 125, 'a' (97) becomes 'f' (102).
                cArr2[DecodeState.index] = (char) ((DecodeState.current + charValue) - charOffset);
                DecodeState.index++;
            }
            // Rotates left by charValue2. For charType 5 and rotation 2, abcde becomes cdeab. A
            // rotation equal to charType leaves the text as it is, and one larger than charType
            // makes arraycopy throw.
            if (charValue2 > 0) {
                DecodeState.rotation = charValue2;
                char[] cArr3 = new char[charType];
                System.arraycopy(cArr2, 0, cArr3, 0, charType);
                System.arraycopy(cArr3, 0, cArr2, charType - DecodeState.rotation, DecodeState.rotation);
                System.arraycopy(cArr3, DecodeState.rotation, cArr2, 0, charType - DecodeState.rotation);
            }
            // When z is true, the rotated chars are reversed end to end, so cdeab would become
            // baedc.
            if (z) {
                char[] cArr4 = new char[charType];
                DecodeState.index = 0;
                while (DecodeState.index < charType) {
                    cArr4[DecodeState.index] = cArr2[(charType - DecodeState.index) - 1];
                    DecodeState.index++;
                }
                cArr = cArr4;
            } else {
                cArr = cArr2;
            }
            return new String(cArr);
        }
    }

    /**
     * Removes the token stored under serial from TokenStorage and returns whatever removeToken
     * reports.
     */
    @Override
    public boolean verify(String serial) throws IdpException {
        int r2 = flowState + 25;
        flowCounter = r2 % 128;
        int i = r2 % 2;
        boolean removeToken = this.factory.getTokenStorage().removeToken(serial);
        int r0 = flowCounter + 77;
        flowState = r0 % 128;
        int i2 = r0 % 2;
        return removeToken;
    }

    @Override
    public ProtectorConfig buildConfig(String lockUrl, int tokenId, byte[] pin) throws IdpException {
        // i works as a selector: 50 means no pin and 32 means a pin was given. Without a pin, a
        // null lockUrl (55) picks lookup by tokenId, otherwise lookup by lockUrl. With a pin the
        // same choice is made and the pin is passed along; for example, a null lockUrl with a pin
        // calls getTokenWithUserTokenId(tokenId, pin).
        TokenStorage storage = this.factory.getTokenStorage();
        int i = 50;
        if (pin != null) {
            i = 32;
        }
        if (!(i != 50)) {
            int r2 = flowCounter + 21;
            flowState = r2 % 128;
            int i2 = r2 % 2;
            if (lockUrl == null) {
                i = 55;
            }
            if (!(i != 55)) {
                return storage.getTokenWithUserTokenId(tokenId);
            }
            return storage.getToken(lockUrl);
        } else if (lockUrl != null) {
            int r22 = flowState + 43;
            flowCounter = r22 % 128;
            int i3 = r22 % 2;
            StoredToken token = storage.getToken(lockUrl, pin);
            int r1 = flowCounter + 77;
            flowState = r1 % 128;
            int i4 = r1 % 2;
            return token;
        } else {
            StoredToken tokenWithUserTokenId = storage.getTokenWithUserTokenId(tokenId, pin);
            int r23 = flowState + 117;
            flowCounter = r23 % 128;
            int i5 = r23 % 2;
            return tokenWithUserTokenId;
        }
    }

    @Override
    public void configureWith(String deviceKey, com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable provisionData, SecureSession session, ErrorHandler callback) {
        // callback must really be a TokenCallback; any other ErrorHandler fails this cast with
        // ClassCastException before storage is touched.
        final TokenCallback tokenCallback = (TokenCallback) callback;
        TokenCreator.TokenListener listener = new TokenCreator.TokenListener() {
            // The listener keeps its own parity counters, separate from the outer static ones.
            private int flowState;
            private int flowCounter = 1;

            @Override
            public void onSuccess(ProtectorConfig config, Map<String, String> eventMessages) {
                // The session settings are persisted under deviceKey before the generator is
                // built, so they stay stored even if CapOtpGenerator construction then fails.
                ProtectorClient.this.persistCapSettings(deviceKey, session.getSettings());
                try {
                    CapOtpGenerator capOtpGenerator = new CapOtpGenerator(config);
                    tokenCallback.onSuccess(capOtpGenerator, eventMessages);
                    int r1 = flowState + 101;
                    flowCounter = r1 % 128;
                    int i = r1 % 2;
                } catch (FastTrackException error) {
                    // Generator construction failures reach the caller through the same callback
                    // instead of propagating into the storage layer.
                    tokenCallback.onError(error);
                }
                int r23 = flowCounter + 19;
                flowState = r23 % 128;
                if (r23 % 2 == 0) {
                    return;
                }
                int i2 = 69 / 0;
            }

            @Override
            public void onError(IdpException error) {
                // Storage errors are wrapped with code -200, so the callback only ever receives
                // FastTrackException.
                tokenCallback.onError(new FastTrackException(-200, error));
                int r2 = flowState + 35;
                flowCounter = r2 % 128;
                if (r2 % 2 != 0) {
                    return;
                }
                int i = 61 / 0;
            }
        };
        // The context carries the session's provider config and phase into token creation. The
        // outcome is reported only through listener, since this method itself returns nothing.
        ProvisioningContext provisioningContext = new ProvisioningContext(session.getProviderConfig(), session.getPhase());
        this.factory.getTokenStorage().createToken(deviceKey, provisionData, provisioningContext, listener);
        int r72 = flowState + 35;
        flowCounter = r72 % 128;
        if (r72 % 2 != 0) {
            return;
        }
        int i = 98 / 0;
    }

    public ProtectorFactory getFactory() {
        ProtectorFactory protectorFactory = this.factory;
        int r2 = flowState + 93;
        flowCounter = r2 % 128;
        int i = r2 % 2;
        ProtectorFactory protectorFactory2 = protectorFactory;
        int r0 = flowState + 45;
        flowCounter = r0 % 128;
        if (!(r0 % 2 == 0)) {
            return protectorFactory2;
        }
        int i2 = 0 / 0;
        return protectorFactory2;
    }

    /**
     * Only IdpStorageException is caught and wrapped, with code -101; unchecked exceptions pass
     * through unchanged.
     */
    public Set<String> getTokenDeviceNames() throws FastTrackException {
        int r2 = flowState + 105;
        flowCounter = r2 % 128;
        int i = r2 % 2;
        Set<String> tokenNames;
        try {
            tokenNames = this.factory.getTokenStorage().getTokenNames();
        } catch (IdpStorageException error) {
            throw new FastTrackException(-101, error);
        }
        int r0 = flowCounter + 65;
        flowState = r0 % 128;
        if (r0 % 2 == 0) {
            return tokenNames;
        }
        throw null;
    }

    /**
     * Stores settings per token name in the inherited capSettingsStore. The provisioning listener
     * in configureWith calls it with the session settings.
     */
    public boolean persistCapSettings(String tokenName, OtpSettings otpSettings) {
        int r2 = flowState + 121;
        flowCounter = r2 % 128;
        int i = r2 % 2;
        Preconditions.checkNotNull(tokenName, otpSettings);
        boolean persisted = capSettingsStore.persist(tokenName, otpSettings);
        int r0 = flowState + 17;
        flowCounter = r0 % 128;
        int i2 = r0 % 2;
        return persisted;
    }

    /**
     * Ends early when runSafely returns true for the registration code and callback. Otherwise it
     * builds a provisioning SecureSession carrying otpSettings and hands it to the four-argument
     * provision overload.
     */
    public void provision(String tokenName, String registrationCode, OtpSettings otpSettings, TokenCallback tokenCallback) {
        int r2 = flowState + 63;
        flowCounter = r2 % 128;
        if (!(r2 % 2 == 0)) {
            Preconditions.checkNotNull(tokenName, otpSettings);
            if (runSafely(registrationCode, tokenCallback)) {
                return;
            }
        } else {
            Object[] args = new Object[4];
            args[1] = tokenName;
            args[1] = otpSettings;
            Preconditions.checkNotNull(args);
            if (runSafely(registrationCode, tokenCallback)) {
                return;
            }
        }
        SecureSession secureSession = new SecureSession(EndpointDefaults.PROVISIONING);
        secureSession.setSettings(otpSettings);
        provision(secureSession, tokenName, registrationCode, tokenCallback);
        int r22 = flowState + 33;
        flowCounter = r22 % 128;
        int i = r22 % 2;
    }

    /**
     * Removal is delegated to the inherited configure with the token name, and its boolean becomes
     * the result.
     */
    public boolean removeTokenDevice(String tokenName) throws FastTrackException {
        int r2 = flowCounter + 29;
        flowState = r2 % 128;
        boolean z = true;
        if (!(r2 % 2 == 0)) {
            z = false;
        }
        if (z) {
            Preconditions.checkNotNull(new Object[]{tokenName});
        } else {
            Object[] args = new Object[1];
            args[1] = tokenName;
            Preconditions.checkNotNull(args);
        }
        return configure(tokenName);
    }

    /**
     * Replaces the inherited settings map with headers and returns this, so calls can be chained.
     */
    public TokenClient withCustomHeaders(Map<String, String> headers) {
        int r2 = flowState + 51;
        flowCounter = r2 % 128;
        boolean z = false;
        if (!(r2 % 2 == 0)) {
            z = true;
        }
        if (z) {
            Preconditions.checkNotNull(headers);
        } else {
            Object[] args = new Object[1];
            args[1] = headers;
            Preconditions.checkNotNull(args);
        }
        this.settings = headers;
        return this;
    }

    /**
     * Both branches run the same null check; the source then goes into the inherited
     * fingerprintSource field.
     */
    public TokenClient withDeviceFingerprintSource(DeviceFingerprintSource deviceFingerprintSource) {
        int r2 = flowState + 79;
        flowCounter = r2 % 128;
        boolean z = false;
        if (r2 % 2 == 0) {
            z = true;
        }
        if (!z) {
            Preconditions.checkNotNull(deviceFingerprintSource);
        } else {
            Preconditions.checkNotNull(deviceFingerprintSource);
        }
        this.fingerprintSource = deviceFingerprintSource;
        return this;
    }

    /**
     * Collects the constructor arguments plus an optional TLS phase and protection mode; build
     * applies them to the shared client.
     */
    public static class ClientBuilder extends TokenClient.ClientBuilderBase {
        private static int flowCounter = 1;
        private static int flowState;
        private final String clientId;
        private final ConfigBuilder configBuilder;
        private final String endpoint;
        private final byte[] key;
        /**
         * Stays null until withProtectorRootPolicy is called; build then falls back to
         * StringDecryptor.encryptionMode.
         */
        private EncryptionMode protectionMode;
        /**
         * Stays null unless a withTlsConfiguration overload has run, in which case build leaves
         * the client's current phase untouched.
         */
        private Phase phase;
        private final byte[] secret;
        private final URL url;

        @Override
        public TokenClient.ClientBuilderBase withTlsConfiguration(int localKeyId) {
            // Each overload replaces any phase set earlier, so the last call wins.
            this.phase = new Phase(localKeyId);
            int r0 = flowCounter + 119;
            flowState = r0 % 128;
            int i = r0 % 2;
            return this;
        }

        @Override
        public TokenClient.ClientBuilderBase withTlsConfiguration(int localKeyId, X509Certificate[] trustedRootCas) {
            // Requires every trusted CA entry to be non-null before they are wrapped in a Phase.
            Preconditions.checkElementsNotNull(trustedRootCas);
            this.phase = new Phase(localKeyId, trustedRootCas);
            // ((a | 61) << 1) - (a ^ 61) equals a + 61, because twice a|b minus a^b is a|b plus
            // a&b, which is a+b. For example, a = 4 gives 122 - 57 = 65.
            int r0 = ((flowState | 61) << 1) - (flowState ^ 61);
            flowCounter = r0 % 128;
            int i2 = r0 % 2;
            return this;
        }

        @Override
        public TokenClient.ClientBuilderBase withTlsConfiguration(int localKeyId, X509Certificate[] trustedRootCas, Phase.Option... options) {
            Preconditions.checkElementsNotNull(trustedRootCas);
            Preconditions.checkElementsNotNull(options);
            this.phase = new Phase(localKeyId, trustedRootCas, options);
            int r6 = ((flowState | 49) << 1) - (flowState ^ 49);
            int i = r6 % 128;
            flowCounter = i;
            if (!(r6 % 2 == 0)) {
                return this;
            }
            throw null;
        }

        @Override
        public TokenClient.ClientBuilderBase withTlsConfiguration(Phase phase) {
            int r0 = flowState + 51;
            flowCounter = r0 % 128;
            int i = r0 % 2;
            Preconditions.checkNotNull(phase);
            this.phase = phase;
            int r1 = flowCounter + 119;
            flowState = r1 % 128;
            int i2 = r1 % 2;
            return this;
        }

        /**
         * Stores the values without checks. They reach ProtectorClient only if build is the call
         * that creates the first instance.
         */
        public ClientBuilder(URL url, String endpoint, ConfigBuilder configBuilder, String clientId, byte[] key, byte[] secret) {
            this.url = url;
            this.endpoint = endpoint;
            this.configBuilder = configBuilder;
            this.clientId = clientId;
            this.key = key;
            this.secret = secret;
        }

        @Override
        public TokenClient build() {
            // Order matters here. The error resolver is installed globally before the client is
            // fetched, and then mode and phase are written onto whatever instance create returns.
            // A second build therefore changes the already shared client.
            int r0 = flowCounter;
            int r3 = r0 + 89;
            flowState = r3 % 128;
            int i = r3 % 2;
            EncryptionMode protectionMode2 = this.protectionMode;
            if (protectionMode2 == null) {
                int r1 = r0 + 27;
                flowState = r1 % 128;
                if (r1 % 2 == 0) {
                    protectionMode2 = StringDecryptor.encryptionMode;
                } else {
                    protectionMode2 = StringDecryptor.encryptionMode;
                    int i2 = 52 / 0;
                }
                int r02 = flowState + 123;
                flowCounter = r02 % 128;
                int i3 = r02 % 2;
            }
            Configurations.updateConfigurations(new Configuration.ConfigurationBuilder().setErrorResolver(SWErrorResolverFactory.forPolicy(protectionMode2)).build());
            ProtectorClient create = ProtectorClient.create(this.url, this.endpoint, this.configBuilder, this.clientId, this.key, this.secret);
            ProtectorClient.setProtectionMode(create, protectionMode2);
            Phase phase2 = this.phase;
            if (!(phase2 == null)) {
                int r4 = flowState + 63;
                flowCounter = r4 % 128;
                if (r4 % 2 == 0) {
                    ProtectorClient.setPhase(create, phase2);
                    throw null;
                }
                ProtectorClient.setPhase(create, phase2);
            }
            int r5 = flowCounter + 45;
            flowState = r5 % 128;
            int i4 = r5 % 2;
            return create;
        }

        @Override
        public TokenClient.ClientBuilderBase withProtectorRootPolicy(EncryptionMode protectionMode2) {
            int r0 = flowCounter;
            int r2 = r0 + 113;
            flowState = r2 % 128;
            int i = r2 % 2;
            Preconditions.checkNotNull(protectionMode2);
            this.protectionMode = protectionMode2;
            int r1 = flowCounter + 37;
            flowState = r1 % 128;
            if (r1 % 2 == 0) {
                return this;
            }
            throw null;
        }
    }
}
