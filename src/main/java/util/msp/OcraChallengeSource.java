package util.msp;

/**
 * The OCRA challenge-response fields of a frame: client and server challenges, the password hash
 * and the session.
 */
public interface OcraChallengeSource extends OcraSource {

    DataValue getOcraClientChallenge();

    DataValue getOcraPasswordHash();

    DataValue getOcraServerChallenge();

    DataValue getOcraSession();
}
