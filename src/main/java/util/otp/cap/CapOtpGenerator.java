/*
 * Generates CAP one-time passcodes in four modes (1, 2, 2 with trusted data, and 3) by delegating
 * to an OathProtector built once in the constructor. Each public overload that takes a secret id
 * loads the stored secret, wraps it in a WipeableSecret, and passes that on as the OtpSession to
 * the matching session overload. It wipes the wrapper in a finally block. Each session overload
 * checks its inputs, turns plain strings into SecureStrings, calls the protector, copies the
 * result into a String and wipes the SecureString result. IdpException becomes FastTrackException
 * with code -101 during construction and -201 during generation. Two static counters, shared by
 * every instance, are rewritten as calls run.
 */
package util.otp.cap;

import com.welrotec.idp.mobile.core.IdpException;
import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import util.protector.ProtectorConfig;
import util.model.EndpointDefaults;
import util.model.OtpSession;
import util.params.ProtectorOptions;
import util.params.ProtectorParams;
import util.protector.OathProtector;
import util.protector.ProtectorBuilder;
import util.protector.ProtectorFactory;
import util.provider.OtpProvider;
import util.provider.OtpSettings;
import util.fingerprint.BaseCapProtector;
import util.fingerprint.WipeableSecret;
import util.enumswitch.Preconditions;
import util.io2.SecureString;
import util.storage.StoredSecret;

/**
 * CAP based OTP
 *
 */
public class CapOtpGenerator extends BaseCapProtector implements OtpProvider
{
    /**
     * Does all OTP computation for this class; final, so each constructor either assigns it or
     * throws.
     */
    private final OathProtector oathProtector;

    /**
     * Builds the protector from parameters looked up by the configured name, rather than from
     * caller-supplied settings.
     */
    public CapOtpGenerator(ProtectorConfig config) throws FastTrackException
    {
        super(config, CapSettings.create());

        // Must be set before the params lookup below, which is keyed by this name.
        configuredName = defaultSettings.getName();

        // The builder is selected by the provider id of the config, so both constructors get the
        // same kind of builder for the same config.
        final ProtectorBuilder builder = ProtectorFactory.forProvider(protectorConfig.getProviderId()).build();
        try
        {
            final ProtectorParams params = paramsFactory.createParams(configuredName);
            // The cast requires the inherited defaultSettings to be a ProtectorOptions, otherwise
            // a ClassCastException escapes instead of a FastTrackException.
            oathProtector = builder.createProtector((ProtectorOptions) defaultSettings, params);
        }
        catch (IdpException e)
        {
            // Any IdpException from params lookup or protector creation aborts construction with
            // code -101, keeping the cause.
            throw new FastTrackException(-101, e);
        }
    }

    /**
     * Builds the protector from a blank parameter set filled with six values copied from the
     * caller's settings, instead of looking params up by name; a null settings argument fails with
     * NullPointerException at the first copy.
     */
    public CapOtpGenerator(ProtectorConfig config, OtpSettings params) throws FastTrackException
    {
        super(config, CapSettings.create());

        // Assigned for consistency with the other constructor, although the params here do not
        // depend on it.
        configuredName = defaultSettings.getName();

        final ProtectorBuilder builder = ProtectorFactory.forProvider(protectorConfig.getProviderId()).build();
        try
        {
            ProtectorParams newParams = builder.newParams();
            newParams.setCdol(params.getCdol());
            newParams.setCid(params.getCid());
            newParams.setIad(params.getIad());
            newParams.setIaf(params.getIaf());
            newParams.setIpb(params.getIpb());
            newParams.setMacPadding(params.getMacPadding());

            oathProtector = builder.createProtector((ProtectorOptions) defaultSettings, newParams);
        }
        catch (IdpException e)
        {
            throw new FastTrackException(-101, e);
        }
    }

    @Override
    public EndpointDefaults getType()
    {
        messengerState = (capState + 87) % 128;
        // Always CAP, whatever the counters hold.
        final EndpointDefaults type = EndpointDefaults.CAP;
        messengerState = (capState + 41) % 128;
        return type;
    }

