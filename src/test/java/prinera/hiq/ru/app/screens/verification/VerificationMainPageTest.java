package prinera.hiq.ru.app.screens.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bank.BankStandIn;
import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.screens.general.dialogs.DialogPollingTimeout;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.activity.VerificationPresenter;
import prinera.hiq.ru.app.screens.verification.main.VerificationMainPageFragment;
import util.di.NetworkModule;
import util.time.NtpClient;

/**
 * The verification main page that a stored profile starts on: it checks the device at the bank,
 * takes the bank's time (SNTP at the bank's stand-in, the ntp.server setting) and polls the bank's
 * message server for a request.
 */
@RunWith(RobolectricTestRunner.class)
public class VerificationMainPageTest {

    private static final long TWO_HOURS = 2 * 3600_000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private BankStandIn bank;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        bank = new BankStandIn().start();
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, bank.baseUrl());
        System.setProperty(NtpClient.SERVER_PROPERTY, bank.ntpServer());
        Start.prepareDevice("secure");
        Start.storeProfile("Oma");
        bank.addReadyDevice("user-1", "device-1", "client-1");
    }

    @After
    public void tearDown() {
        if (activity instanceof VerificationActivity) {
            ((VerificationActivity) activity).stopPolling();   // as when it leaves the screen
        }
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
        System.setProperty(NtpClient.SERVER_PROPERTY, "127.0.0.1");
        bank.stop();
    }

    @Test
    public void theMainPageChecksTheDeviceAtTheBankAndTakesTheBanksTime() throws Exception {
        bank.clockOffsetMillis = TWO_HOURS;

        activity = Start.run(app, 3);
        // No request waits: the page fetches again after its polling delay and stays as it is
        await(15, () -> bank.device("device-1").lastUsed != null && NtpClient.isInitialized()
                && Math.abs(VerificationPresenter.getServerTime() - System.currentTimeMillis() - TWO_HOURS) < 5_000
                && bank.oobFetches("client-1") >= 2);

        assertTrue(shownPage() instanceof VerificationMainPageFragment);
        assertEquals(VerificationActivity.VerificationState.NORMAL, ((VerificationActivity) activity).getState());
        assertTrue(activity.findViewById(R.id.check).isShown());   // the device icon of A_2
    }

    @Test
    public void withoutAConnectionToTheBankTheMainPageShowsItsError() throws Exception {
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, "https://127.0.0.1:" + closed.getLocalPort() + "/");
        }

        activity = Start.run(app, 3);
        await(15, () -> ((VerificationActivity) activity).getState() == VerificationActivity.VerificationState.ERROR);
        idle();

        // The page's error (A_7_b texts, no device icon); the code shows no dialog here
        assertTrue(shownPage() instanceof VerificationMainPageFragment);
        assertEquals(app.getString(R.string.A_7_b_body), text(R.id.textBody));
        assertFalse(activity.findViewById(R.id.check).isShown());
    }

    @Test
    public void fetchesTimingOutFor45SecondsShowThePollingTimeoutDialog() throws Exception {
        bank.oobHoldMillis = 30_000;   // past the client's read timeout (20 s)

        activity = Start.run(app, 3);
        // Timeouts at about 20, 45 and 70 s: the last is 45 s after the first
        await(90, () -> ShadowDialog.getLatestDialog() instanceof DialogPollingTimeout);

        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(shownPage() instanceof VerificationMainPageFragment);
    }

    private Object shownPage() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return String.valueOf(((TextView) activity.findViewById(id)).getText());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper with the real clock (the bank answers in real time), up to the seconds. */
    private void await(int seconds, BooleanSupplier done) throws Exception {
        for (int i = 0; i < seconds * 10 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("waited " + seconds + " s on " + activity.getClass().getSimpleName() + " "
                + Start.visibleTexts(activity.getWindow().getDecorView()), done.getAsBoolean());
    }
}
