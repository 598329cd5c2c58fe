/*
 * Shows the outcome of fingerprint activation, then moves on to verification after a pause.
 * onCreateView binds the views, schedules continueAfterDelay, and has the presenter set the
 * Swedish logo and the success or failure text. The presenter answers through the view methods
 * below. The TransactionListener taken from the host activity in onAttach starts the next
 * activity. It is cleared on detach, so a delayed callback that arrives after detach does nothing.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.done;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.fingerprintdone.FingerprintDoneView;

public class FingerprintActivationDoneFragment extends BaseFragment
    implements FingerprintDoneView, AccessibilityAnnounceable {
  @InjectPresenter FingerprintActivationDonePresenter presenter;
  @InjectPresenter AccessibilityPresenter accessibilityPresenter;
  @BindView(R.id.header) TextView headerText;
  @BindView(R.id.body) TextView bodyText;
  @BindView(R.id.small_text_title) ImageView imageview;
  public Unbinder unbinder;
  public TransactionListener transactionListener;

  @Override
  public void onAttach(Context activity) {
    super.onAttach(activity);
    try {
      // The host activity must implement TransactionListener. Otherwise the cast fails and is
      // rethrown with a message naming the activity.
      transactionListener = (TransactionListener) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(
          activity.toString() + " must implement TransactionFragmentListener");
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    View rootView =
        inflater.inflate(R.layout.fragment_b8_fingerprint_activation_done,
            container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // The delay is 9000 ms with accessibility on and 2110 ms (2040 + 70) otherwise. Any exception
    // thrown while scheduling is only printed, and then no automatic advance is scheduled.
    try {
      // Longer pause when accessibility is on so the header can be read out
      new Handler().postDelayed(this::continueAfterDelay,
          accessibilityPresenter.isAccessibilityEnabled() ? 9000 : 2040 + 70);
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }

    presenter.applySwedishLogo();
    presenter.showFingerprintState();

    return rootView;
  }

  private void continueAfterDelay() {
    // The handler still fires if the fragment detached during the delay. Because onDetach nulls
    // the listener, this check skips navigation in that case.
    if (transactionListener != null) {
      presenter.continueToVerification();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the bound views. Unbinding a second time throws IllegalStateException.
    unbinder.unbind();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    transactionListener = null;
  }

  @Override public void showFingerprintFailure() {
    headerText.setText(
        getResources().getString(R.string.F_1_fingerprint_not_activated_heading));
    bodyText.setVisibility(View.VISIBLE);
  }

  @Override public void showVerificationMainPage() {
    // The registration flow gets the registration intent, and any other host gets the
    // change-profile intent. Both are built from the current activity's intent, and the host is
    // cast to BaseActivity.
    if (getActivity() instanceof RegistrationActivity) {
      transactionListener.startActivity(VerificationActivity.createRegistrationIntent(
          (BaseActivity) getActivity(), getActivity().getIntent()));
    } else {
      transactionListener.startActivity(VerificationActivity.createChangeProfileIntent(
          (BaseActivity) getActivity(), getActivity().getIntent()));
    }
  }

  @Override public void showFingerprintSuccess() {
    headerText.setText(
        getResources().getString(R.string.F_1_fingerprint_activated_heading));
    // INVISIBLE hides the body text but keeps its layout space, unlike GONE.
    bodyText.setVisibility(View.INVISIBLE);
  }

  @Override public void announceViewTitle() {
    if (headerText != null) {
      // headerText is null after unbind, so this check skips the announcement once the views are
      // released.
      getView().announceForAccessibility(headerText.getText());
    }
  }

  @Override public void changeTitle() {
    imageview.setImageResource(R.drawable.small_horizantal_text_swedish);
  }
}
