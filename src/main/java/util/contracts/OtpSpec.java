/*
 * Gives the inputs of a signing request that a one-time code is computed over: OCRA and CAP data,
 * locale, subject and metadata. createResponse builds the accept-or-reject answer to the request
 * and may fail with FastTrackException.
 */
package util.contracts;

import java.util.List;
import java.util.Map;

import com.welrotec.idp.mobile.fasttrack.FastTrackException;

import util.message.IncomingMessage;

/**
 * A received transaction signing request: the data from its MSP frame that the one-time code is
 * computed over.
 */
public interface OtpSpec extends IncomingMessage {

    /**
     * getOtpMode reports one of these; UNKNOWN is the only value that names neither an OCRA nor an
     * OTP mode.
     */
    enum OtpMode {
        OCRA_MODE_0,
        OCRA_MODE_1,
        OCRA_MODE_2,
        OCRA_MODE_3,
        OTP_MODE_0,
        OTP_MODE_1,
        OTP_MODE_2,
        UNKNOWN
    }

    MessageProvider createResponse(MessageProvider.ProviderType responseKind, String str, Map<String, String> map) throws FastTrackException;

    String getCapAmount();

    String getCapChallenge();

    String getCapCurrency();

    List<String> getCapData();

    String getLocale();

    Map<String, String> getMeta();

    String getOcraClientChallenge();

    byte[] getOcraPasswordHash();

    byte[] getOcraServerChallenge();

    String getOcraSession();

    OtpMode getOtpMode();

    String getSubject();

    int getUserTokenIdForSigning();
}