    /**
     * <p>Mode 1. Generates OTP using amount and currency.</p>
     *
     * @param fastTrackSecretId identifier of the stored secret used for OTP generation.
     * @param amount            description string
     * @param amountCurrency    (optional) may be null
     * @param currency          currency passed to the protector
     * @return one-time passcode.
     * @throws FastTrackException if anything goes wrong
     */
    public String getOtpMode1(String fastTrackSecretId, String amount, String amountCurrency, Currency currency) throws FastTrackException
    {
        // Both arguments are checked before any secret is loaded, so a bad argument never touches
        // storage.
        Preconditions.checkString(fastTrackSecretId);
        Preconditions.checkString(amount);
        final StoredSecret storedSecret = protectorClient.loadSecret(fastTrackSecretId);
        // The wrapper is the object handed on as the OtpSession, which is why the session
        // overloads can cast it back.
        final WipeableSecret secret = new WipeableSecret(storedSecret);

        String decryptedData;
        try
        {
            decryptedData = getOtpMode1(secret, amount, amountCurrency, currency);
        }
        finally
        {
            // Wiping in finally clears the loaded secret even when generation throws; the returned
            // String is a separate copy and stays intact.
            secret.wipe();
        }
        capState = (messengerState + 47) % 128;
        return decryptedData;
    }

    /**
     * <p>Mode 2. Generates OTP for the given secret.</p>
     *
     * @param fastTrackSecretId identifier of the stored secret used for OTP generation.
     * @return one-time passcode.
     * @throws FastTrackException if anything goes wrong
     */
    public String getOtpMode2(String fastTrackSecretId) throws FastTrackException
    {
        Preconditions.checkString(fastTrackSecretId);
        // Same load, wrap, delegate and wipe sequence as Mode 1, with no extra input.
        final StoredSecret storedSecret = protectorClient.loadSecret(fastTrackSecretId);
        final WipeableSecret secret = new WipeableSecret(storedSecret);

        String decryptedData;
        try
        {
            decryptedData = getOtpMode2(secret);
        }
        finally
        {
            secret.wipe();
        }
        int i = messengerState;
        capState = ((i ^ 57) + ((i & 57) << 1)) % 128;
        return decryptedData;
    }

    /**
     * <p>Mode 2 with trusted data.</p>
     *
     * @param fastTrackSecretId identifier of the stored secret used for OTP generation.
     * @param trustedData       trusted data (list of strings)
     * @return one-time passcode.
     * @throws FastTrackException if anything goes wrong
     */
    public String getOtpMode2Tds(String fastTrackSecretId, List<String> trustedData) throws FastTrackException
    {
        Preconditions.checkString(fastTrackSecretId);
        // Only the list itself must be non-null; null entries inside it are allowed and skipped by
        // the session overload.
        Preconditions.checkNotNull(trustedData);
        final StoredSecret storedSecret = protectorClient.loadSecret(fastTrackSecretId);
        final WipeableSecret secret = new WipeableSecret(storedSecret);

        String decryptedData;
        try
        {
            decryptedData = getOtpMode2Tds(secret, trustedData);
        }
        finally
        {
            secret.wipe();
        }
        int i = messengerState;
        capState = ((i ^ 96) + ((i & 96) << 1) - 1) % 128;
        return decryptedData;
    }

    /**
     * <p>Mode 3. Generates OTP using a challenge.</p>
     *
     * @param fastTrackSecretId identifier of the stored secret used for OTP generation.
     * @param challenge         challenge provided by the authentication server
     * @return one-time passcode.
     * @throws FastTrackException if anything goes wrong
     */
    public String getOtpMode3(String fastTrackSecretId, String challenge) throws FastTrackException
    {
        Preconditions.checkString(fastTrackSecretId);
        Preconditions.checkString(challenge);
        // The challenge is checked here and again in the session overload.
        final StoredSecret storedSecret = protectorClient.loadSecret(fastTrackSecretId);
        final WipeableSecret secret = new WipeableSecret(storedSecret);

        String decryptedData;
        try
        {
            decryptedData = getOtpMode3(secret, challenge);
        }
        finally
        {
            secret.wipe();
        }
        int i = capState;
        int i1 = ((i ^ 99) + ((i & 99) << 1)) % 128;
        messengerState = i1;
        if (i1 % 2 != 0)
            throw null;
        return decryptedData;
    }

