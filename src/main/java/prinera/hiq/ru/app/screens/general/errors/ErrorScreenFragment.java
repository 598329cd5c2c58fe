/*
 * Shows one of several full-screen error layouts, chosen by an integer type passed in the
 * arguments, and routes the proceed button and back presses by that type. The fragment inflates
 * and binds the layout, then hands the proceed click to ErrorScreenPresenter. The presenter calls
 * back into this view to open settings, the store, splash, registration or verification. The host
 * activity must implement TransactionListener, which is used to push new fragments with bottom
 * slide animations. Types 5 and 6 also wipe stored accounts and preferences as soon as the view is
 * created.
 */
package prinera.hiq.ru.app.screens.general.errors;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.application.base.classes.BaseActivity;
import prinera.hiq.ru.app.screens.general.splash.SplashFragment;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.views.ErrorView;

public class ErrorScreenFragment extends BaseFragment implements ErrorView, AccessibilityAnnounceable {

    @InjectPresenter ErrorScreenPresenter presenter;
    @InjectPresenter AccessibilityPresenter accessibilityPresenter;
    public Unbinder unbinder;
    @BindView(R.id.proceedButton) Button proceed;
    @BindView(R.id.header) TextView headerView;
    @BindView(R.id.body) TextView textView;
    public TransactionListener listener;
    /**
     * Holds the layout type from the arguments. It is read in onCreateView and reused by the
     * proceed and back handlers.
     */
    public int currentLayout;
    public boolean startRegistration = false; //When set, the proceed button starts a new registration

    @BindView(R.id.small_text_title) ImageView titleView;

