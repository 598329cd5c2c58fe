/*
 * Runs a fingerprint check and reports its outcome to the host activity, which must implement
 * FingerprintVerificationListener because onAttach casts the context to it. Each time the view is
 * created, a new CancellationSignal is made and passed to the presenter, and the presenter reports
 * back through the view methods here. A success is forwarded to the listener. The fallback button
 * and the closing of the enable-fingerprint dialog both end in finishVerification. The signal is
 * cancelled when the view is destroyed and again on detach.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.verification;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.screens.general.dialogs.DialogFingerprintEnabled;

import util.fingerprint.FingerprintResult;
import util.mvp.AccessibilityAnnounceable;
import util.fingerprint.FingerprintVerificationView;

public class FingerprintVerificationFragment extends MvpAppCompatFragment implements FingerprintVerificationView,
    AccessibilityAnnounceable {

    public interface FingerprintVerificationListener {
        void onVerificationClosed();

        void onVerificationSucceeded(FingerprintResult result);
    }

    //region Variables
    @BindView(R.id.pin_code_fallback_button)
    TextView fallbackButton;
    @BindView(R.id.fingerprint_error_text)
    TextView errorText;
    @BindView(R.id.textView3)
    TextView headerText;
    @BindView(R.id.loadingIndicator)
    ProgressBar progressBar;

    @InjectPresenter
    FingerprintVerificationPresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public FingerprintVerificationListener listener;
    public CancellationSignal cancellationSignal;
    public Unbinder unbinder;
    //endregion

    //region OnClick
    private void onFallbackClick(View v) {
        finishVerification();
    }

    private void onFingerprintDialogClosed(boolean result) {
        finishVerification();
    }
    //endregion

    @Override
    public void showError(String message) {
        // A null or empty message hides the error line. INVISIBLE keeps its space, so the layout
        // does not move as errors come and go.
        if (message != null && !message.isEmpty()) {
            errorText.setVisibility(View.VISIBLE);
            errorText.setText(message);
        } else {
            errorText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showErrorResource(int resId) {
        // Uses getActivity(), so this only works while the fragment is attached.
        showError(getActivity().getString(resId));
    }

    @Override
    public void showEnableFingerprintDialog() {
        // Starts an asynchronous disable in the presenter before showing the dialog. Closing the
        // dialog, whatever its result, ends verification.
        presenter.disableFingerprint();
        DialogFingerprintEnabled.display(getActivity(), 7, this::onFingerprintDialogClosed);
    }

    public void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The fallback button is disabled while the progress bar shows, and hideLoading re-enables
        // it.
        fallbackButton.setEnabled(false);
    }

    public void hideLoading() {
        progressBar.setVisibility(View.GONE);
        fallbackButton.setEnabled(true);
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintResult result) {
        listener.onVerificationSucceeded(result);
    }

    @Override
    public void announceViewTitle() {
        // headerText is null once ButterKnife has unbound the views, and this check skips the
        // announcement in that case.
        if (headerText != null) {
            getView().announceForAccessibility(headerText.getText());
        }
    }

    //region Lifecycle
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A cast failure is rethrown with a message that names the interface the host is
            // missing.
            listener = (FingerprintVerificationListener) context;
        } catch (ClassCastException ex) {
            throw new ClassCastException(getActivity().toString() + " must implement FingerprintVerificationListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_b9_fingerprint_verification, container, false);
        unbinder = ButterKnife.bind(this, view);
        fallbackButton.setOnClickListener(this::onFallbackClick);

        // Each view creation starts a new authentication with a fresh signal. onDestroyView and
        // onDetach cancel it.
        cancellationSignal = new CancellationSignal();
        presenter.startFingerprintAuth(cancellationSignal);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the signal before unbinding, so an authentication still running cannot outlive
        // its view.
        cancelFingerprintSignal();
        unbinder.unbind();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        cancelFingerprintSignal();
    }
    //endregion

    //region Utility
    public void cancelFingerprintSignal() {
        // Only a live signal is cancelled. Nulling it makes the second call, from onDetach after
        // onDestroyView, a no-op.
        if (cancellationSignal != null && !cancellationSignal.isCanceled()) {
            cancellationSignal.cancel();
        }
        cancellationSignal = null;
    }

    public void finishVerification() {
        // The listener is told before the fragment removes itself.
        listener.onVerificationClosed();
        dismissAllowingStateLoss();
    }

    public final void dismissAllowingStateLoss() {
        // commitAllowingStateLoss lets the removal run even after the host has saved its state
        // instead of throwing, at the cost of that change not being kept in the saved state.
        getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
    //endregion
}
