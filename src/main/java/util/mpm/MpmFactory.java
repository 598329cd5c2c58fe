/*
 * Supplies the EMV decoder that turns merchant-presented QR text into a Source.
 */
package util.mpm;

public interface MpmFactory {
    Decoder createEmvMpmDecoder();
}
