/*
 * A twelve-key keypad fragment collects one PIN string, or two in dual mode, each up to pinLength
 * digits, and reports every change to a PinPadListener. onCreateView binds the keys and tags each
 * with its index. Clicks go through onKeyClick: digits append, 10 deletes, 11 submits. After each
 * change the OK and delete keys are re-enabled or dimmed. onAttach restores length and mode from
 * the arguments before onCreateView, so the listener is in place when setOkEnabled first calls it.
 */
package util.pin;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import fi.poppankki.avain.R;

import prinera.hiq.ru.app.screens.general.pin.CheckPinPadBase;

public class UnsecurePinPadFragment extends Fragment implements PinPadHost {

    /**
     * Both entries start as empty strings so the length checks never see null; the second is only
     * written in dual mode.
     */
    public String[] inputs = {"", ""};
    public boolean dualInput;
    public View[] keyViews;
    /**
     * Order matters: an index here is both the tag set in onCreateView and the key value in
     * onKeyClick, so 10 is delete and 11 is OK.
     */
    public int[] keyIds = new int[]{
            R.id.kb_0, R.id.kb_1, R.id.kb_2, R.id.kb_3, R.id.kb_4,
            R.id.kb_5, R.id.kb_6, R.id.kb_7, R.id.kb_8, R.id.kb_9,
            R.id.kb_del, R.id.kb_ok};

    public View okBackground;
    public View deleteBackground;
    public PinPadListener listener;
    public int pinLength;

    /**
     * One shared listener serves all twelve keys; the tag tells them apart.
     */
    public View.OnClickListener keyClickListener = v -> onKeyClick(v);

    private void onKeyClick(View v) {
        // Relies on the Integer tag set in onCreateView.
        Integer key = (Integer) v.getTag();
        switch (key) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                onDigitPressed(key);
                break;
            case 10:
                deleteDigit();
                break;
            case 11:
                submitIfComplete();
                break;
        }
    }

    // A key value above 9 appends nothing and only refreshes the button states
    public final void refreshState() {
        // Unlike a real digit, this still calls onDigitEntered with the unchanged length when a
        // field is not yet full.
        onDigitPressed(10);
    }

    public void clear() {
        inputs[0] = "";
        inputs[1] = "";
        // With both fields empty, this dims delete and, for any pinLength above zero, turns OK
        // off.
        refreshState();
    }


    /**
     * The system recreates this fragment through the no-argument constructor; the length and mode
     * come back from the arguments, and the listener from the host's keypad.
     */
    public UnsecurePinPadFragment() {
    }

    /**
     * Length and mode go into the arguments so they survive recreation; the listener cannot, and
     * is restored in onAttach.
     */
    public UnsecurePinPadFragment(int pinLength, boolean dualInput, PinPadListener listener) {
        this.pinLength = pinLength;
        this.dualInput = dualInput;
        this.listener = listener;
        Bundle arguments = new Bundle();
        arguments.putInt("pinLength", pinLength);
        arguments.putBoolean("dualInput", dualInput);
        setArguments(arguments);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Needs arguments set by the three-argument constructor or an equal bundle.
        pinLength = getArguments().getInt("pinLength");
        dualInput = getArguments().getBoolean("dualInput");
        if (listener == null) {
            // The host context must be a CheckPinPadBase.
            listener = ((CheckPinPadBase) context).pinListener;
        }
    }

    public static boolean debug = false;

    public final void onDigitPressed(int digit) {

        if(debug) { new StringBuilder().append("onDigitPressed ").append(digit); }

        // Picks the first field not yet full. Dual mode, pinLength 4: "1234" and "5" choose field
        // 1; when both are full none is chosen and only delete is updated.
        Integer inputField = null;
        if(dualInput) {
            if (inputs[0].length() < pinLength) {
                inputField = 0;
            } else if (inputs[1].length() < pinLength) {
                inputField = 1;
            }
        } else {
            if (inputs[0].length() < pinLength) {
                inputField = 0;
            }
        }

        if(inputField != null) {
            if (digit <= 9) {
                inputs[inputField] += String.valueOf(digit);
            }
            listener.onDigitEntered(inputs[inputField].length(), inputField);

            // OK needs the last field in use to be full: with "1234" and "" in dual mode it stays
            // off.
            boolean enableOK = inputs[dualInput ? 1 : 0].length() == pinLength;
            setOkEnabled(enableOK);
            if(debug) { new StringBuilder().append("enableOK ").append(enableOK).append(" inputField = ").append(inputField); }

        }

        // Delete only checks the first field, since the second can only hold digits once the first
        // is full.
        setDeleteEnabled(!inputs[0].isEmpty());
    }

    public void onSubmit() {
        submitIfComplete();
    }

    /**
     * In single mode inputs[1] is still empty when passed. onBeforeSubmit always comes before
     * onPinEntered.
     */
    public final void submitIfComplete() {
        if(dualInput) {
            if (inputs[1].length() == pinLength) {
                listener.onBeforeSubmit();
                listener.onPinEntered(inputs[0], inputs[1], this);
            }
        } else {
            if (inputs[0].length() == pinLength) {
                listener.onBeforeSubmit();
                listener.onPinEntered(inputs[0], inputs[1], this);
            }
        }
    }

    /**
     * Needs onCreateView to have run; alpha 0.2 dims the key.
     */
    public final void setDeleteEnabled(boolean enabled) {
        keyViews[10].setEnabled(enabled);
        keyViews[10].setAlpha(enabled ? 1f : 0.2f);
        deleteBackground.setEnabled(enabled);
        if(debug) { new StringBuilder().append("Del enabled ").append(enabled); }
    }

    public final void setOkEnabled(boolean enabled) {
        keyViews[11].setEnabled(enabled);
        keyViews[11].setAlpha(enabled ? 1f : 0.2f);
        okBackground.setEnabled(enabled);
        if(debug) { new StringBuilder().append("OK enabled ").append(enabled); }

        // The listener is told on every call, even when the state does not change.
        listener.onOkEnabledChanged(enabled);
    }

    public final void deleteDigit() {
        boolean didDelete = false;
        // The second field is trimmed first, so the most recent digit goes.
        if(!inputs[1].isEmpty()) {
            inputs[1] = inputs[1].substring(0, inputs[1].length() - 1);
            didDelete = true;
        } else if (!inputs[0].isEmpty()) {
            inputs[0] = inputs[0].substring(0, inputs[0].length() - 1);
            didDelete = true;
        } else {
            setDeleteEnabled(false);
        }
        if(didDelete) {
            // Any deletion leaves the last field short, so OK goes off; refreshState then reports
            // the new length. Dual mode, pinLength 4: "1234" and "" become "123", giving
            // onDigitEntered(3, 0).
            setOkEnabled(false);
            listener.onDeleted();
            refreshState();
        }

        if(debug) { new StringBuilder().append("onDelete delete = ").append(didDelete); }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_unsecure_pinpad, container, false);

        deleteBackground = view.findViewById(R.id.bg_del);
        okBackground = view.findViewById(R.id.bg_ok);

        keyViews = new View[keyIds.length];
        for (int i = 0; i < keyIds.length; i++) {
            // The tag i matches the keyIds index that onKeyClick switches on.
            keyViews[i] = view.findViewById(keyIds[i]);
            keyViews[i].setTag(i);
            keyViews[i].setOnClickListener(keyClickListener);
        }

        // Both keys start disabled for empty input.
        setOkEnabled(false);
        setDeleteEnabled(false);

        return view;
    }
}
