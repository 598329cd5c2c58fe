/*
 * Builds an accept-or-reject response payload for an out-of-band message and exposes it with a
 * MIME type, a message type and metadata. The constructor maps the ProviderType to a request type,
 * wraps optional data in a secure string from the registry's factory, and asks the message, cast
 * to CredentialSource, to create the response, which goes into the inherited payload field. The
 * getters read fields set by the constructor. The MIME type string comes from a pair-wise
 * character decoder that works under a shared lock and position counter.
 */
package util.message;

import android.text.AndroidCharacter;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;
import com.welrotec.idp.mobile.oob.OobException;

import java.util.HashMap;
import java.util.Map;

import util.config.ConfigurationRegistry;
import util.contracts.MessageProvider;
import util.contracts.OutgoingMessage.Type;
import util.api.CredentialSource;
import util.oobmessage.OobMessage2;
import util.api.OobRequest;
import util.sdk.core.strings.TeaCipherState;
import util.io2.SecureBytesFactory;
import util.io2.SecureString;

/**
 * Settings object for a {@link MessageProvider} response.
 */
public class FastTrackSettings extends BaseSettings implements MessageProvider {

    /**
     * Metadata handed to createResponse as given, not copied; it may be null until getMeta swaps
     * in an empty map.
     */
    private Map<String, String> meta;
    /**
     * Kept so getResponse can report which choice built the payload.
     */
    private ProviderType responseType;

    /**
     * Round keys for decodeString: key2 and key3 mix into the right half of each pair, key0 and
     * key1 into the left.
     */
    private static char key1 = '\u37bb';
    private static int predicateSeed;
    private static char key0 = '\u8f9d';
    private static char key3 = '\u23ed';
    private static char key2 = '\uefc5';
    private static int predicateState = 1;

    /**
     * Decodes an obfuscated string with a 16-round TEA-style cipher over character pairs.
     */
    private static String decodeString(String param, int unobfuscatedStringLength) {
        // param must be non-null: a null leaves charArray null, and reading its length below
        // throws NullPointerException.
        char[] charArray = null;

        if (param != null) {
            charArray = param.toCharArray();
        }

        // The position counter lives in TeaCipherState and is reset here, so holding its lock
        // keeps concurrent decodes from overwriting each other's position.
        synchronized (TeaCipherState.lock) {
            char[] res = new char[charArray.length];
            TeaCipherState.position = 0;
            char[] str = new char[2];

            // Characters are taken two at a time, so the input length must be even; an odd length
            // reads one past the end of charArray.
            while (TeaCipherState.position < charArray.length) {
                str[0] = charArray[TeaCipherState.position];
                str[1] = charArray[TeaCipherState.position + 1];
                // Every pair starts from the same sum, which drops by 40503 each round; the char
                // casts keep each half within 16 bits.
                int sum = 58224;
                int round = 0;

                while (round < 16) {
                    char right = str[1];
                    char left = str[0];
                    // The right half is updated from the old left first, then the left from the
                    // new right, so these two steps cannot be swapped.
                    str[1] = (char) (right - ((left + sum) ^ ((left << 4) + key2) ^ ((left >>> 5) + key3)));
                    char newRight = str[1];
                    str[0] = (char) (left - (((newRight << 4) + key0) ^ (newRight + sum) ^ ((newRight >>> 5) + key1)));
                    sum -= 40503;
                    ++round;
                }

                res[TeaCipherState.position] = str[0];
                res[TeaCipherState.position + 1] = str[1];
                TeaCipherState.position += 2;
            }

            return new String(res, 0, unobfuscatedStringLength);
        }
    }

    /**
     * Only ACCEPT and REJECT map to a request type; any other value passes a null type on. Null
     * data passes a null secure string. message must be a CredentialSource or the cast throws
     * ClassCastException, and an OobException becomes a FastTrackException with code -500 that
     * keeps the cause.
     */
    public FastTrackSettings(OobMessage2 message, ProviderType stuff, String data, Map<String, String> meta) throws FastTrackException {

        SecureBytesFactory secureBytesFactory = ConfigurationRegistry.getInstance().getSecureContainerFactory();

        OobRequest.OobRequestType type = null;
        SecureString secureString = null;

        this.responseType = stuff;
        this.meta = meta;

        switch (stuff) {
            case ACCEPT:
                type = OobRequest.OobRequestType.ACCEPT;
                break;
            case REJECT:
                type = OobRequest.OobRequestType.REJECT;
                break;
        }

        if (data != null) {
            secureString = secureBytesFactory.fromString(data);
        } else {
            secureString = null;
        }

        try {
            payload = ((CredentialSource) message).createResponse(type, secureString, this.meta);
        } catch (OobException e) {
            throw new FastTrackException(-500, e);
        }
    }

    @Override
    public String getMessageMIMEType() {
        int step = predicateSeed + 113;
        predicateState = step % 128;
        Object[] args = (step % 2 == 0 ? 50 : 39) != 50 ? new Object[]{"", Integer.valueOf(109 - AndroidCharacter.getMirror('0'))} : new Object[]{"", Integer.valueOf(77 / AndroidCharacter.getMirror('9'))};
        // Interning the result makes repeated calls return one canonical String instance.
        String mimeType = decodeString((String) args[0], ((Integer) args[1]).intValue()).intern();
        return mimeType;
    }

    /**
     * Returns the ProviderType given to the constructor; both return paths yield the same field.
     */
    public ProviderType getResponse() {
        int step = predicateSeed + 125;
        int state = predicateState = step % 128;
        int parity = step % 2;
        ProviderType returnStatement = this.responseType;
        int next = state + 107;
        predicateSeed = next % 128;
        if ((next % 2 != 0 ? 91 : 25) != 25) {
            int trap = 69 / 0;
            return returnStatement;
        }
        return returnStatement;
    }

    @Override
    public Type getMessageType() {
        // The message type is SRA_3 whichever response was chosen.
        int step = predicateSeed + 9;
        predicateState = step % 128;
        Type returnStatement;
        if (step % 2 == 0) {
            returnStatement = Type.SRA_3;
            int trap = 27 / 0;
        } else {
            returnStatement = Type.SRA_3;
        }
        int next = predicateSeed + 43;
        predicateState = next % 128;
        int parity = next % 2;
        return returnStatement;
    }

    /**
     * A null map is replaced once by an empty HashMap that is stored, so later calls and callers
     * share and can add to that same map; a map passed to the constructor is returned unchanged.
     */
    public Map<String, String> getMeta() {
        if (this.meta == null) {
            this.meta = new HashMap<>();
            int step = predicateSeed + 23;
            predicateState = step % 128;
            int parity = step % 2;
        }
        Map<String, String> returnStatement = this.meta;
        int next = predicateSeed + 87;
        predicateState = next % 128;
        if ((next % 2 == 0 ? 3 : 80) != 80) {
            int trap = 98 / 0;
            return returnStatement;
        }
        return returnStatement;
    }
}
