package util.mvp;

/**
 * Single refresh() callback, inherited by ApiErrorView and DeviceRegistrationView.
 */
public interface PinEntryListener {

    void refresh();
}
