package util.emv.qr.status;

import java.util.SortedMap;

import util.auth.check2.AuthFactory;
import util.auth.status.AuthException;
import util.auth.status.AuthUtils;
import util.auth3.AuthNode;
import util.emv.qr.DecoderFactory;

/**
 * Reads the top-level data objects of a merchant-presented QR code and checks its CRC (id 63,
 * CRC-16/CCITT-FALSE over all text up to and including "6304"); {@link #bind(SortedMap)} runs
 * the checks of the data object tree.
 */
public class AuthParser {

    /** Result code: an id or length is not two digits, or a length runs past the end. */
    public static final int FORMAT_ERROR = 1;
    /** Result code: the payload does not end with a CRC, or the CRC does not match. */
    public static final int CRC_ERROR = 2;

    private static final String CRC_TAG = "6304";

    private final DecoderFactory factory;
    private SortedMap<Integer, String> args;

    public AuthParser(DecoderFactory factory) {
        this.factory = factory;
    }

    public void parse(String qrContent) throws AuthException {
        SortedMap<Integer, String> objects = AuthUtils.split(qrContent);
        if (objects == null) {
            throw new AuthException(FORMAT_ERROR, null);
        }
        int crcStart = qrContent.length() - 4;
        if (crcStart < CRC_TAG.length() || !qrContent.startsWith(CRC_TAG, crcStart - CRC_TAG.length())) {
            throw new AuthException(CRC_ERROR, null);
        }
        String expected = String.format("%04X", crc16(qrContent.substring(0, crcStart)));
        if (!expected.equalsIgnoreCase(qrContent.substring(crcStart))) {
            throw new AuthException(CRC_ERROR, null);
        }
        args = objects;
    }

    /** The top-level data objects read by {@link #parse(String)}, keyed by id. */
    public SortedMap<Integer, String> args() {
        return args;
    }

    public void bind(SortedMap<Integer, AuthNode> tree) throws AuthException {
        AuthFactory checks = factory.createAuthFactory();
        checks.createResultChecker().check(tree);
        checks.createConfigCheck().check(tree);
        checks.createStateHandler().check(tree);
    }

    /** CRC-16/CCITT-FALSE: polynomial 0x1021, initial value 0xFFFF. */
    static int crc16(String text) {
        int crc = 0xFFFF;
        for (int i = 0; i < text.length(); i++) {
            crc ^= (text.charAt(i) & 0xFF) << 8;
            for (int bit = 0; bit < 8; bit++) {
                crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
            }
        }
        return crc & 0xFFFF;
    }
}
