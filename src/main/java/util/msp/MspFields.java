package util.msp;

import java.util.ArrayList;
import java.util.List;

/**
 * The fields read from one MSP frame; those the frame did not carry are null.
 */
class MspFields implements OcraChallengeSource {
    BaseAlgorithm baseAlgo;
    int mode;
    int userTokenId;
    DataValue challenge;
    DataValue amount;
    DataValue currency;
    final List<DataValue> data = new ArrayList<DataValue>();
    DataValue clientChallenge;
    DataValue serverChallenge;
    DataValue passwordHash;
    DataValue session;

    @Override
    public BaseAlgorithm getBaseAlgo() {
        return baseAlgo;
    }

    @Override
    public int getMode() {
        return mode;
    }

    @Override
    public int getUserTokenId() {
        return userTokenId;
    }

    @Override
    public DataValue getCapAmount() {
        return amount;
    }

    @Override
    public DataValue getCapChallenge() {
        return challenge;
    }

    @Override
    public DataValue getCapCurrency() {
        return currency;
    }

    @Override
    public List<DataValue> getCapData() {
        return data;
    }

    @Override
    public DataValue getOcraClientChallenge() {
        return clientChallenge;
    }

    @Override
    public DataValue getOcraPasswordHash() {
        return passwordHash;
    }

    @Override
    public DataValue getOcraServerChallenge() {
        return serverChallenge;
    }

    @Override
    public DataValue getOcraSession() {
        return session;
    }
}
