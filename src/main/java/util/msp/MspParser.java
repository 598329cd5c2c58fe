package util.msp;

import com.welrotec.idp.mobile.msp.exception.MspException;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads MSP frames, the signing requests that come inside out-of-band messages.
 * <p>
 * A frame is a version byte ({@link #VERSION}) followed by fields, each a tag byte, a two-byte
 * big-endian length and that many value bytes. The algorithm (1 byte: 0 OTP, 1 OCRA), the mode
 * (1 byte) and the user's token id (4 bytes, big-endian) must be there; the other fields are
 * optional, and data fields may repeat. Unknown tags are skipped.
 */
public class MspParser {
    public static final int VERSION = 1;

    public static final int TAG_ALGORITHM = 0x01;
    public static final int TAG_MODE = 0x02;
    public static final int TAG_USER_TOKEN_ID = 0x03;
    public static final int TAG_CHALLENGE = 0x10;
    public static final int TAG_AMOUNT = 0x11;
    public static final int TAG_CURRENCY = 0x12;
    public static final int TAG_DATA = 0x13;
    public static final int TAG_CLIENT_CHALLENGE = 0x20;
    public static final int TAG_SERVER_CHALLENGE = 0x21;
    public static final int TAG_PASSWORD_HASH = 0x22;
    public static final int TAG_SESSION = 0x23;

    /** The frame's version is not one this parser reads. */
    public static final int ERROR_VERSION = -1;
    /** The frame is cut short or a field runs past its end. */
    public static final int ERROR_FORMAT = -5;
    /** The algorithm, the mode or the token id is missing or not understood. */
    public static final int ERROR_CONTENT = -6;

    /**
     * Splits the frame into its fields.
     */
    public MspFrame parse(byte[] frame) throws MspException {
        if (frame == null || frame.length < 1) {
            throw new MspException(ERROR_FORMAT, "empty frame");
        }
        int version = frame[0] & 0xff;
        if (version != VERSION) {
            throw new MspException(ERROR_VERSION, "frame version " + version);
        }
        List<DataValue> fields = new ArrayList<DataValue>();
        int pos = 1;
        while (pos < frame.length) {
            if (pos + 3 > frame.length) {
                throw new MspException(ERROR_FORMAT, "field header cut short at " + pos);
            }
            int tag = frame[pos] & 0xff;
            int length = ((frame[pos + 1] & 0xff) << 8) | (frame[pos + 2] & 0xff);
            pos += 3;
            if (pos + length > frame.length) {
                throw new MspException(ERROR_FORMAT, "field " + tag + " runs past the frame");
            }
            byte[] value = new byte[length];
            System.arraycopy(frame, pos, value, 0, length);
            fields.add(new DataValue(tag, value));
            pos += length;
        }
        return new MspFrame(version, fields);
    }

    /**
     * Reads what the frame asks for from its fields.
     */
    public MspData parseMspData(MspFrame frame) throws MspException {
        BaseAlgorithm algorithm = null;
        Integer mode = null;
        Integer userTokenId = null;
        MspFields data = new MspFields();
        for (DataValue field : frame.getFields()) {
            byte[] value = field.getValue().toByteArray();
            switch (field.getTag()) {
                case TAG_ALGORITHM:
                    if (value.length == 1 && value[0] == 0) {
                        algorithm = BaseAlgorithm.OTP;
                    } else if (value.length == 1 && value[0] == 1) {
                        algorithm = BaseAlgorithm.OCRA;
                    }
                    break;
                case TAG_MODE:
                    if (value.length == 1) {
                        mode = value[0] & 0xff;
                    }
                    break;
                case TAG_USER_TOKEN_ID:
                    if (value.length == 4) {
                        userTokenId = ((value[0] & 0xff) << 24) | ((value[1] & 0xff) << 16)
                                | ((value[2] & 0xff) << 8) | (value[3] & 0xff);
                    }
                    break;
                case TAG_CHALLENGE:
                    data.challenge = field;
                    break;
                case TAG_AMOUNT:
                    data.amount = field;
                    break;
                case TAG_CURRENCY:
                    data.currency = field;
                    break;
                case TAG_DATA:
                    data.data.add(field);
                    break;
                case TAG_CLIENT_CHALLENGE:
                    data.clientChallenge = field;
                    break;
                case TAG_SERVER_CHALLENGE:
                    data.serverChallenge = field;
                    break;
                case TAG_PASSWORD_HASH:
                    data.passwordHash = field;
                    break;
                case TAG_SESSION:
                    data.session = field;
                    break;
                default:
                    break;
            }
        }
        if (algorithm == null || mode == null || userTokenId == null) {
            throw new MspException(ERROR_CONTENT, "algorithm, mode or token id missing");
        }
        data.baseAlgo = algorithm;
        data.mode = mode;
        data.userTokenId = userTokenId;
        return data;
    }
}
