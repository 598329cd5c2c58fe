/*
 * Moxy view contract with one callback, reporting that fingerprint activation finished.
 */
package util.pin;

import moxy.MvpView;

public interface FingerprintActivationView extends MvpView {

	void showActivationCompleted();
}
