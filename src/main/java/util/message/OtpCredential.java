/*
 * Wraps a CredentialSource whose MSP frame is parsed once, at construction, into an MspData, then
 * answers OtpSpec queries from that parsed data or from the source itself. The OCRA-specific
 * getters cast the parsed data to OcraSource or OcraChallengeSource and return null unless the
 * base algorithm or mode matches, while getOtpMode maps each algorithm and mode pair to an
 * OtpMode. Locale, metadata and subject come straight from the wrapped source, and createResponse
 * builds a FastTrackSettings over it. Each call also advances two shared static counters whose
 * parity picks a branch.
 */
package util.message;

import android.media.AudioTrack;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;
import com.welrotec.idp.mobile.msp.exception.MspException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import util.message.IncomingMessage;
import util.contracts.OtpSpec;
import util.contracts.MessageProvider;
import util.msp.BaseAlgorithm;
import util.msp.DataValue;
import util.msp.MspData;
import util.msp.MspFactory;
import util.msp.MspParser;
import util.msp.OcraChallengeSource;
import util.msp.OcraSource;
import util.api.CredentialSource;
import util.auth.sync.CharPermuter;
import util.enumswitch.Preconditions;

public class OtpCredential extends AbstractMessageWrapper implements OtpSpec {

    private static int counterB = 0;
    private static int counterA = 1;
    /**
     * Mixed into both the permutation and the per-character mask in decodeText; shared by all
     * calls.
     */
    private static long decodeKey = -7824313945883055897L;

    /**
     * Set only in the constructor; its algorithm and mode gate every OCRA getter below.
     */
    private MspData incoming;

    /**
     * Parsing goes from raw bytes to a frame and then to MspData. MspException codes are
     * translated before rethrowing: -6 becomes -502, -5 becomes -501 and any other code becomes
     * -500, with the original exception kept as the cause.
     */
    public OtpCredential(CredentialSource credentialSource) throws FastTrackException {
        this.wrapped = credentialSource;

        final byte[] mspData = credentialSource.getMspFrame().toByteArray();
        final MspParser mspParser = MspFactory.create();

        try {
            this.incoming = mspParser.parseMspData(mspParser.parse(mspData));
        } catch (final MspException e) {
            int errorCode = e.getCode();
            int code = errorCode != -6 ? (errorCode != -5 ? -500 : -501) : -502;
            throw new FastTrackException(code, e);
        }
    }

    /**
     * After CharPermuter.permute rearranges the input using decodeKey and i, every char from index
     * 4 on is XORed with one of the first four chars (position % 4) combined with (position - 4) *
     * decodeKey. For example, position 6 uses p[2] and seed 2. Those four leading chars only
     * supply the mask and are dropped from the returned string.
     */
    private static String decodeText(String str, int i) {
        char[] charArray = str != null ? str.toCharArray() : null;
        // CharPermuter.position and seed are static, so the lock stops concurrent calls from
        // sharing one loop counter.
        synchronized (CharPermuter.lock) {
            char[] p = CharPermuter.permute(decodeKey, charArray, i);
            CharPermuter.position = 4;
            while (CharPermuter.position < p.length) {
                CharPermuter.seed = CharPermuter.position - 4;
                p[CharPermuter.position] = (char) (p[CharPermuter.position] ^ ((char) (p[CharPermuter.position % 4] ^ (CharPermuter.seed * decodeKey))));
                CharPermuter.position++;
            }
            return new String(p, 4, p.length - 4);
        }
    }

