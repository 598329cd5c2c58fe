package prinera.hiq.ru.app.screens.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import bank.BankStandIn;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.Start;
import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.UserAccountEntity;
import prinera.hiq.ru.app.screens.general.pin.CheckPinCodeForChangeActivity;
import prinera.hiq.ru.app.screens.menu.change.profile.ChangeActiveProfileFragment;
import prinera.hiq.ru.app.screens.menu.licences.MenuLicencesFragment;
import prinera.hiq.ru.app.screens.menu.main.MainMenuFragment;
import prinera.hiq.ru.app.screens.menu.terms.MenuTermsFragment;
import prinera.hiq.ru.app.screens.registration.welcome.WelcomePageFragment;
import prinera.hiq.ru.app.screens.verification.activity.VerificationActivity;

import util.di.AppComponent;
import util.errors.DateTimeUtils;

/**
 * The menu's jobs from the program's start with a stored profile, through the real screens, against
 * the bank's stand-in; then the error paths these screens handle.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BankStandIn bank;

    @Before
    public void setUp() throws Exception {
        bank = new BankStandIn().start();
        System.setProperty("bank.base.url", bank.baseUrl());
        bank.addReadyDevice("user-1", "device-1", "client-1");
        Start.prepareDevice("secure");
    }

    @After
    public void tearDown() {
        if (bank != null) {
            bank.stop();
        }
        System.clearProperty("bank.base.url");
        System.clearProperty("javax.net.ssl.trustStore");
        System.clearProperty("javax.net.ssl.trustStoreType");
        System.clearProperty("javax.net.ssl.trustStorePassword");
    }

    // ---- the jobs

    @Test
    public void deletedProfilesAreRemovedHereAndAtTheBankAndAfterTheLastOneTheNextStartShowsTheWelcomePage() throws Exception {
        bank.addReadyDevice("user-1", "device-2", "client-2");
        storeProfiles("Oma", "Yritys");

        Activity activity = openMenu();
        removeCurrentProfile(activity);
        until(() -> bank.device("device-1") == null);
        assertTrue(shown(activity) instanceof ChangeActiveProfileFragment);
        assertTrue(Start.visibleTexts(activity.getWindow().getDecorView()).contains("Yritys"));

        removeCurrentProfile(openMenu());
        until(() -> bank.device("device-2") == null);
        assertEquals("[]", App.getDiComponent().securityInfo().readSecureString("key_accounts"));
        assertTrue(shown(Start.run(app, 3)) instanceof WelcomePageFragment);
    }

    @Test
    public void theChosenProfileBecomesTheCurrentOne() throws Exception {
        storeProfiles("Oma", "Yritys");
        Activity activity = openMenu();

        tap(activity, "menu_change_profile");
        View row = Start.find(activity.getWindow().getDecorView(), "Yritys");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        idle();

        UserAccountEntity[] stored = new Gson().fromJson(
                App.getDiComponent().securityInfo().readSecureString("key_accounts"), UserAccountEntity[].class);
        assertFalse(stored[0].isCurrentProfile());
        assertTrue(stored[1].isCurrentProfile());
        assertEquals(VerificationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChosenLanguageIsStoredAndApplied() throws Exception {
        Start.storeProfile("Oma");
        Activity activity = openMenu();

        tap(activity, "menu_language");
        tap(activity, "swedish");

        assertEquals("sv", PreferenceManager.getDefaultSharedPreferences(app).getString("key_locale", null));
        Activity reopened = Start.follow(activity, 1);
        assertEquals("sv", reopened.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertTrue(shown(reopened) instanceof MainMenuFragment);
    }

    @Test
    public void thePrivacyPolicyIsDownloadedForTheChosenLanguageAndHandedToThePdfView() throws Exception {
        platformTrustsTheBank();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_locale", "fi").commit();
        Start.storeProfile("Oma");
        Activity activity = openMenu();

        tap(activity, "menu_privacy");
        MenuTermsFragment terms = (MenuTermsFragment) shown(activity);
        assertTrue(terms.url.endsWith("/documents/privacyPolicy.fi.pdf"));
        // The downloaded PDF reaches pdfium, whose native library has no build here
        until(() -> ShadowLog.getLogsForTag("PDFView").size() > 0);
        Throwable pdfium = ShadowLog.getLogsForTag("PDFView").get(0).throwable;
        assertTrue(pdfium instanceof UnsatisfiedLinkError);
        assertTrue(pdfium.getMessage().contains("nativeOpenMemDocument"));
    }

    @Test
    public void aLicenceOpensInTheBrowser() throws Exception {
        Start.storeProfile("Oma");
        Activity activity = openMenu();

        tap(activity, "menu_licences");
        assertTrue(shown(activity) instanceof MenuLicencesFragment);
        tap(activity, "Retrofit:2.9.0");

        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://raw.githubusercontent.com/square/retrofit/master/LICENSE.txt", browser.getDataString());
    }

    @Test
    public void theInstructionsPageThroughFourPages() throws Exception {
        Start.storeProfile("Oma");
        Activity activity = openMenu();

        tap(activity, "menu_instructions");
        ViewPager pager = activity.findViewById(R.id.instructionsPager);
        int[] headings = {R.id.instructions_stage1_heading, R.id.instructions_stage2_heading,
                R.id.instructions_stage3_heading, R.id.instructions_stage4_heading};
        int[] texts = {R.string.D_6_p1_heading, R.string.D_6_p2_heading, R.string.D_6_p3_heading, R.string.D_6_p4_heading};
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page);
            idle();
            TextView heading = pager.findViewById(headings[page]);
            assertTrue(heading.isShown());
            assertEquals(app.getString(texts[page]), heading.getText().toString());
        }
    }

    @Test
    public void customerServiceShowsTheBanksNumberAndDialsIt() throws Exception {
        Start.storeProfile("Oma");
        Activity activity = openMenu();

        tap(activity, "menu_customer_service");
        until(() -> Start.visibleTexts(activity.getWindow().getDecorView()).contains("09 123 4567"));
        tap(activity, "callPhone");

        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:09 123 4567", dial.getDataString());
    }

    @Test
    public void removingTheCurrentProfileMakesTheLastUsedOfTheOthersCurrent() throws Exception {
        storeProfiles("Oma", "Yritys", "Koti");
        UserAccountEntity[] stored = storedProfiles();
        stored[1].setDate("2026-12-18T10:00:000");
        stored[2].setDate("2026-01-01T10:00:000");
        App.getDiComponent().securityInfo().writeSecureString(new Gson().toJson(stored), "key_accounts");

        removeCurrentProfile(openMenu());
        until(() -> bank.device("device-1") == null);

        UserAccountEntity[] left = storedProfiles();
        assertEquals("Yritys", left[0].getAccountName());
        assertTrue(left[0].isCurrentProfile());
        assertFalse(left[1].isCurrentProfile());
    }

    // ---- the error paths these screens handle

    @Test
    public void withTheBankUnreachableTermsShowTheNoConnectionDialogAndAProfileIsStillRemovedOnTheDevice() throws Exception {
        platformTrustsTheBank();
        Start.storeProfile("Oma");
        Activity activity = openMenu();
        bank.stop();
        bank = null;

        tap(activity, "menu_terms");
        until(() -> activity.getFragmentManager().findFragmentByTag("NO_INTERNET_CONNECTION_DIALOG") != null);
        ((DialogFragment) activity.getFragmentManager().findFragmentByTag("NO_INTERNET_CONNECTION_DIALOG")).dismiss();
        idle();
        assertTrue(shown(activity) instanceof MainMenuFragment);

        removeCurrentProfile(activity);
        assertEquals("[]", App.getDiComponent().securityInfo().readSecureString("key_accounts"));
        assertTrue(shown(Start.run(app, 3)) instanceof WelcomePageFragment);
    }

    @Test
    public void aDocumentTheBankDoesntHaveShowsTheNoConnectionDialogInsteadOfItsErrorPage() throws Exception {
        platformTrustsTheBank();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("key_locale", "fi").commit();
        Start.storeProfile("Oma");
        Activity activity = openMenu();
        bank.documents.remove("privacyPolicy.fi");

        tap(activity, "menu_privacy");
        until(() -> activity.getFragmentManager().findFragmentByTag("NO_INTERNET_CONNECTION_DIALOG") != null);
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
    }

    @Test
    public void theTermsPageAndThePinPadComeBackWhenTheSystemRecreatesTheirScreens() throws Exception {
        platformTrustsTheBank();
        Start.storeProfile("Oma");
        Activity activity = openMenu();
        tap(activity, "menu_privacy");
        String document = ((MenuTermsFragment) shown(activity)).url;
        activity.recreate();
        idle();
        Activity recreated = ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(activity), "controller")).get();
        assertEquals(document, ((MenuTermsFragment) ((FragmentActivity) recreated).getSupportFragmentManager().getFragments().get(0)).url);

        // The profile page's change-PIN page, with the app's own keypad (accessibility on)
        shadowOf((AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE)).setEnabled(true);
        ActivityController<CheckPinCodeForChangeActivity> pinPage = Robolectric.buildActivity(CheckPinCodeForChangeActivity.class).setup();
        idle();
        pinPage.recreate();
        idle();
        tap(pinPage.get(), "kb_1");
        assertEquals(1, pinPage.get().pinEditText.filledCount);
    }

    // ---- helpers

    /** The start with the stored profile, then the menu button; waits until the menu has the bank's links. */
    private Activity openMenu() throws Exception {
        Activity activity = Start.run(app, 3);
        tap(activity, "menuButton");
        until(() -> !"default".equals(((AppComponent) App.getDiComponent()).schedulerProviderProvider.get().getItem().getValue("removeDevice")));
        return activity;
    }

    private static void removeCurrentProfile(Activity menu) {
        tap(menu, "menu_account");
        tap(menu, "removeProfile");
        ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
        idle();
    }

    /** Two profiles as registrations leave them, the first one current. */
    private static void storeProfiles(String... names) throws Exception {
        UserAccountEntity[] profiles = new UserAccountEntity[names.length];
        for (int i = 0; i < names.length; i++) {
            profiles[i] = new UserAccountEntity(names[i], "client-" + (i + 1), "app-1", "provider-1", "user-1",
                    "device-" + (i + 1), "domain-1", i == 0, "token-1", 0L, DateTimeUtils.getIsoTimestamp());
            profiles[i].setBankNumber("1");
            profiles[i].setBranchNumber("2");
        }
        App.getDiComponent().securityInfo().writeSecureString(new Gson().toJson(Arrays.asList(profiles)), "key_accounts");
    }

    private static UserAccountEntity[] storedProfiles() throws Exception {
        return new Gson().fromJson(App.getDiComponent().securityInfo().readSecureString("key_accounts"), UserAccountEntity[].class);
    }

    /** The phone's own trust store (HttpClientFactory's) knows the bank's certificate, as it knows the bank's CA. */
    private void platformTrustsTheBank() {
        System.setProperty("javax.net.ssl.trustStore", new File(BankStandIn.KEY_STORE).getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(BankStandIn.PASSWORD));
    }

    private static void tap(Activity activity, String name) {
        Start.find(activity.getWindow().getDecorView(), name).performClick();
        idle();
    }

    private static Fragment shown(Activity activity) {
        return ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Lets the program run (its requests go to the stand-in on other threads) until the condition holds. */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(25);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
