/*
 * Marker type with no methods; UnsecurePinPadFragment passes itself as one to onPinEntered.
 */
package util.pin;

public interface PinPadHost {
}