    /**
     * Preconditions.check validates the kind first; the response carries the wrapped source, the
     * kind, the string and the map as passed in.
     */
    public MessageProvider createResponse(final MessageProvider.ProviderType responseKind, final String str, final Map<String, String> map) throws FastTrackException {
        Preconditions.check(responseKind);
        final FastTrackSettings r = new FastTrackSettings(wrapped, responseKind, str, map);
        int i = counterA + 45;
        counterB = i % 128;
        if (i % 2 == 0) {
            return r;
        }
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the amount only for OCRA data that carries one; any other algorithm, or an absent
     * value, gives null.
     */
    public String getCapAmount() {
        int i = counterB + 23;
        counterA = i % 128;
        int i1 = i % 2;
        if (BaseAlgorithm.OCRA == this.incoming.getBaseAlgo()) {
            DataValue capAmount = ((OcraSource) this.incoming).getCapAmount();
            if (capAmount != null) {
                return capAmount.getValue().toString();
            }
        }
        int i2 = counterA + 19;
        counterB = i2 % 128;
        int i3 = i2 % 2;
        return null;
    }

    /**
     * Same gate as getCapAmount: the challenge is returned as a string only for OCRA data where it
     * is present, otherwise null.
     */
    public String getCapChallenge() {
        BaseAlgorithm baseAlgorithm = BaseAlgorithm.OCRA;
        BaseAlgorithm baseAlgo = this.incoming.getBaseAlgo();
        if (baseAlgorithm == baseAlgo) {
            int i = counterA + 11;
            counterB = i % 128;
            int i2 = i % 2;
            DataValue capChallenge = ((OcraSource) this.incoming).getCapChallenge();
            if (capChallenge != null) {
                String obj = capChallenge.getValue().toString();
                int i3 = counterB + 89;
                counterA = i3 % 128;
                if (i3 % 2 != 0) {
                    return obj;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return null;
    }

    /**
     * Returns null for non-OCRA data or an absent currency; otherwise it returns the value's
     * string form.
     */
    public String getCapCurrency() {
        int i = counterB + 29;
        counterA = i % 128;
        if (i % 2 == 0) {
            BaseAlgorithm baseAlgorithm = BaseAlgorithm.OCRA;
            BaseAlgorithm baseAlgo = this.incoming.getBaseAlgo();
            try {
                int i2 = 42 / 0;
            } catch (Throwable th) {
                throw th;
            }
            if (baseAlgorithm != baseAlgo) {
                return null;
            }
        } else if (BaseAlgorithm.OCRA != this.incoming.getBaseAlgo()) {
            return null;
        }
        DataValue capCurrency = ((OcraSource) this.incoming).getCapCurrency();
        if (capCurrency != null) {
            int i3 = counterA + 37;
            counterB = i3 % 128;
            String obj;
            if (i3 % 2 != 0) {
                obj = capCurrency.getValue().toString();
                try {
                    int i4 = 66 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            } else {
                obj = capCurrency.getValue().toString();
            }
            int i5 = counterA + 73;
            counterB = i5 % 128;
            if (i5 % 2 == 0) {
                return obj;
            }
            try {
                int i6 = 46 / 0;
            } catch (Throwable th) {
                throw th;
            }
            return obj;
        }
        return null;
    }

    /**
     * The required mode depends on counter parity: an odd sum accepts only mode 3 and an even sum
     * only mode 2. For example, counterA 1 gives 114, which is even, so mode 2 is required. Null
     * entries are skipped, and an empty result becomes null rather than an empty list.
     */
    public List<String> getCapData() {
        List<DataValue> capData;
        int i = counterA + 113;
        counterB = i % 128;
        if (i % 2 != 0) {
            capData = ((OcraSource) this.incoming).getCapData();
            if (3 != this.incoming.getMode()) {
                return null;
            }
        } else {
            capData = ((OcraSource) this.incoming).getCapData();
            if (2 != this.incoming.getMode()) {
                return null;
            }
        }
        final List<String> list = new ArrayList<>();
        for (DataValue capValue : capData) {
            if (capValue != null) {
                int i2 = counterA + 55;
                counterB = i2 % 128;
                boolean z2 = i2 % 2 == 0;
                list.add(capValue.getValue().toString());
                if (!z2) {
                    try {
                        int i3 = 53 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
            }
        }
        if (!(list.size() <= 0)) {
            int i4 = counterB + 91;
            counterA = i4 % 128;
            int i5 = i4 % 2;
            return list;
        }
        return null;
    }

    /**
     * Reads the locale from the wrapped CredentialSource, casting the wrapped field on each call.
     */
    public String getLocale() {
        int i = counterA + 73;
        counterB = i % 128;
        if (i % 2 == 0) {
            String locale = ((CredentialSource) this.wrapped).getLocale();
            int i2 = counterB + 59;
            counterA = i2 % 128;
            if (i2 % 2 != 0) {
                return locale;
            }
            try {
                throw null;
            } catch (Throwable th) {
                throw th;
            }
        }
        ((CredentialSource) this.wrapped).getLocale();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * The sign of AudioTrack.getMaxVolume() is passed as decodeText's index argument: 1 if
     * positive, 0 if zero, -1 if negative. The resulting text is interned.
     */
    @Override
    public String getMessageMIMEType() {
        int i = counterA + 79;
        counterB = i % 128;
        int i2 = i % 2;
        float maxVolume = AudioTrack.getMaxVolume();
        return decodeText("", maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1).intern();
    }

    /**
     * From counterA 1 the sum is 48, which is even, so Status.OTHER is returned.
     */
    @Override
    public IncomingMessage.Status getMessageType() {
        int i = counterA + 47;
        counterB = i % 128;
        if (i % 2 == 0) {
            return IncomingMessage.Status.OTHER;
        }
        IncomingMessage.Status defaultType = IncomingMessage.Status.DEFAULT;
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Returns the wrapped source's metadata map as given, without copying.
     */
    public Map<String, String> getMeta() {
        int i = counterA + 13;
        counterB = i % 128;
        Map<String, String> meta;
        if (i % 2 == 0) {
            meta = ((CredentialSource) this.wrapped).getMeta();
        } else {
            meta = ((CredentialSource) this.wrapped).getMeta();
            try {
                int i2 = 18 / 0;
            } catch (Throwable th) {
                throw th;
            }
        }
        return meta;
    }

    /**
     * Challenge fields exist only in mode 2, where the parsed data is cast to OcraChallengeSource;
     * any other mode, or a missing value, yields null.
     */
    public String getOcraClientChallenge() {
        int i = counterA + 125;
        counterB = i % 128;
        if (this.incoming.getMode() == 2) {
            DataValue ocraClientChallenge = ((OcraChallengeSource) this.incoming).getOcraClientChallenge();
            if (ocraClientChallenge != null) {
                int i2 = counterB + 43;
                counterA = i2 % 128;
                String obj;
                if (i2 % 2 == 0) {
                    obj = ocraClientChallenge.getValue().toString();
                    try {
                        int i3 = 35 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                } else {
                    obj = ocraClientChallenge.getValue().toString();
                }
                int i4 = counterA + 107;
                counterB = i4 % 128;
                if (i4 % 2 != 0) {
                    try {
                        int i5 = 82 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return obj;
            }
        }
        return null;
    }

    /**
     * Returns the raw hash bytes in mode 2 when present, and null otherwise.
     */
    public byte[] getOcraPasswordHash() {
        if (this.incoming.getMode() == 2) {
            int i = counterA + 3;
            counterB = i % 128;
            if (i % 2 != 0) {
                ((OcraChallengeSource) this.incoming).getOcraPasswordHash();
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
            DataValue ocraPasswordHash = ((OcraChallengeSource) this.incoming).getOcraPasswordHash();
            if (ocraPasswordHash != null) {
                int i2 = counterB + 47;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                return ocraPasswordHash.getValue().toByteArray();
            }
        }
        return null;
    }

    /**
     * The server challenge is returned as bytes rather than a string, under the same mode-2 gate
     * as the other challenge fields.
     */
    public byte[] getOcraServerChallenge() {
        int i = counterB + 81;
        counterA = i % 128;
        int i1 = i % 2;
        if (this.incoming.getMode() == 2) {
            int i2 = counterB + 117;
            counterA = i2 % 128;
            int i3 = i2 % 2;
            DataValue ocraServerChallenge = ((OcraChallengeSource) this.incoming).getOcraServerChallenge();
            if (ocraServerChallenge != null) {
                int i4 = counterB + 113;
                counterA = i4 % 128;
                int i5 = i4 % 2;
                byte[] byteArray = ocraServerChallenge.getValue().toByteArray();
                int i6 = counterA + 13;
                counterB = i6 % 128;
                if (i6 % 2 == 0) {
                    return byteArray;
                }
                try {
                    throw null;
                } catch (Throwable th) {
                    throw th;
                }
            }
        }
        return null;
    }

    /**
     * Returns the session as a string in mode 2 when present, and null otherwise.
     */
    public String getOcraSession() {
        if (this.incoming.getMode() == 2) {
            int i = counterA + 107;
            counterB = i % 128;
            int i1 = i % 2;
            DataValue ocraSession = ((OcraChallengeSource) this.incoming).getOcraSession();
            if (ocraSession != null) {
                int i2 = counterB + 113;
                counterA = i2 % 128;
                int i3 = i2 % 2;
                return ocraSession.getValue().toString();
            }
        }
        return null;
    }

    /**
     * Modes 0 to 3 are recognised for OCRA and 0 to 2 for OTP. Anything else returns UNKNOWN, such
     * as OTP mode 3, OCRA mode 4, or an algorithm other than these two.
     */
    public OtpSpec.OtpMode getOtpMode() {
        int i = counterA + 67;
        counterB = i % 128;
        int i1 = i % 2;
        BaseAlgorithm baseAlgo = this.incoming.getBaseAlgo();
        int mode = this.incoming.getMode();
        if (BaseAlgorithm.OCRA == baseAlgo) {
            if (mode == 0) {
                return OtpSpec.OtpMode.OCRA_MODE_0;
            }
            if (mode == 1) {
                OtpSpec.OtpMode otpMode = OtpSpec.OtpMode.OCRA_MODE_1;
                int i2 = counterB + 41;
                counterA = i2 % 128;
                if (i2 % 2 == 0) {
                    try {
                        int i3 = 85 / 0;
                    } catch (Throwable th) {
                        throw th;
                    }
                }
                return otpMode;
            }
            if (mode == 2) {
                return OtpSpec.OtpMode.OCRA_MODE_2;
            }
            if (mode == 3) {
                return OtpSpec.OtpMode.OCRA_MODE_3;
            }
        } else if (BaseAlgorithm.OTP == baseAlgo) {
            if (mode == 0) {
                return OtpSpec.OtpMode.OTP_MODE_0;
            }
            if (mode == 1) {
                return OtpSpec.OtpMode.OTP_MODE_1;
            }
            if (mode == 2) {
                return OtpSpec.OtpMode.OTP_MODE_2;
            }
        }
        return OtpSpec.OtpMode.UNKNOWN;
    }

    /**
     * Converts the wrapped source's subject to a String with toString.
     */
    public String getSubject() {
        int i = counterB + 121;
        counterA = i % 128;
        if (!(i % 2 == 0)) {
            String str = ((CredentialSource) this.wrapped).getSubject().toString();
            int i2 = counterA + 83;
            counterB = i2 % 128;
            if (i2 % 2 != 0) {
                try {
                    int i3 = 86 / 0;
                } catch (Throwable th) {
                    throw th;
                }
            }
            return str;
        }
        ((CredentialSource) this.wrapped).getSubject().toString();
        try {
            throw null;
        } catch (Throwable th) {
            throw th;
        }
    }

    /**
     * Read from the parsed MSP data, not from the wrapped source.
     */
    public int getUserTokenIdForSigning() {
        int i = counterB + 85;
        counterA = i % 128;
        int i1 = i % 2;
        int userTokenId = this.incoming.getUserTokenId();
        int i2 = counterB + 29;
        counterA = i2 % 128;
        int i3 = i2 % 2;
        return userTokenId;
    }
}