    /**
     * Session form of Mode 1; amountCurrency may be null, and that null is passed straight to the
     * protector.
     */
    public String getOtpMode1(OtpSession otpSession, String amount, String amountCurrency, Currency currency) throws FastTrackException
    {
        SecureString secureString;
        SecureString secureAmountCurrency;

        final int i = messengerState + 53;
        capState = i % 128;
        if (i % 2 != 0) {
            Preconditions.checkNotNull(otpSession);
        } else {
            // index out of bounds: always throws
            final Object[] args = new Object[0];
            args[1] = otpSession;
            Preconditions.checkNotNull(args);
        }
        Preconditions.checkString(amount);
        secureString = secureStringFactory.fromString(amount);
        // The optional amount currency is converted only when present, so the protector sees null
        // rather than an empty SecureString.
        if (amountCurrency != null) {
            capState = (messengerState + 39) % 128;
            secureAmountCurrency = secureStringFactory.fromString(amountCurrency);
            capState = (messengerState + 31) % 128;
        } else {
            secureAmountCurrency = null;
        }

        SecureString instance;
        final String decryptedData;
        // Runs after input conversion, so the SecureStrings above already exist if this check
        // fails.
        Preconditions.checkInitialized();
        try
        {
            // The session must actually be a WipeableSecret, otherwise the cast throws
            // ClassCastException before the protector runs.
            instance = oathProtector.getOtpMode1(((WipeableSecret) otpSession).getInstance(), secureString, secureAmountCurrency, currency);
        }
        catch (IdpException e) {
            // Generation failures use code -201, distinct from the -101 used for construction.
            throw new FastTrackException(-201, e);
        }
        try {
            decryptedData = instance.toString();
        } catch (Throwable t) {
            // If copying the result fails, the SecureString is wiped before the error is rethrown,
            // so the passcode does not linger in memory.
            if (instance != null) {
                instance.wipe();
                messengerState = (capState + 53) % 128;
            }
            throw t;
        }
        capState = (messengerState + 39) % 128;
        // The SecureString result is wiped only after its text has been copied into the returned
        // String.
        instance.wipe();
        capState = (messengerState + 53) % 128;
        final int j = messengerState + 97;
        capState = j % 128;
        if (j % 2 == 0)
            throw null;
        else return decryptedData;
    }

    public String getOtpMode2(OtpSession otpSession) throws FastTrackException
    {
        capState = (messengerState + 79) % 128;
        SecureString otpMode2 = null;
        // The session is checked before initialization, so a null session fails regardless of
        // initialization state.
        Preconditions.checkNotNull(otpSession);
        Preconditions.checkInitialized();
        try
        {
            otpMode2 = oathProtector.getOtpMode2(((WipeableSecret) otpSession).getInstance());
        }
        catch (IdpException e)
        {
            throw new FastTrackException(-201, e);
        }
        final String decryptedData;
        try
        {
            // Same copy-then-wipe handling as Mode 1: copy to a String, wipe the SecureString on
            // failure or afterwards.
            decryptedData = otpMode2.toString();
        } catch (Throwable t) {
            if (otpMode2 != null) {
                otpMode2.wipe();
                capState = (messengerState + 7) % 128;
            }
            throw t;
        }
        final int i = messengerState + 69;
        capState = i % 128;
        boolean evenCounter = i % 2 == 0;
        otpMode2.wipe();
        if (evenCounter)
            throw null;
        else {
            capState = (messengerState + 121) % 128;
            return decryptedData;
        }
    }

