package prinera.hiq.ru.app.screens.registration.tan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import bank.BankStandIn;
import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.UserAccountEntity;
import prinera.hiq.ru.app.screens.general.errors.ErrorScreenFragment;
import prinera.hiq.ru.app.screens.general.instruction.InstructionNewVersionFragment;
import prinera.hiq.ru.app.screens.general.instruction.InstructionPageFragment;
import prinera.hiq.ru.app.screens.general.pin.SetPinActivity;
import prinera.hiq.ru.app.screens.general.unlock.UnlockDevicePageFragment;
import prinera.hiq.ru.app.screens.registration.done.DonePageFragment;
import prinera.hiq.ru.app.screens.registration.selection.NewAPLandingPagePresenter;
import prinera.hiq.ru.app.screens.registration.tan.enter.sms.EnterSMSActivity;
import prinera.hiq.ru.app.screens.registration.tan.tan.OneTimeCodePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;
import prinera.hiq.ru.app.screens.verification.main.VerificationMainPageFragment;
import util.di.NetworkModule;

/**
 * Registration with the key card and SMS from the program's start, and unlocking a blocked device,
 * through the real screens against the bank's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class TanRegistrationTest {

    private static final List<String> CARD = Arrays.asList("1111", "2222", "3333", "4444");
    private final Application app = RuntimeEnvironment.getApplication();
    private BankStandIn bank;
    private BankStandIn.User user;

    @Before
    public void setUp() throws Exception {
        bank = new BankStandIn().start();
        user = bank.addKeyCardUser("KEYCARD1", "1234", "+358401234568", CARD);
        System.setProperty(NetworkModule.BASE_URL_PROPERTY, bank.baseUrl());
        Start.prepareDevice("secure");
    }

    @After
    public void tearDown() {
        System.clearProperty(NetworkModule.BASE_URL_PROPERTY);
        bank.stop();
    }

    @Test
    public void keyCardAndSmsRegisterTheDeviceAndOpenThePinScreenWithItsActivationSecrets() throws Exception {
        Activity a = toKeyCardPage();
        a = typeKeyCardCode(a, true);
        a = tap(a, R.id.proceedButton);                       // GenerateOTPActivity: the bank sends the SMS
        assertTrue(a instanceof EnterSMSActivity);
        type(a, R.id.registrationCode, bank.lastSmsCode("KEYCARD1"));
        view(a, R.id.proceedButton).performClick();
        Intent pin = waitForStart(a);

        // The PIN screen gets the secrets of the device the bank registered; it stops when it
        // builds the SDK keypad (README: paths that stop at the SDK's hidden strings).
        BankStandIn.Device device = bank.devices("KEYCARD1").get(0);
        assertEquals(SetPinActivity.class.getName(), pin.getComponent().getClassName());
        assertEquals(device.activationCode, pin.getStringExtra("code_act"));
        assertEquals(device.pin, pin.getStringExtra("old_pin"));
    }

    @Test
    public void aBlockedDeviceShowsTheUnlockPageUntilTheUserUnlocksItAndThenReachesVerification() throws Exception {
        bank.addReadyDevice("KEYCARD1", "device-7", "oobs-7");
        bank.blockDevice("device-7", "KEYCARD_AUTHENTICATION_LOCK", "SELF_SERVICE");
        UserAccountEntity profile = new UserAccountEntity("Oma", "oobs-7", "codeapp", "poppankki-oobs", "KEYCARD1",
                "device-7", "poppankki", true, "token-1", 0L, "2026-01-01");
        profile.setBankNumber(user.bankNumber);
        profile.setBranchNumber(user.branchNumber);
        App.getDiComponent().securityInfo()
                .writeSecureString(new Gson().toJson(Collections.singletonList(profile)), "key_accounts");

        Activity[] a = {Start.run(app, 3)};
        waitFor(a, b -> shown(b) instanceof UnlockDevicePageFragment);
        assertEquals(app.getString(R.string.device_unlock_via_netbank_header), text(a[0], R.id.headerText));
        view(a[0], R.id.proceedButton).performClick();             // the netbank's unlock page, in the browser
        Intent browser = shadowOf(a[0]).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://netbank.example/"));

        bank.unlockDevice("device-7");
        waitFor(a, b -> shown(b) instanceof DonePageFragment);
        assertTrue(shown(a[0]) instanceof DonePageFragment);

        // The next start checks the device at the bank again (deviceInfo marks it used)
        bank.device("device-7").lastUsed = null;
        a[0] = Start.run(app, 3);
        waitFor(a, b -> bank.device("device-7").lastUsed != null);
        assertTrue(a[0] instanceof VerificationActivity);
        assertTrue(shown(a[0]) instanceof VerificationMainPageFragment);
    }

    @Test
    public void lockConfigWrongCodesAndAFullDeviceListShowTheirScreens() throws Exception {
        bank.activationLocks.put("PASSWORD", true);
        bank.addReadyDevice("KEYCARD1", "device-1", "oobs-1");
        user.maxDevices = 1;

        // The locked key-card path: its instructions end with the unlocker page
        Activity a = toKeyCardPage();
        a = typeKeyCardCode(a, false);
        assertTrue(shown(a) instanceof OneTimeCodePageFragment);
        assertEquals(app.getString(R.string.B_3_wrong_key), text(a, R.id.errorText));
        a = typeKeyCardCode(a, true);
        a = tap(a, R.id.proceedButton);

        String sms = bank.lastSmsCode("KEYCARD1");
        type(a, R.id.registrationCode, (sms.charAt(0) == '9' ? "0" : "9") + sms.substring(1));
        view(a, R.id.proceedButton).performClick();
        Activity[] now = {a};
        waitFor(now, b -> text(b, R.id.errorText).length() > 0 && view(b, R.id.errorText).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.sms_wrong_code), text(a, R.id.errorText));

        type(a, R.id.registrationCode, sms);
        a = tap(a, R.id.proceedButton);
        assertTrue(shown(a) instanceof ErrorScreenFragment);
        assertEquals(9, shown(a).getArguments().getInt("layoutType"));  // fragment_a11_max_dev_error
        assertEquals(1, bank.devices("KEYCARD1").size());
    }

    // ---- driving the screens

    /** Welcome page, landing page, the key-card instructions, user ID and password. */
    private Activity toKeyCardPage() throws Exception {
        Activity a = Start.run(app, 3);
        Activity[] now = {tap(a, R.id.proceedButton)};
        // The landing page loads the bank's activation lock config
        waitFor(now, b -> NewAPLandingPagePresenter.tanLocked == bank.activationLocks.get("PASSWORD"));
        a = tap(now[0], R.id.btn_new_app_choice_tan);
        for (int i = 0; i < 3; i++) {
            view(a, R.id.btn_next).performClick();
            idle(1000);
        }
        assertTrue(shown(a) instanceof InstructionNewVersionFragment);
        boolean unlocker = false;
        for (Fragment page : shown(a).getChildFragmentManager().getFragments()) {
            unlocker |= page.getArguments().getSerializable("layoutType") == InstructionPageFragment.PageType.UNLOCKER;
        }
        assertEquals(bank.activationLocks.get("PASSWORD"), unlocker);
        a = tap(a, R.id.btn_next);
        type(a, R.id.userId, "KEYCARD1");
        type(a, R.id.password, "1234");
        return tap(a, R.id.proceedButton);
    }

    /** Types the code at the index the bank asks for (or a wrong one) and proceeds. */
    private Activity typeKeyCardCode(Activity a, boolean right) throws Exception {
        int index = Integer.parseInt(shown(a).getArguments().getString("number_code"));
        type(a, R.id.registrationCode, right ? CARD.get(index - 1) : "9999");
        if (right) {
            return tap(a, R.id.proceedButton);
        }
        view(a, R.id.proceedButton).performClick();
        Activity[] now = {a};
        waitFor(now, b -> view(b, R.id.errorText).getVisibility() == View.VISIBLE);
        return now[0];
    }

    private static Fragment shown(Activity a) {
        return ((FragmentActivity) a).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static View view(Activity a, int id) {
        Fragment f = shown(a);
        View v = f != null && f.getView() != null ? f.getView().findViewById(id) : null;
        return v != null ? v : a.findViewById(id);
    }

    private static String text(Activity a, int id) {
        return String.valueOf(((TextView) view(a, id)).getText());
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    private static void idle(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps the view and lets the program and the bank run until the screen changes. */
    private static Activity tap(Activity a, int id) throws Exception {
        Object before = shown(a);
        view(a, id).performClick();
        Activity[] now = {a};
        waitFor(now, b -> b != a || shown(b) != before);
        return now[0];
    }

    /** The next activity that the shown one starts, not started here. */
    private static Intent waitForStart(Activity a) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end
                && shadowOf(a).peekNextStartedActivity() == null; ) {
            idle(100);
            Thread.sleep(50);
        }
        return shadowOf(a).getNextStartedActivity();
    }

    /** Runs the main looper (following started activities) while the bank answers, up to 15 s. */
    private static void waitFor(Activity[] a, Predicate<Activity> done) throws Exception {
        for (long end = System.currentTimeMillis() + 15_000; System.currentTimeMillis() < end; ) {
            idle(100);
            Intent next = shadowOf(a[0]).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                a[0] = Robolectric.buildActivity(Start.activityClass(next), next).setup().get();
            }
            if (done.test(a[0])) {
                idle(500);
                return;
            }
            Thread.sleep(50);
        }
    }
}
