package prinera.hiq.ru.app.screens.general.fingerprint;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;

import androidx.fragment.app.FragmentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.screens.menu.delete.profile.MenuChangeProfileFragment;

import util.auth7.AccountStoreApi;
import util.di.AppComponent;

/**
 * Turning fingerprint approval on, from the program's start with a stored profile: the menu's
 * profile page offers it when the device has a sensor with an enrolled finger. The SDK's
 * fingerprint checker names the FingerprintManager through hidden strings
 * (util/auth/idp/FingerprintChecker.java:117, :142), so support and enrolment read as absent and
 * the job stops on that page. Robolectric's FingerprintManager shadow is the phone's sensor.
 */
@RunWith(RobolectricTestRunner.class)
public class FingerprintJobsTest {

    @Before
    public void setUp() throws Exception {
        Start.prepareDevice("secure");
        FingerprintManager sensor = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager shadow = Shadow.extract(sensor);
        shadow.setIsHardwareDetected(true);
        shadow.setDefaultFingerprints(1);
        Start.storeProfile("Oma");
    }

    @Test
    public void aSettingLeftOnWithNoEnrolledFingerIsTurnedOffWhenTheProfilePageOpens() {
        accounts().setFingerprintEnabled(true);

        openProfilePage();

        assertFalse(accounts().isFingerprintEnabled());
    }

    private static Activity openProfilePage() {
        Activity activity = Start.run(RuntimeEnvironment.getApplication(), 3);
        Start.find(activity.getWindow().getDecorView(), "menuButton").performClick();
        activity = Start.follow(activity, 1);
        Start.find(activity.getWindow().getDecorView(), "menu_account").performClick();
        activity = Start.follow(activity, 1);
        assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container) instanceof MenuChangeProfileFragment);
        return activity;
    }

    private static AccountStoreApi accounts() {
        return ((AppComponent) App.getDiComponent()).profileStoreProvider.get();
    }
}
