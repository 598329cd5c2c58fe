/*
 * Drives token setup for a protector whose concrete subclass supplies verify, buildConfig and
 * configureWith. provision lazily fills the fingerprint source, extras and phase from
 * StringDecryptor defaults and hands them to the SecureSession. It then wraps each extra as a
 * SecureString, builds the provisioning payload from the constructor's fixed inputs, and passes it
 * to configureWith once Preconditions.ensureConfigured succeeds. createConfig and configure build
 * or verify a configuration, then register or unregister its name with the FastTrackService.
 * Library failures become FastTrackException codes, and on a RootPolicyException protectionMode
 * decides whether one token, all tokens or none are removed before the exception propagates.
 */
package util.fingerprint;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.core.devicefingerprint.DeviceFingerprintException;
import com.welrotec.idp.mobile.core.root.RootPolicyException;
import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import android.content.Context;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import util.api.ConfigBuilder;
import util.api.ErrorHandler;
import util.model.OtpSession;
import util.settings.EncryptionMode;
import util.context.AppContextHolder;
import util.auth.CapProtector;
import util.biometric.FingerprintSensor;
import util.secure.AuthMethodHolder;
import util.flow.DeviceFingerprintSource;
import util.flow.Phase;
import util.flow.StringDecryptor;
import util.model.StringCipher;
import util.provision.ProvisioningRequestBuilder;
import util.enumswitch.ErrorMapper;
import util.enumswitch.Preconditions;
import util.config.ConfigurationRegistry;
import util.sdk.internal.service.FastTrackService;
import util.io2.SecureBytesFactory;
import util.io2.SecureString;
import util.protector.ProtectorConfig;
import util.session.SessionStore;
import util.mode.AuthContext;
import util.update.UpdateContext;

/**
 * Base class of a token protector: provisions tokens, creates and removes
 * token configurations and applies the root policy when a root is detected.
 */
public abstract class SessionProtector {
    /**
     * Filled from StringDecryptor.source on first use in provision and set back to null by
     * clearState when provision ends, whether it succeeds or fails.
     */
    protected DeviceFingerprintSource fingerprintSource;
    protected Map<String, String> settings;
    public Phase phase;
    /**
     * Chooses the cleanup on a root-policy failure: CLEAR_ALL clears the FastTrackService in both
     * provision and createConfig, UNREGISTER_TOKEN unregisters the named token in createConfig
     * only, and null or other values just rethrow.
     */
    public EncryptionMode protectionMode;
    /**
     * Fixed inputs, together with the next five fields, copied into every
     * ProvisioningRequestBuilder that provision creates.
     */
    private final URL url;
    private final String rooted;
    private final ConfigBuilder configBuilder;
    private final String messengerInstance;
    private final byte[] builderBytes;
    private final byte[] deviceBinding;
    private final SecureBytesFactory secureBytesFactory;
    private final StringCipher stringCipher;
    private final FingerprintSensor fingerprintSensor;
    private final CapProtector capProtector;
    protected SessionStore sessionStore;
    protected FastTrackService fastTrackService;
    // Internal counters updated by most methods; they carry no data of their own.
    private static int activationState;
    private static int passwordState = 1;

    /**
     * Resets the lazily filled fields, so a new call starts from defaults. The root policy in
     * protectionMode has no default and stays.
     */
    private void clearState() {
        passwordState = (activationState + 77) % 128;
        // Because provision calls this on both exits, the next provision call reads the current
        // StringDecryptor values again instead of reusing the previous ones.
        fingerprintSource = null;
        settings = null;
        phase = null;
        activationState = (passwordState + 9) % 128;
    }