    public String getOtpMode2Tds(OtpSession otpSession, List<String> trustedData) throws FastTrackException
    {
        SecureString otpMode2Tds = null;
        Preconditions.checkNotNull(otpSession);
        // Built fresh each call from the caller's strings; the caller's list is only read, never
        // changed.
        List<SecureString> secureData = new ArrayList<SecureString>();
        messengerState = (capState + 119) % 128;
        int index = 0;
        // Walks the list in order and converts only non-null entries, so for example ["a", null,
        // "b"] would give two SecureStrings, "a" then "b".
        while (index < trustedData.size()) {
            capState = (messengerState + 117) % 128;
            if (trustedData.get(index) != null) {
                final int i = capState + 123;
                messengerState = i % 128;
                if (i % 2 != 0) {
                    secureData.add(secureStringFactory.fromString(trustedData.get(index)));
                    // always throws ArithmeticException
                    int forcedFailure = 30 / 0;
                } else {
                    secureData.add(secureStringFactory.fromString(trustedData.get(index)));
                }
                messengerState = (capState + 117) % 128;
            }
            index++;
            messengerState = (capState + 65) % 128;
        }
        Preconditions.checkInitialized();
        try
        {
            // The converted list goes to the protector in the same order as the non-null input
            // entries.
            otpMode2Tds = oathProtector.getOtpMode2Tds(((WipeableSecret) otpSession).getInstance(), secureData);
        }
        catch (IdpException e)
        {
            throw new FastTrackException(-201, e);
        }
        final String decryptedData;
        try
        {
            decryptedData = otpMode2Tds.toString();
        }
        catch (Throwable t) {
            if (otpMode2Tds != null) {
                otpMode2Tds.wipe();
                messengerState = (capState + 39) % 128;
            }
            throw t;
        }
        final int i = messengerState + 21;
        capState = i % 128;
        boolean evenCounter = i % 2 == 0;
        otpMode2Tds.wipe();
        if (evenCounter)
            throw null;
        else {
            messengerState = (capState + 61) % 128;
            messengerState = (capState + 7) % 128;
            return decryptedData;
        }
    }

    public String getOtpMode3(OtpSession otpSession, String challenge) throws FastTrackException
    {
        SecureString secureChallenge;
        SecureString instance;

        messengerState = (capState + 71) % 128;
        Preconditions.checkNotNull(otpSession);
        Preconditions.checkString(challenge);
        Preconditions.checkInitialized();
        // Conversion happens only after all three checks pass, so no SecureString is created for
        // rejected input.
        secureChallenge = secureStringFactory.fromString(challenge);
        try
        {
            // Same cast requirement as the other session overloads: the session must be a
            // WipeableSecret.
            instance = oathProtector.getOtpMode3(((WipeableSecret) otpSession).getInstance(), secureChallenge);
        }
        catch (IdpException e)
        {
            throw new FastTrackException(-201, e);
        }
        final String decryptedData;
        try
        {
            decryptedData = instance.toString();
        }
        catch (Throwable t) {
            // The null check matters only in principle; the protector call above either assigned a
            // result or already threw.
            if (instance != null) {
                instance.wipe();
                messengerState = (capState + 35) % 128;
            }
            throw t;
        }
        final int i = messengerState + 95;
        capState = i % 128;
        boolean evenCounter = i % 2 == 0;
        instance.wipe();
        if (evenCounter)
            throw null;
        final int j = capState + 117;
        messengerState = j % 128;
        if (j % 2 != 0) {
            // always throws ArithmeticException
            int forcedFailure = 28 / 0;
        }
        return decryptedData;
    }

    public boolean isMode1AmountRequired()
    {
        int i = capState;
        messengerState = (i + 123) % 128;
        // The answer comes entirely from the protector, which decides whether Mode 1 needs an
        // amount.
        boolean isReq = oathProtector.isMode1AmountRequired();
        final int j = messengerState + 99;
        capState = j % 128;
        if (j % 2 == 0)
            throw null;
        else return isReq;
    }

    public boolean isMode1CurrencyRequired()
    {
        capState = (messengerState + 43) % 128;
        // The answer comes entirely from the protector, mirroring the amount query.
        boolean isReq = oathProtector.isMode1CurrencyRequired();
        final int j = messengerState + 65;
        capState = j % 128;
        if (j % 2 == 0) {
            // always throws ArithmeticException
            int forcedFailure = 11 / 0;
            return isReq;
        }
        return isReq;
    }

    // Counters updated on every call; their parity decides whether some calls fail.
    private static int capState = 1;
    /**
     * Static, so every instance and every call reads and writes the same value; it starts at 0,
     * while capState starts at 1.
     */
    private static int messengerState;
}
