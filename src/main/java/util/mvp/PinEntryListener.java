package util.mvp;

/**
 * Single showNoInternetDialog() callback, inherited by ApiErrorView and DeviceRegistrationView.
 */
public interface PinEntryListener {

    void showNoInternetDialog();
}
