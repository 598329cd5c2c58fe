package util.msp;

/**
 * What an MSP frame asks for: the algorithm, its mode and the user's token to sign with.
 */
public interface MspData {

    BaseAlgorithm getBaseAlgo();

    int getMode();

    int getUserTokenId();
}
