package util.msp;

/**
 * The algorithm an MSP frame asks the one-time code to be computed with.
 */
public enum BaseAlgorithm {
    OTP,
    OCRA
}
