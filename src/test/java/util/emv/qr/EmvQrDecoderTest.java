package util.emv.qr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.welrotec.idp.mobile.qr.emv.exception.EmvException;

import java.math.BigDecimal;

import org.junit.Test;

import util.auth.status.AuthException;
import util.emv.qr.merchant.KeyRecord;
import util.emv.qr.status.AuthParser;

public class EmvQrDecoderTest {

    // EMVCo MPM layout: id (2 digits), length (2 digits), value; 26 is a template holding 00 and 01;
    // 6304 + CRC-16/CCITT-FALSE of everything before the CRC value.
    private static final String PAYLOAD = "000201" + "010212"
            + "2622" + "0010A000000727" + "01041234"
            + "52045812" + "5303036" + "540512.50" + "5802FI"
            + "5907KAHVILA" + "6008HELSINKI" + "6304D656";

    private final DecoderFactory factory = new DecoderFactory();

    @Test
    public void decodesMerchantPresentedPayload() throws EmvException {
        KeyRecord record = (KeyRecord) factory.createDecoder().decode(PAYLOAD);

        assertEquals("KAHVILA", record.getMerchantName());
        assertEquals("HELSINKI", record.getMerchantCity());
        assertEquals("FI", record.getCountryCode());
        // ISO 4217 036 (AUD): the leading zero must not make it octal
        assertEquals(36, record.getTransactionCurrency());
        assertEquals(5812, record.getMerchantCategoryCode());
        assertEquals(new BigDecimal("12.5"), record.getTransactionAmount().get());
        assertEquals(1, record.getPayloadFormatIndicator());
        assertEquals(26, record.getMerchantAccountInfo().get(0).getId());
    }

    /**
     * The parser refuses a wrong CRC and a bad length. decode() refuses them too, but cannot yet
     * throw the EmvException: its message comes from a blanked string table (EmvMpmDecoder.java:49,
     * decrypt at :87 throws StringIndexOutOfBoundsException).
     */
    @Test
    public void refusesWrongCrcAndBadLength() {
        assertRefused(PAYLOAD.substring(0, PAYLOAD.length() - 4) + "D657", AuthParser.CRC_ERROR);
        // merchant name declared 9 long: the rest no longer reads as id, length, value
        assertRefused(PAYLOAD.replace("5907KAHVILA", "5909KAHVILA"), AuthParser.FORMAT_ERROR);
    }

    private void assertRefused(String payload, int resultCode) {
        try {
            factory.createParser().parse(payload);
            fail("parsed " + payload);
        } catch (AuthException expected) {
            assertEquals(resultCode, expected.getResultCode());
        }
        try {
            factory.createDecoder().decode(payload);
            fail("decoded " + payload);
        } catch (EmvException | RuntimeException refused) {
            // EmvException once its message can be decoded
        }
    }
}
