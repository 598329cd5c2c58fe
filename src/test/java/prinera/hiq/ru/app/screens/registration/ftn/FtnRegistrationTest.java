package prinera.hiq.ru.app.screens.registration.ftn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bank.BankStandIn;
import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.screens.general.dialogs.DialogPinError;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.errors.SmsErrorFragment;
import prinera.hiq.ru.app.screens.general.pin.FTNSetPinActivity;
import prinera.hiq.ru.app.screens.registration.ftn.enter.sms.FTNEnterSMSActivity;
import prinera.hiq.ru.app.screens.registration.ftn.ready.FTNReadyActivity;
import prinera.hiq.ru.app.screens.registration.ftn.username.EnterNetbankIdActivity;
import util.di.NetworkModule;

/**
 * Registration with netbank ID from the program's start, through the real screens against the
 * bank's stand-in; the test plays the browser on the bank's identification page.
 */
@RunWith(RobolectricTestRunner.class)
public class FtnRegistrationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BankStandIn bank;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        bank = new BankStandIn().start();
        bank.addNetbankUser("NETBANK1", "1234", "+358401234567");
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, bank.baseUrl());
        Start.prepareDevice("secure");
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
        bank.stop();
    }

    @Test
    public void netbankIdSmsCodeAndPinFromTheStartRegisterTheDeviceAndReachTheActivation() throws Exception {
        toSmsPage("NETBANK1");
        type("registrationCode", bank.lastSmsCode("NETBANK1"));
        Intent pin = proceedToPinPage();

        // The PIN page gets the secrets of the device the bank registered; it stops when it builds
        // the SDK keypad (README: paths that stop at the SDK's hidden strings).
        BankStandIn.Device device = bank.devices("NETBANK1").get(0);
        assertEquals(FTNSetPinActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(device.activationCode, pin.getStringExtra("code_act"));
        assertEquals(device.pin, pin.getStringExtra("old_pin"));

        // With accessibility on, the app's own keypad takes the PIN twice; the activation names the
        // token, then stops at IdpClient.provisionToken (README): the page stays, no profile name.
        openPinPage(pin);
        typePins("1234", "1234");
        FTNSetPinActivity page = (FTNSetPinActivity) activity;
        await(() -> page.nameToken.equals(page.secureStorage.getDefaultAccount().getNameToken())
                && !page.findViewById(R.id.loadingIndicator).isShown());
        idle();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(device.ready);
    }

    @Test
    public void aWrongSmsCodeAndPinsThatDontMatchShowTheirErrorsAndTheRightCodeGoesOn() throws Exception {
        toSmsPage("NETBANK1");
        type("registrationCode", wrong(bank.lastSmsCode("NETBANK1")));
        tap("proceedButton");
        await(() -> text("errorText").length() > 0);
        assertEquals(app.getString(R.string.sms_wrong_code), text("errorText"));

        type("registrationCode", bank.lastSmsCode("NETBANK1"));
        openPinPage(proceedToPinPage());

        // Two PINs that don't match
        typePins("1234", "4321");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error instanceof DialogPinError && error.isShowing());
        assertTrue(Start.visibleTexts(error.getWindow().getDecorView()).contains(app.getString(R.string.B_5_error_body)));
    }

    @Test
    public void noConnectionAnUnknownNetbankIdAndTooManyWrongCodesShowTheirScreens() throws Exception {
        // The netbank ID typed is not the one identified at the bank: FTN-003, error screen 12
        toNetbankIdPage();
        type("registrationCode", "NETBANK2");
        tap("proceedButton");
        browse("NETBANK1");
        await(() -> shown() instanceof ErrorScreenFragment);
        assertEquals(12, shown().getArguments().getInt("layoutType"));

        // The bank can't be reached: the no-connection dialog
        toSmsPage("NETBANK1");
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(NetworkModule.BASE_URL_PROPERTY, "https://127.0.0.1:" + closed.getLocalPort() + "/");
        }
        type("registrationCode", bank.lastSmsCode("NETBANK1"));
        tap("proceedButton");
        await(() -> activity.getFragmentManager().findFragmentByTag("NO_INTERNET_CONNECTION_DIALOG") != null);

        // Three wrong codes: FTN-007, the SMS error page
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, bank.baseUrl());
        String wrong = wrong(bank.lastSmsCode("NETBANK1"));
        for (int i = 0; i < 3; i++) {
            type("registrationCode", wrong);
            tap("proceedButton");
            await(() -> text("registrationCode").isEmpty());   // the page clears the code it was told is wrong
        }
        assertNotNull(smsErrorPage());
    }

    @Test
    public void anSmsPageOpenedWithoutItsTransactionShowsTheNoConnectionDialog() {
        activity = Robolectric.buildActivity(FTNEnterSMSActivity.class, new Intent(app, FTNEnterSMSActivity.class)).setup().get();
        idle();
        assertNotNull(activity.getFragmentManager().findFragmentByTag("NO_INTERNET_CONNECTION_DIALOG"));
    }

    @Test
    public void aPinPageOpenedWithoutItsExtrasShowsTheNoConnectionScreen() throws Exception {
        openPinPage(new Intent(app, FTNSetPinActivity.class));
        Fragment error = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.info_fragment_container);
        assertEquals(3, error.getArguments().getInt("layoutType"));
    }

    // ---- driving the screens

    /** Welcome page, the netbank-ID choice and its instructions. */
    private void toNetbankIdPage() throws Exception {
        activity = Start.run(app, 2);
        tap("proceedButton");
        tap("btn_new_app_choice_ftn");
        for (int page = 0; page < 4; page++) {
            tap("btn_next");
        }
        awaitScreen(EnterNetbankIdActivity.class);
    }

    /** On to the netbank ID, the bank's identification page in the browser, and the SMS code page. */
    private void toSmsPage(String netbankId) throws Exception {
        toNetbankIdPage();
        type("registrationCode", netbankId);
        tap("proceedButton");
        browse(netbankId);
        awaitScreen(FTNReadyActivity.class);
        tap("proceedButton");
        awaitScreen(FTNEnterSMSActivity.class);
    }

    /** The browser: the bank's identification page, then its redirect to the app's ftn_scheme. */
    private void browse(String userId) throws Exception {
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        Intent browser = shadowOf(activity).getNextStartedActivity();
        String back = bank.browse(browser.getDataString(), userId, "1234");
        ((EnterNetbankIdActivity) activity).onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(back)));
    }

    /** Proceeds on the SMS page and waits for the PIN page it opens (not built here). */
    private Intent proceedToPinPage() throws Exception {
        tap("proceedButton");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The PIN page on a phone with accessibility on, where the app uses its own keypad. */
    private void openPinPage(Intent pin) throws Exception {
        AccessibilityManager accessibility = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(accessibility).setEnabled(true);
        activity = Robolectric.buildActivity(Start.activityClass(pin), pin).setup().get();
        await(() -> activity.findViewById(R.id.kb_ok) != null);
    }

    /** The PIN and its repeat on the keypad, then OK. */
    private void typePins(String pin, String repeat) {
        for (char digit : (pin + repeat).toCharArray()) {
            tap("kb_" + digit);
        }
        tap("kb_ok");
    }

    private static String wrong(String code) {
        return (code.charAt(0) == '9' ? "0" : "9") + code.substring(1);
    }

    private Fragment shown() {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private Fragment smsErrorPage() {
        Fragment page = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("sms_error_fragment");
        return page instanceof SmsErrorFragment ? page : null;
    }

    private String text(String name) {
        return String.valueOf(((TextView) Start.find(activity.getWindow().getDecorView(), name)).getText());
    }

    private void tap(String name) {
        Start.find(activity.getWindow().getDecorView(), name).performClick();
        idle();
    }

    private void type(String name, String text) {
        ((TextView) Start.find(activity.getWindow().getDecorView(), name)).setText(text);
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Lets the program run until it shows this screen, following the activities it starts. */
    private void awaitScreen(Class<? extends Activity> screen) throws Exception {
        await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(Start.activityClass(next), next).setup().get();
            }
            return screen.isInstance(activity);
        });
    }

    /** Runs the main looper with the real clock (the bank answers in real time), up to 15 s. */
    private void await(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("waited 15 s on " + activity.getClass().getSimpleName() + " "
                + Start.visibleTexts(activity.getWindow().getDecorView()), done.getAsBoolean());
    }
}