    /**
     * Outcomes reach the caller through errorHandler or as a thrown exception. str is the name
     * passed to configureWith, and str2 becomes the SecureString given first to the
     * ProvisioningRequestBuilder.
     */
    public void provision(SecureSession host, String str, String str2, final ErrorHandler errorHandler) {
        try {
            passwordState = (activationState + 125) % 128;
            // Each default is assigned only while the field is still null, so a value set before
            // the call is kept. The host then receives whichever value is current.
            if (fingerprintSource == null) {
                passwordState = (activationState + 91) % 128;
                fingerprintSource = StringDecryptor.source;
                passwordState = (activationState + 89) % 128;
            }
            host.setFingerprintSource(fingerprintSource);
            if (settings == null) {
                activationState = (passwordState + 25) % 128;
                settings = StringDecryptor.cache;
                passwordState = (activationState + 121) % 128;
            }
            host.setExtras(settings);
            if (phase == null) {
                activationState = (passwordState + 95) % 128;
                phase = StringDecryptor.defaultHelper;
                activationState = (passwordState + 71) % 128;
            }
            host.setPhase(phase);
            // The extras are read back from the host rather than taken from settings, so the
            // converted map is whatever the host holds after setExtras.
            Map<String, String> customParameters = host.getExtras();
            HashMap hashMap = new HashMap();
            // A null or empty map leaves hashMap empty, giving the request no auth modes. For
            // example, extras {a=1} become {a=SecureString of "1"}.
            if (customParameters != null) {
                passwordState = (activationState + 107) % 128;
                if (!customParameters.isEmpty()) {
                    activationState = (passwordState + 47) % 128;
                    for (Map.Entry<String, String> entry : customParameters.entrySet()) {
                        activationState = (passwordState + 115) % 128;
                        hashMap.put(entry.getKey(), this.secureBytesFactory.fromString(entry.getValue()));
                        passwordState = (activationState + 87) % 128;
                    }
                }
            }
            AuthContext authContext = host.getPhase();
            // A host without a phase gets a fresh default AuthContext instead of null.
            if (authContext == null) {
                authContext = new AuthContext();
                activationState = (passwordState + 105) % 128;
            }
            final SecureString secureString = secureBytesFactory.fromString(str2);
            final ProvisioningRequestBuilder provisioningRequestBuilder = new ProvisioningRequestBuilder(secureString, this.url, this.rooted, this.configBuilder, this.messengerInstance, this.builderBytes, this.deviceBinding);
            final ProvisioningRequestBuilder authInput = provisioningRequestBuilder.setAuthInput(authContext);
            ProvisioningRequestBuilder setAuthModes = authInput.setAuthModes(hashMap);
            final com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable build = setAuthModes.build();
            boolean configured = true;
            // A configuration failure is reported through errorHandler and stops provisioning
            // without throwing.
            try {
                Preconditions.ensureConfigured();
            } catch (FastTrackException e) {
                errorHandler.onError(e);
                configured = false;
            }
            if (configured) {
                activationState = (passwordState + 85) % 128;
                activationState = (passwordState + 99) % 128;
                try {
                    configureWith(str, build, host, errorHandler);
                } catch (RootPolicyException error) {
                    // Only CLEAR_ALL leads to a cleanup here. The exception is rethrown either way
                    // and reaches the outer catch.
                    if (this.protectionMode == EncryptionMode.CLEAR_ALL) {
                        final FastTrackService service = this.fastTrackService;
                        service.clear();
                        activationState = (passwordState + 85) % 128;
                    }
                    throw error;
                }
            }
        } catch (Throwable error) {
            // Resets the lazy fields before rethrowing. rethrow lets checked exceptions escape
            // without a throws clause.
            clearState();
            throw rethrow(error);
        }
        clearState();
        activationState = (passwordState + 75) % 128;
        passwordState = (activationState + 93) % 128;
    }

    /**
     * Runs verify and then unregisters the same name whatever verify returned, and returns
     * verify's answer. An IdpException in either step becomes FastTrackException -101 and skips
     * the rest.
     */
    public boolean configure(final String str) throws FastTrackException {
        activationState = (passwordState + 11) % 128;
        Preconditions.ensureConfigured();
        final boolean verify;
        try {
            verify = verify(str);
            fastTrackService.unregister(str);
        } catch (IdpException error) {
            throw new FastTrackException(-101, error);
        }
        activationState = (passwordState + 67) % 128;
        return verify;
    }

