package prinera.hiq.ru.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;

import prinera.hiq.ru.app.application.App;
import prinera.hiq.ru.app.entities.UserAccountEntity;
import prinera.hiq.ru.app.screens.registration.activity.RegistrationActivity;
import util.security.storage.SecureStorageFactory;

/**
 * The start command (not a test: its name keeps it out of the normal test run). Starts the real
 * App and the launcher RegistrationActivity under Robolectric, lets the program run as on a phone,
 * follows the activities it opens, prints the visible texts and writes a screenshot.
 *
 * <pre>mvn -B test -Dtest=Start [-Dstart.device=rooted|insecure] [-Dstart.profile=NAME]
 *     [-Dstart.tap=VIEW,VIEW...] [-Dstart.screenshot=target/start.png]</pre>
 * start.profile stores a registered profile of that name first, as a finished registration leaves it.
 * start.tap clicks, in order, the views with these id names (or, failing that, these visible texts),
 * letting the program run 3 s after each, as a user's taps.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        String device = System.getProperty("start.device", "secure");
        prepareDevice(device);
        String profile = System.getProperty("start.profile");
        if (profile != null) {
            storeProfile(profile);
        }

        Activity activity = run(RuntimeEnvironment.getApplication(), 5);
        String taps = System.getProperty("start.tap", "");
        for (String name : taps.isEmpty() ? new String[0] : taps.split(",")) {
            System.out.println("Tap: " + name);
            find(activity.getWindow().getDecorView(), name.trim()).performClick();
            activity = follow(activity, 3);
        }

        System.out.println("Screen: " + activity.getClass().getSimpleName());
        if (activity instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                System.out.println("Page: " + fragment.getClass().getSimpleName());
            }
        }
        for (String text : visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("start.screenshot", "target/start.png"));
        screenshot(activity, png);
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /**
     * A phone with a screen lock and no root, unless asked for a rooted or an insecure one.
     */
    public static void prepareDevice(String device) {
        // The SDK's secure storage is a static singleton that outlives each test's App: start empty.
        try {
            SecureStorageFactory.getInstance().clear();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        KeyguardManager keyguard = (KeyguardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(keyguard).setIsDeviceSecure(!"insecure".equals(device));
        if ("rooted".equals(device)) {
            ShadowBuild.setTags("test-keys");
        }
    }

    /**
     * Stores one current, fully filled profile in the SDK's secure storage, where the app's
     * account store reads it.
     */
    public static void storeProfile(String name) throws Exception {
        UserAccountEntity profile = new UserAccountEntity(name, "client-1", "app-1", "provider-1", "user-1",
                "device-1", "domain-1", true, "token-1", 0L, "2026-01-01T00:00:000");
        profile.setBankNumber("1");
        profile.setBranchNumber("2");
        App.getDiComponent().securityInfo()
                .writeSecureString(new Gson().toJson(Collections.singletonList(profile)), "key_accounts");
    }

    /**
     * Starts the launcher and lets the main looper run for the given seconds, following each
     * activity that the shown one starts; returns the one on screen at the end.
     */
    public static Activity run(Context context, int seconds) {
        Activity activity = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(context, RegistrationActivity.class)).setup().get();
        return follow(activity, seconds);
    }

    /**
     * Lets the main looper run for the given seconds from the shown activity, following each
     * activity that it starts; returns the one on screen at the end.
     */
    public static Activity follow(Activity activity, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Network answers come on real threads: give them real time too.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            // Intents for other apps (a browser, the settings) have no component here: not followed.
            if (next != null && next.getComponent() != null) {
                activity = Robolectric.buildActivity(activityClass(next), next).setup().get();
            }
        }
        return activity;
    }

    @SuppressWarnings("unchecked")
    public static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The shown view with this id name, else the shown view with this text.
     */
    public static View find(View root, String name) {
        int id = root.getResources().getIdentifier(name, "id", root.getContext().getPackageName());
        View view = id != 0 ? root.findViewById(id) : null;
        if (view == null || !view.isShown()) {
            view = findText(root, name);
        }
        if (view == null) {
            throw new IllegalStateException("Nothing to tap: " + name);
        }
        return view;
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static List<String> visibleTexts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    public static void screenshot(Activity activity, File png) throws Exception {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
