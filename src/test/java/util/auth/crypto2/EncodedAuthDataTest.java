/*
 * Parses a fixed DER encoding of an encrypted-content structure with EncodedAuthData.of, checks
 * the algorithm OID and the implicit octet string content, and re-encodes it to check for the same
 * bytes.
 */
package util.auth.crypto2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.util.encoders.Hex;
import org.junit.Test;

public class EncodedAuthDataTest {

    /**
     * SEQUENCE { OID 1.2.840.113549.1.7.1, AlgorithmIdentifier { aes128-CBC, OCTET STRING iv },
     * [0] IMPLICIT OCTET STRING "abc" }, in DER.
     */
    private static final byte[] DER = Hex.decode("302f06092a864886f70d010701"
            + "301d06096086480165030401020410" + "000102030405060708090a0b0c0d0e0f"
            + "8003616263");

    @Test
    public void readsAndWritesTheEncryptedContentStructure() throws Exception {
        EncodedAuthData data = EncodedAuthData.of(DER);

        // The outer getAlgorithm returns the AlgorithmIdentifier, and the inner one returns its
        // OID, aes128-CBC here.
        assertEquals("2.16.840.1.101.3.4.1.2", data.getAlgorithm().getAlgorithm().getId());
        assertArrayEquals("abc".getBytes("US-ASCII"), data.getParams().getOctets());
        // The round trip must be byte for byte, so the tags and lengths are written back exactly
        // as read.
        assertArrayEquals(DER, data.getEncoded(ASN1Encoding.DER));
    }
}
