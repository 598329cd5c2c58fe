/*
 * Callbacks a PIN pad fires as digits are added, deleted or submitted.
 */
package util.pin;

public interface PinPadListener {
    void onDeleted();

    void onDigitEntered(int length, int inputField);

    void onPinEntered(String pin1, String pin2, PinPadHost validationView);

    void onOkEnabledChanged(boolean enabled);

    void onBeforeSubmit();
}