    /**
     * Varargs lets callers omit the registration flag. Only the first value is read, extra values
     * are ignored, and passing none means false. Example: newInstance(13, true) stores layoutType
     * 13 and the flag true.
     */
    public static ErrorScreenFragment newInstance(int errorType, boolean... startReg) {
        boolean startRegistration = false;
        if(startReg.length >= 1)
            startRegistration = startReg[0];
        Bundle args = new Bundle();
        args.putInt("layoutType",  errorType);
        // The flag is stored under the key String.valueOf(false), that is the text false.
        // onCreateView reads it back with the same expression, so the two must stay in step.
        args.putBoolean(String.valueOf(false), startRegistration);
        ErrorScreenFragment errorFragment = new ErrorScreenFragment();
        errorFragment.setArguments(args);
        return errorFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The cast throws if the host does not implement TransactionListener, and the
            // exception is rethrown with a message naming the host.
            this.listener = (TransactionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement TransactionFragmentListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        currentLayout = getArguments().getInt("layoutType");
        startRegistration = getArguments().getBoolean(String.valueOf(false));
        View view = null;
        if (currentLayout == 1) {
            view = inflater.inflate(R.layout.fragment_b3_account_locked_error, container, false);
        } else if (currentLayout == 9) {
            view = inflater.inflate(R.layout.fragment_a11_max_dev_error, container, false);
        } else if (currentLayout == 2) {
            view = inflater.inflate(R.layout.fragment_b2_password_needs_to_be_changed_error, container, false);
        } else if (currentLayout == 3) {
            view = inflater.inflate(R.layout.fragment_a6_time_out_error, container, false);
        } else if (currentLayout == 4) {
            view = inflater.inflate(R.layout.fragment_a8_old_app_error, container, false);
        } else if (currentLayout == 5) {
            view = inflater.inflate(R.layout.fragment_a4_rooted_dev_error, container, false);
            // Types 5 and 6 clear accounts and preferences as soon as their layout is built, not
            // when the user proceeds.
            presenter.clearSecureStorage();
        } else if (currentLayout == 6) {
            view = inflater.inflate(R.layout.fragment_a4_unsecure_device_error, container, false);
            presenter.clearSecureStorage();
        } else if (currentLayout == 7) {
            view = inflater.inflate(R.layout.fragment_a10_error_service_unavailable, container, false);
        } else if (currentLayout == 8) {
            view = inflater.inflate(R.layout.fragment_error_storage_permission, container, false);
        } else if (currentLayout == 10) {
            view = inflater.inflate(R.layout.fragment_b3b_phone_number_missing_error, container, false);
        } else if (currentLayout == 11) {
            view = inflater.inflate(R.layout.fragment_b3b_phone_number_invalid_error, container, false);
        } else if (currentLayout == 12) {
            view = inflater.inflate(R.layout.fragment_contract_not_found_error, container, false);
            // The body text holds a %@ placeholder, which is replaced with the full app name
            // string. Type 13 repeats the same step.
            TextView textView = view.findViewById(R.id.body);
            String currentText = textView.getText().toString();
            String modifiedText = currentText.replace("%@", getResources().getString(R.string.X_full_appname));
            textView.setText(modifiedText);

        } else if (currentLayout == 13) {
            view = inflater.inflate(R.layout.fragment_onboarding_canceled_error, container, false);
            TextView textView = view.findViewById(R.id.body);
            String currentText = textView.getText().toString();
            String modifiedText = currentText.replace("%@", getResources().getString(R.string.X_full_appname));
            textView.setText(modifiedText);
        } else if (currentLayout == 14) {
            view = inflater.inflate(R.layout.fragment_too_many_onboarding_attempts_error, container, false);
        } else if (currentLayout == 15) {
            view = inflater.inflate(R.layout.fragment_text_message_confirm_not_configured_error, container, false);
        } else if(currentLayout == 17) {
            view = inflater.inflate(R.layout.fragment_otp_expired_error, container, false);
        }

        new StringBuilder().append("ErrorFragment: onCreateView with currentLayout type: ").append(currentLayout);

        if (view != null) {
            // Binding fills proceed, header, body and title. proceed is required by the binding,
            // while the other three may be absent from a layout and then stay null.
            unbinder = ButterKnife.bind(this, view);
        }
        // This needs the presenter injected and titleView bound, so it must stay after the bind
        // call.
        presenter.showSwedishTitleIfNeeded();
        proceed.setOnClickListener(this::onProceedClicked);


        view.requestFocus();
        return view;
    }

    private void onProceedClicked(View view) {
        // The presenter decides the action. With startRegistration true, it goes to registration
        // whatever the layout type.
        presenter.onErrorAction(currentLayout, startRegistration);
    }


    @Override
    public void navigateToSplash() {
        openFragment(new SplashFragment());
    }

    @Override
    public void navigateToRegistration() {
        // finishAffinity closes this activity and the ones below it in the task that share its
        // affinity, and the app's start intent is cleared. Registration therefore starts from an
        // empty back stack, carrying only the caller's package extra.
        getActivity().finishAffinity();
        App.setStartIntent(null);

        Intent regIntent = new Intent(getActivity(), RegistrationActivity.class);
        regIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        regIntent.putExtra("package", getActivity().getIntent().getStringExtra("package"));
        startActivity(regIntent);
    }

    @Override
    public void navigateToVerification() {
        Intent verificationIntent = new Intent(getActivity(), VerificationActivity.class);
        verificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ((BaseActivity)getActivity()).startActivity(verificationIntent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views. unbinder is set only when a view was inflated in onCreateView.
        unbinder.unbind();
    }

    @Override
    public void onBack() {

        // Back on types 5, 6, 4 and 8 closes the app's activities, type 3 resets the current
        // profile and returns to splash, and type 1 goes to splash. Other types do nothing here.
        if (currentLayout == 5) {
            getActivity().finishAffinity();

        } else if (currentLayout == 6) {

            getActivity().finishAffinity();

        } else if (currentLayout == 3) {
            presenter.resetProfileAndNavigate();

        } else if (currentLayout == 4) {
            getActivity().finishAffinity();

        } else if (currentLayout == 8) {
            getActivity().finishAffinity();

        } else if (currentLayout == 1) {
            openFragment(new SplashFragment());
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host listener keeps the detached fragment from holding on to the activity.
        listener = null;
        proceed = null;
    }

    @Override
    public void openPlayStore() {
        Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
        startActivity(in);
    }
    @Override
    public void showSwedishTitle() {
        // titleView is optional in the binding, so layouts without the small title image skip the
        // swap.
        if (titleView != null) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }
    @Override
    public void openSecuritySettings() {
        getActivity().startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }
    @Override
    public boolean isBackNavigationHandled() {
        return currentLayout == 7; //back navigation is allowed only for the service unavailable error
    }
    @Override
    public void openAppSettings() {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.addCategory(Intent.CATEGORY_DEFAULT);
        // The package: URI points the system app-details screen at this app.
        i.setData(Uri.parse("package:" + getActivity().getPackageName()));
        getActivity().startActivity(i);
    }

    @Override
    public void openFragment(Fragment fragment) {
        // Delegates to the host, which shows the fragment with slide animations into and out of
        // the bottom.
        listener.addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
    }

    @Override
    public void announceViewTitle() {
        // Announces the header when the layout has one, otherwise the body text. With neither,
        // nothing is announced.
        if (headerView != null) {
            getView().announceForAccessibility(headerView.getText());
        } else if (textView != null) {
            getView().announceForAccessibility(textView.getText());
        }
    }
}