    /**
     * Returns true when the name check failed and the error went to errorHandler, and false when
     * the name is accepted. The handler is checked to be non-null first.
     */
    public boolean runSafely(final String str, final ErrorHandler errorHandler) {
        passwordState = (activationState + 55) % 128;
        boolean failed = false;
        Preconditions.requireNonNull(new Object[]{errorHandler});
        try {
            Preconditions.checkTokenName(str);
            passwordState = (activationState + 23) % 128;
        } catch (FastTrackException e) {
            errorHandler.onError(e);
            failed = true;
        }
        passwordState = (activationState + 39) % 128;
        return failed;
    }

    /**
     * Shortcut with persist set to true, so a built configuration's name is always registered.
     */
    public ProtectorConfig createConfig(final String name, final int salt, final byte[] fp) throws FastTrackException {
        passwordState = (activationState + 61) % 128;
        final ProtectorConfig config = createConfig(name, salt, fp, true);
        activationState = (passwordState + 17) % 128;
        return config;
    }

    public ProtectorConfig createConfig(String name, final int salt, byte[] fp, final boolean persist) throws FastTrackException {
        passwordState = (activationState + 89) % 128;
        Preconditions.ensureConfigured();
        final ProtectorConfig config;
        try {
            // A null fingerprint is replaced by the data of the static StringDecryptor.source, not
            // by the fingerprintSource field.
            if (fp == null) {
                passwordState = (activationState + 107) % 128;
                fp = StringDecryptor.source.getFingerprintData();
                activationState = (passwordState + 11) % 128;
            }
            config = buildConfig(name, salt, fp);
            // With no name given, the built configuration's own name is used, so the registration
            // below uses that name.
            if (name == null) {
                passwordState = (activationState + 17) % 128;
                if (config != null) {
                    activationState = (passwordState + 105) % 128;
                    name = config.getName();
                    activationState = (passwordState + 73) % 128;
                }
            }
        } catch (RootPolicyException error) {
            // name still holds the caller's value here, because buildConfig threw before the
            // fallback ran. For UNREGISTER_TOKEN, that value, possibly null, is what gets
            // unregistered.
            EncryptionMode protectionMode = this.protectionMode;
            if (protectionMode != null) {
                switch (protectionMode) {
                    case UNREGISTER_TOKEN:
                        fastTrackService.unregister(name);
                        passwordState = (activationState + 71) % 128;
                        break;
                    case CLEAR_ALL:
                        fastTrackService.clear();
                        passwordState = (activationState + 77) % 128;
                        break;
                    default:
                        break;
                }
            }
            throw error;
        } catch (DeviceFingerprintException error) {
            throw new FastTrackException(-102, error);
        } catch (IdpException error) {
            throw new FastTrackException(-101, error);
        }
        activationState = (passwordState + 49) % 128;
        activationState = (passwordState + 43) % 128;
        // A null config is returned as is with nothing registered, and persist false also skips
        // registration.
        if (config != null) {
            passwordState = (activationState + 67) % 128;
            if (persist) {
                activationState = (passwordState + 125) % 128;
                fastTrackService.register(name);
            }
        }
        passwordState = (activationState + 101) % 128;
        return config;
    }

    /**
     * Keeps the six arguments for later provisioning requests. Creates the cipher, sensor and
     * capability helpers from the context held by AppContextHolder, and takes the shared
     * SessionStore instance.
     */
    public SessionProtector(URL url, String rooted, ConfigBuilder configBuilder, String messengerInstance, byte[] builderBytes, byte[] deviceBinding) {
        this.url = url;
        this.rooted = rooted;
        this.configBuilder = configBuilder;
        this.messengerInstance = messengerInstance;
        this.builderBytes = builderBytes;
        this.deviceBinding = deviceBinding;

        this.secureBytesFactory = ConfigurationRegistry.getInstance().getSecureContainerFactory();

        Context appContext = AppContextHolder.getContext();
        stringCipher = StringCipher.create(appContext);
        fingerprintSensor = FingerprintSensor.create(appContext);
        capProtector = CapProtector.create(appContext);
        sessionStore = SessionStore.getInstance();
        fastTrackService = FastTrackService.create(AppContextHolder.getContext());
    }

