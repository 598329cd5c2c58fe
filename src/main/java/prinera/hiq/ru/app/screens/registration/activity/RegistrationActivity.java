package prinera.hiq.ru.app.screens.registration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import fi.poppankki.avain.R;

import moxy.MvpAppCompatFragment;
import moxy.presenter.InjectPresenter;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.application.base.classes.BackButtonActivity;
import prinera.hiq.ru.app.screens.general.fingerprint.done.FingerprintActivationDoneFragment;
import prinera.hiq.ru.app.screens.general.splash.SplashFragment;
import prinera.hiq.ru.app.screens.registration.profile.naming.NamingAccountPageFragment;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePageFragment;

import util.auth8.ActivityModel;
import util.registration3.RegistrationView;

/**
 * The launcher: hosts the splash first, then the welcome, landing and instruction pages of the
 * registration. Started again by the PIN screens, it goes on with naming the profile, and after a
 * fingerprint activation it shows the activation's done page.
 */
public class RegistrationActivity extends BackButtonActivity implements RegistrationView {

    /**
     * Set once the profile naming has taken the PIN flow's extras, so a later start with the same
     * intent does not open the naming page again; the PIN screens clear it.
     */
    public static boolean pinFlowHandled = false;

    @InjectPresenter
    RegistrationPresenter presenter;

    public ActivityModel appComponent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.getDiComponent().injectRegistrationActivity(this);
        setContentView(R.layout.activity_registration);
        App.setLaunchIntent(getIntent());
        changeTitle();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        App.applyStatusBarStyle(this, true);
    }

    /**
     * Picks the first page from the start intent: the profile naming after either PIN flow, the
     * fingerprint done page, the welcome page after a language change, else the splash.
     */
    @Override
    public void startRegistration() {
        Intent intent = getIntent();
        Fragment first;
        boolean ftnPinDone = "pinDone".equals(intent.getStringExtra("ftnStatus"));
        boolean smsPinDone = intent.getBooleanExtra("AfterSMS", false);
        if (!pinFlowHandled && ftnPinDone) {
            first = NamingAccountPageFragment.newInstance(intent.getStringExtra("user_id"),
                    intent.getStringExtra("activationCode"), intent.getStringExtra("providerId"));
        } else if (!pinFlowHandled && smsPinDone) {
            first = NamingAccountPageFragment.newInstance(intent.getStringExtra("user_id"),
                    intent.getStringExtra("code_act"), intent.getStringExtra("providerid"));
        } else if (intent.getIntExtra("fingerprint_activation_done", 0) == 1) {
            first = new FingerprintActivationDoneFragment();
        } else if (intent.getIntExtra("lang_to_menu", 0) == 1) {
            // Restarted by a language change (BaseActivity.openMainMenu): back to the welcome page.
            first = new WelcomePageFragment();
        } else {
            first = new SplashFragment();
        }
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, first)
                .commitAllowingStateLoss();
        if (first instanceof MvpAppCompatFragment) {
            setCurrentFragment((MvpAppCompatFragment) first, false);
        }
    }

    @Override
    public void goBack() {
        if (!handleBackNavigation()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        presenter.onBackPressed();
    }

    @Override
    public void showFragment(Fragment fragment) {
        addFragment(fragment, R.anim.enter_from_bottom, R.anim.exit_to_bottom, R.anim.exit_to_bottom, R.anim.enter_from_bottom);
    }

    @Override
    public void showNavigation() {
        setTitleVisibility(View.VISIBLE);
    }

    @Override
    public void hideNavigation() {
        setTitleVisibility(View.GONE);
    }

    public final void setTitleVisibility(int visibility) {
        View titleView = findViewById(R.id.small_text_title);
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }

    /**
     * Shows the Swedish title image when the stored language is Swedish.
     */
    public void changeTitle() {
        ImageView titleView = findViewById(R.id.small_text_title);
        if (titleView != null && appComponent != null && appComponent.isSwedishLocale()) {
            titleView.setImageResource(R.drawable.small_horizantal_text_swedish);
        }
    }
}
