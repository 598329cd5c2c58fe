/*
 * Shows the fingerprint terms, with a switch that controls whether the proceed button is enabled.
 * Proceed asks the presenter to open the PIN-check activity, and the presenter calls back
 * showCheckPin only when fingerprint use is possible. The disable button and back navigation skip
 * ahead instead. Skipping adds the activation-done fragment during registration and goes back
 * through BackButtonActivity elsewhere. The TransactionListener from the host activity both starts
 * activities and adds fragments.
 */
package prinera.hiq.ru.app.screens.general.fingerprint.terms;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDoneFragment;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeForFingerprintActivity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;

import util.errors.AccessibilityHelper;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.wa.FingerprintTermsView;

public class FingerprintTermsFragment extends BaseFragment implements FingerprintTermsView, AccessibilityAnnounceable {
  @InjectPresenter
  FingerprintTermsPresenter presenter;
  @InjectPresenter
  AccessibilityPresenter accessibilityPresenter;

  @BindView(R.id.terms_switch)
  SwitchCompat termsSwitch;
  @BindView(R.id.proceedButton)
  Button proceedBtn;
  @BindView(R.id.disableButton)
  Button disableButton;
  @BindView(R.id.headerText)
  TextView headerText;
  @BindView(R.id.detailsText)
  TextView terms_bio;
  @BindView(R.id.small_text_title)
  ImageView titleView;
  public TransactionListener transactionListener;
  public Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.fragment_b7_fingerprint_terms, container, false);
    unbinder = ButterKnife.bind(this, rootView);

    // Proceed's enabled state follows the switch, because onTermsToggled copies the checked state
    // onto the button each time the switch changes.
    proceedBtn.setOnClickListener(this::onProceedClicked);
    disableButton.setOnClickListener(this::onDisableClicked);

    termsSwitch.setOnCheckedChangeListener(this::onTermsToggled);
    // Lets the long terms text scroll inside its own TextView.
    terms_bio.setMovementMethod(new ScrollingMovementMethod());

    presenter.applySwedishLogo();

    return rootView;
  }

  private void onProceedClicked(View clickTarget) {
    presenter.openPinCodeIfAvailable();
  }

  private void onDisableClicked(View clickTarget) {
    // Declining takes the same path as back navigation.
    proceedToNextScreen();
  }

  private void onTermsToggled(CompoundButton switchView, boolean isChecked) {
    proceedBtn.setEnabled(isChecked);
  }

  private void announceHeaderAfterDelay(AccessibilityHelper a11yHelper) {
    a11yHelper.focusView(headerText);
  }

  @Override
  public boolean isBackNavigationHandled() {
    return false;
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onBack() {
    super.onBack();
    // Back is treated like declining: after the base handling it calls proceedToNextScreen.
    proceedToNextScreen();
  }

  @Override
  public void showCheckPin() {
    Intent txActivityIntent = new Intent(getActivity(), CheckPinCodeForFingerprintActivity.class);
    // Forwards the host intent's package extra to the PIN activity when present. The null check
    // covers a host activity that has no intent.
    if (getActivity().getIntent() != null && getActivity().getIntent().hasExtra("package")) {
      txActivityIntent.putExtra("package",
          getActivity().getIntent().getStringExtra("package"));
    }

    if (getActivity() instanceof RegistrationActivity) {
      // The value 1 marks that the PIN activity was opened from the registration flow.
      txActivityIntent.putExtra("return_to_registration_flow", 1);
    }

    transactionListener.startActivity(txActivityIntent);
  }

  @Override
  public void announceViewTitle() {
    AccessibilityHelper a11yHelper = App.getDiComponent().accessibilityHelper();
    // The header is focused 250 ms later. The helper is fetched from the DI component now and
    // captured by the lambda.
    new Handler().postDelayed(() -> announceHeaderAfterDelay(a11yHelper), 250);
  }

  @Override
  public void showFragment(Fragment targetFragment) {
    transactionListener.addFragment(targetFragment, R.anim.enter_from_right,
        R.anim.exit_to_left, R.anim.exit_to_right,
        R.anim.enter_from_left);
  }

  public final void proceedToNextScreen() {
    if (getActivity() instanceof RegistrationActivity) {
      showFragment(new FingerprintActivationDoneFragment());
    } else {
      ((BackButtonActivity) getActivity()).handleBackNavigation();
    }
  }

  @Override
  public void onAttach(Context ctx) {
    super.onAttach(ctx);

    try {
      transactionListener = (TransactionListener) ctx;
    } catch (ClassCastException e) {
      throw new ClassCastException(ctx.toString() + " must implement TransactionFragmentListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();

    transactionListener = null;
    // The presenter is destroyed and released when the fragment detaches.
    presenter.onDestroy();
    presenter = null;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override public void changeTitle() {
    // titleView is optional in the binding and is null when the layout has no small_text_title.
    if (titleView != null) titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
  }
}
