package util.pin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import fi.poppankki.avain.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The pad needs no app services, so the plain Application stands in for App.
@Config(application = Application.class)
public class UnsecurePinPadFragmentTest {

    /** Records what the keypad reports, as a PIN screen's listener would receive it. */
    static class RecordingListener implements PinPadListener {
        final List<String> entered = new ArrayList<>();
        Boolean okEnabled;

        @Override public void onDeleted() { }
        @Override public void onDigitEntered(int length, int inputField) { }
        @Override public void onPinEntered(String pin1, String pin2, PinPadHost host) { entered.add(pin1 + "|" + pin2); }
        @Override public void onOkEnabledChanged(boolean enabled) { okEnabled = enabled; }
        @Override public void onBeforeSubmit() { }
    }

    private static View show(UnsecurePinPadFragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "pad").commitNow();
        return fragment.getView();
    }

    private static void tap(View root, int... ids) {
        for (int id : ids) {
            root.findViewById(id).performClick();
        }
    }

    @Test
    public void pinTypedOnThePadReachesTheListener() {
        RecordingListener listener = new RecordingListener();
        View root = show(new UnsecurePinPadFragment(4, false, listener));

        tap(root, R.id.kb_1, R.id.kb_9, R.id.kb_8, R.id.kb_4, R.id.kb_ok);

        assertEquals(1, listener.entered.size());
        assertEquals("1984|", listener.entered.get(0));
    }

    @Test
    public void dualPadSubmitsOnlyWhenTheRepeatIsFullAndDeletesFromTheRepeatFirst() {
        RecordingListener listener = new RecordingListener();
        View root = show(new UnsecurePinPadFragment(4, true, listener));

        tap(root, R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4, R.id.kb_ok);
        assertTrue(listener.entered.isEmpty());
        assertFalse(listener.okEnabled);

        tap(root, R.id.kb_5, R.id.kb_6, R.id.kb_7, R.id.kb_8, R.id.kb_del, R.id.kb_9, R.id.kb_ok);

        assertEquals(1, listener.entered.size());
        assertEquals("1234|5679", listener.entered.get(0));
    }
}