    /**
     * Passes the capability code from CapProtector through unchanged.
     */
    public int canBiometricAuthenticate() {
        activationState = (passwordState + 109) % 128;
        return this.capProtector.canAuthenticate();
    }

    public StringCipher getStringCipher() {
        passwordState = (activationState + 99) % 128;
        activationState = (passwordState + 67) % 128;
        return this.stringCipher;
    }

    /**
     * Subclass check called by configure, whose caller receives this result.
     */
    public abstract boolean verify(final String str) throws IdpException;

    public FingerprintSensor getFingerprintSensor() {
        activationState = (passwordState + 63) % 128;
        activationState = (passwordState + 77) % 128;
        return this.fingerprintSensor;
    }

    /**
     * Subclass factory called by createConfig. A null result is passed on without registering
     * anything.
     */
    public abstract ProtectorConfig buildConfig(final String name, final int salt, final byte[] fp) throws IdpException;

    public SessionStore getSessionStore() {
        activationState = (passwordState + 49) % 128;
        passwordState = (activationState + 115) % 128;
        return this.sessionStore;
    }

    public CapProtector getCapProtector() {
        activationState = (passwordState + 57) % 128;
        passwordState = (activationState + 75) % 128;
        return this.capProtector;
    }

    /**
     * Validates the holder first, then wraps it in a Requester that is returned as the OtpSession.
     */
    public OtpSession getProtectorAuthInput(AuthMethodHolder authMethodHolder) {
        Preconditions.checkAuthInput(authMethodHolder);
        Requester requester = new Requester(authMethodHolder);
        passwordState = (activationState + 115) % 128;
        return requester;
    }

    @Deprecated
    public boolean isBioFingerprintModeConfigured() {
        activationState = (passwordState + 49) % 128;
        final boolean configured = this.fingerprintSensor.isModeConfigured();
        activationState = (passwordState + 47) % 128;
        return configured;
    }

    @Deprecated
    public boolean isBioFingerprintModeSupported() {
        activationState = (passwordState + 17) % 128;
        final boolean supported = this.fingerprintSensor.isModeSupported();
        passwordState = (activationState + 23) % 128;
        return supported;
    }

    /**
     * Called by provision with the token name, the built provisioning payload, the host and the
     * handler, and only after ensureConfigured succeeded.
     */
    public abstract void configureWith(final String name, final com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable provisioningData, final SecureSession host, final ErrorHandler errorHandler);

    /**
     * Validates the name, the source and the configuration before any change. The update context
     * carries a true flag and an ErrorMapper for the source. Error code 3103 maps to -103, other
     * fingerprint errors to -102, and any other IdpException to -101.
     */
    public void updateDeviceFingerprintSource(String name, byte[] key, DeviceFingerprintSource fp) throws FastTrackException {
        Preconditions.checkName(name);
        Preconditions.checkFingerprintSource(fp);
        Preconditions.ensureConfigured();
        UpdateContext updateContext = new UpdateContext(true, ErrorMapper.getInstance(fp));
        try {
            sessionStore.updateDeviceFingerprint(name, key, updateContext);
        } catch (DeviceFingerprintException error) {
            int code;
            if (error.getCode() == 3103) {
                activationState = (passwordState + 43) % 128;
                code = -103;
            } else {
                code = -102;
            }
            throw new FastTrackException(code, error);
        } catch (IdpException error) {
            throw new FastTrackException(-101, error);
        }
        passwordState = (activationState + 93) % 128;
        activationState = (passwordState + 113) % 128;
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the cast never fails and the
        // original throwable propagates unchanged. The return type only lets callers write throw
        // rethrow(e).
        throw (T) thrown;
    }
}
