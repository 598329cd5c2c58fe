/*
 * Shows the main verification page, whose status header and body switch between a normal text and
 * an error text. The page also has a user card, a menu button, a proceed button and a progress
 * overlay. onCreateView binds the views, reads a one-shot from_registration flag from the activity
 * intent, and hands the activity's current state to VerificationMainPresenter. Later state changes
 * arrive through onVerificationStateChanged. Clicks go to the presenter, which answers through the
 * VerificationMainView callbacks. Each view creation also checks for power-saving or
 * background-data limits and starts a network time sync on a background thread.
 */
package prinera.hiq.ru.app.screens.verification.main;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import fi.poppankki.avain.R;

import java.io.IOException;

import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.base.classes.AccessibilityPresenter;
import prinera.hiq.ru.app.screens.general.dialogs.DialogFingerprintEnabled;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.verification2.VerificationMainView;
import util.base.BaseFragment;
import util.mvp.AccessibilityAnnounceable;
import util.mvp.TransactionListener;
import util.time.NtpClient;

public class VerificationMainPageFragment extends BaseFragment implements VerificationMainView, AccessibilityAnnounceable {
    @InjectPresenter
    VerificationMainPresenter presenter;
    @InjectPresenter
    AccessibilityPresenter accessibilityPresenter;

    public TransactionListener fragmentListener;

    @BindView(R.id.progressBarHolder)
    FrameLayout progressBarHolder;

    @BindView(R.id.menuButton)
    ImageView menuButton;

    @BindView(R.id.check)
    ImageView imgDevice;

    @BindView(R.id.e1_user_card)
    View userCard;
    @BindView(R.id.e1_user_card_description)
    TextView userCardDescription;
    @BindView(R.id.e1_user_card_name)
    TextView userCardName;

    @BindView(R.id.textHeader)
    TextView headerText;
    @BindView(R.id.textBody)
    TextView bodyText;

    @BindView(R.id.small_text_title)
    ImageView imageTitle;

    @BindView(R.id.proceedButton)
    Button proceedButton;

    public Unbinder unbinder;

    /**
     * Set when the activity was opened with from_registration = 1, and consumed by the next
     * announceViewTitle call.
     */
    public boolean fromRegistration = false;

