package util.pin;

/**
 * Marks a view that takes a PIN or code typed by the user.
 */
public interface PinEntryListener {
}
