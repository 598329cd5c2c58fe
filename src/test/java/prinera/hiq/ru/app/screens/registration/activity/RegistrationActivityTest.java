package prinera.hiq.ru.app.screens.registration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.main.VerificationMainPageFragment;

/**
 * The program's start through the real App and RegistrationActivity: first launch, a stored
 * profile, an insecure device.
 */
@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void firstLaunchShowsTheWelcomePageAndTheChosenLanguageIsStoredAndApplied() {
        Start.prepareDevice("secure");
        Activity activity = Start.run(app, 3);
        assertTrue(shown(activity) instanceof WelcomePageFragment);

        activity.findViewById(R.id.welcome_page_light_menu).performClick();
        idle();
        activity.findViewById(R.id.swedish).performClick();
        idle();

        assertEquals("sv", PreferenceManager.getDefaultSharedPreferences(app).getString("key_locale", null));
        Intent restart = shadowOf(activity).getNextStartedActivity();
        Activity restarted = Robolectric.buildActivity(RegistrationActivity.class, restart).setup().get();
        assertEquals("sv", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void aStoredProfileGoesToTheVerificationMainPage() throws Exception {
        Start.prepareDevice("secure");
        Start.storeProfile("Oma");

        Activity activity = Start.run(app, 3);

        assertTrue(activity instanceof VerificationActivity);
        assertTrue(shown(activity) instanceof VerificationMainPageFragment);
    }

    @Test
    public void anInsecureDeviceShowsErrorScreenSix() {
        Start.prepareDevice("insecure");
        Activity activity = Start.run(app, 3);

        Fragment error = shown(activity);
        assertTrue(error instanceof ErrorScreenFragment);
        assertEquals(6, error.getArguments().getInt("layoutType"));
    }

    @Test
    public void anInsecureDeviceWipesTheStoredProfile() throws Exception {
        Start.prepareDevice("insecure");
        Start.storeProfile("Oma");

        Start.run(app, 3);

        assertNull(App.getDiComponent().securityInfo().readSecureString("key_accounts"));
    }
}
