package util.mpm;

import com.welrotec.idp.mobile.qr.emv.exception.EmvException;

/**
 * Decodes the text of a merchant-presented QR code.
 */
public interface Decoder {
    Source decode(String qrContent) throws EmvException;
}