    /**
     * Runs the NTP sync on a new thread so the network call does not block the UI thread; an
     * IOException is only printed.
     */
    public static void syncTimeWithGoogle(Context context) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    NtpClient.getInstance().withHost("time.google.com").withLogging(false).withTimeout(31428).sync();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        }).start();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement TransactionListener fails here with a message naming that
        // host.
        try {
            fragmentListener = (TransactionListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnHeadlineSelectedListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_a2_verification_main_page, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Needs the host to be a VerificationActivity.
        final Intent intent = ((VerificationActivity)getActivity()).getIntent();
        // The extra is removed once read, so a later view recreation in the same activity does not
        // see it again. Example: a value of 1 sets fromRegistration, while 0 or any other value
        // leaves it false.
        if (intent != null && intent.hasExtra("from_registration")) {
            if (intent.getIntExtra("from_registration", 0) == 1)
                fromRegistration = true;
            intent.removeExtra("from_registration");
        }

        presenter.applySwedishLogo();

        menuButton.setOnClickListener(this::onMenuClicked);

        // Applies the activity's current verification state once, at view creation;
        // onVerificationStateChanged covers later changes.
        presenter.handleVerificationResult(((VerificationActivity) getActivity()).getState());

        userCard.setOnClickListener(this::onUserCardClicked);
        proceedButton.setOnClickListener(this::onProceedClicked);

        new StringBuilder().append("onCreate: ").append(getActivity().getSupportFragmentManager().getBackStackEntryCount());


        // Both run on every view creation, so the warning check and the time sync repeat after
        // each recreation.
        checkBatteryRestrictions();

        syncTimeWithGoogle(getActivity());

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Released only in onDestroy, after onDestroyView, so the listener outlives the bound
        // views.
        fragmentListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * On each resume the fragment asks the host to open its landing content and then shows the
     * progress overlay; hideProgress is the counterpart that removes it.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((VerificationActivity)getActivity()).openLanding();
        showProgress();
    }

    @Override
    public void goToStartingPageRegistration() {
        // Gets the launcher intent of this app's own package and restarts the task with that
        // component as its root, then finishes the current activity.
        Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(getActivity().getPackageName());
        // makeRestartActivityTask clears the task, so the restarted flow has no verification
        // screens behind it.
        Intent mainIntent = Intent.makeRestartActivityTask(intent.getComponent());
        startActivity(mainIntent);
        getActivity().finish();
    }

    @Override
    public void closeSession() {
        getActivity().finish();
    }

    @Override
    public void setUserCardDescription() {
        userCardDescription.setText(getResources().getString(R.string.E_1_active_user_profile));
    }

    @Override
    public void changeBodyTextOnTheNormal() {
        // headerText is an optional binding and may be missing from the layout, while bodyText is
        // required.
        if (headerText != null) {
            headerText.setText(getResources().getString(R.string.A_2_heading));
            headerText.setTextColor(getResources().getColor(R.color.headerA2));
        }
        bodyText.setText(getResources().getString(R.string.A_2_body));
        // The normal state shows the device check icon; the error state below hides it.
        showDeviceIcon(false);
    }

    @Override
    public void changeBodyTextOnTheError() {
        if (headerText != null) {
            headerText.setText(getResources().getString(R.string.A_7_b_heading));
            headerText.setTextColor(getResources().getColor(R.color.error_text));
        }
        bodyText.setText(getResources().getString(R.string.A_7_b_body));
        showDeviceIcon(true);
    }

    @Override
    public void hideButton() {
        proceedButton.setVisibility(View.GONE);
    }

    @Override
    public void showSwedishLogo() {
        if (imageTitle != null) {
            imageTitle.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }

    @Override
    public void announceViewTitle() {
        // Only announce when this page is the single entry on the back stack
        if(getFragmentManager().getBackStackEntryCount() == 1) {
            // On the first announcement after registration the body is read before the header;
            // otherwise the header goes first.
            if (fromRegistration)
                announceVisibleText(bodyText, headerText);
            else
                announceVisibleText(headerText, bodyText);
        }
        // Reset on every call, even when nothing was announced, so the registration order applies
        // at most once.
        fromRegistration = false;
    }

    /**
     * Announces only the first of the two views that exists and is visible. Example: a gone
     * headerText and a visible bodyText announce the body; if neither is visible, nothing is
     * announced.
     */
    public final void announceVisibleText(TextView firstView, TextView secondView) {
        if (firstView != null && firstView.getVisibility() == View.VISIBLE) {
            getView().announceForAccessibility(firstView.getText());
        } else if (secondView != null && secondView.getVisibility() == View.VISIBLE) {
            getView().announceForAccessibility(secondView.getText());
        }
    }

    @Override
    public boolean isBackNavigationHandled() {
        return false;
    }

    public void onVerificationStateChanged(VerificationActivity.VerificationState state) {
        // State updates that arrive after the activity is destroyed are dropped.
        if (!getActivity().isDestroyed()) {
            presenter.handleVerificationResult(state);
        }
    }

    @Override
    public void setUserCardName(String userName) {
        // The card stays hidden until a name is set.
        userCard.setVisibility(View.VISIBLE);
        userCardName.setText(userName);
    }

    @Override
    public void showDisableFingerprintDialog() {
        DialogFingerprintEnabled.display(getActivity(), 2, this::onFingerprintDialogResult);
    }

    /**
     * Called with the dialog's result; only a positive answer logs out, and a negative one does
     * nothing.
     */
    private void onFingerprintDialogResult(boolean ok) {
        if (ok) {
            presenter.logout();
        }
    }

    /**
     * Shows the warning dialog when system power saving or background-data restriction is on.
     */
    public final void checkBatteryRestrictions() {
        PowerManager powerManager = (PowerManager) getActivity().getSystemService(Context.POWER_SERVICE);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (powerManager.isPowerSaveMode() ||
                connectivityManager.getRestrictBackgroundStatus() == ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED) {
            showBatteryWarningDialog();
        }

        // Vendor-specific power saving flags
        String brand = Build.MANUFACTURER;
        // The two manufacturer checks run after the general check above and independently of it,
        // reading vendor-defined system settings by name.
        if (brand.equalsIgnoreCase("Xiaomi")) {
            try {
                // A missing setting throws SettingNotFoundException, which is ignored and shows no
                // dialog.
                if (Settings.System.getInt(this.getContext().getContentResolver(), "POWER_SAVE_MODE_OPEN") ==1) {
                    showBatteryWarningDialog();
                }
            } catch (Settings.SettingNotFoundException e) {
                // Do nothing.
            }
        } else if (brand.equalsIgnoreCase("Huawei")) {
            try {
                if (Settings.System.getInt(this.getContext().getContentResolver(), "SmartModeStatus") == 4) {
                    showBatteryWarningDialog();
                }
            } catch (Settings.SettingNotFoundException e) {
                // Do nothing.
            }
        }
    }

    public final void showBatteryWarningDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(R.string.hindering_settings_title);
        dialogBuilder.setMessage(R.string.hindering_settings_body);
        // A null listener means the positive button only dismisses the dialog.
        dialogBuilder.setPositiveButton(R.string.hindering_settings_ok_button, null);
        dialogBuilder.setNegativeButton(R.string.hindering_settings_settings_button, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Opens the system settings screen.
                startActivity(new Intent(Settings.ACTION_SETTINGS));
            }
        });
        AlertDialog dialog = dialogBuilder.create();
        dialog.show();
    }

    private void onMenuClicked(View view) {
        presenter.openSecondaryScreen();
    }

    private void onUserCardClicked(View view) {
        presenter.openChangeProfile();
    }

    private void onProceedClicked(View view) {
        presenter.navigateByAccountState();
    }

    /**
     * isFail hides the device icon and false shows it; the header, when present, is made visible
     * either way.
     */
    public final void showDeviceIcon(boolean isFail) {
        if (headerText != null) {
            headerText.setVisibility(View.VISIBLE);
        }
        if (imgDevice != null) {
            imgDevice.setVisibility(isFail ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void showFragment(Fragment fragment) {
        // Adds the fragment through the host, with slide-from-bottom animations for showing and
        // removing it.
        fragmentListener.addFragment(fragment,R.anim.enter_from_bottom,R.anim.exit_to_bottom,R.anim.exit_to_bottom,R.anim.enter_from_bottom);
    }

    public final void showProgress() {
        AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
        // A zero duration makes the fade-in instant, so the overlay appears at once.
        anim.setDuration(0);
        progressBarHolder.setAnimation(anim);
        progressBarHolder.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        // The 200 ms fade-out is attached before GONE, so the overlay fades instead of vanishing.
        anim.setDuration(200);
        progressBarHolder.setAnimation(anim);
        progressBarHolder.setVisibility(View.GONE);
    }
}
