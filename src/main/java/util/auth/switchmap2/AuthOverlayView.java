/*
 * Lays out a grid of Buttons and keeps the typed characters in two buffers, one per input field,
 * each as long as the maximum input length. values(width, height) rebuilds every row from the
 * selected charset and the special keys. A click or a forced touch goes to press, which edits the
 * buffer and reports the new count to the parent AuthDevice through reset. press never changes
 * field or count itself: only valueOf stores those and refreshes the delete and OK keys. values()
 * with no arguments wipes the buffers and the charset array when the keypad closes.
 */
package util.auth.switchmap2;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import util.auth.callback2.AuthCallback;
import util.auth.device.AuthDevice;
import util.auth.pin.PinCipher;
import util.settings.AuthConfig;
import util.settings.CharsetConfig;

/**
 * The key grid of the keypad: config.getRowCount() rows of config.getColumnCount() keys, the
 * characters of the selected charset (in a random order when config.isKeysShuffled()), then the
 * switch key (more than one charset), the delete key and the OK key. The typed characters are kept
 * here, per input field; AuthView shows their count in its fields and the callback hears of each press.
 */
class AuthOverlayView extends LinearLayout {

    /**
     * Negative codes mark special cells, so any code from zero up is an index into chars.
     */
    private static final int KEY_SWITCH = -1;
    private static final int KEY_DELETE = -2;
    private static final int KEY_OK = -3;
    private static final int KEY_EMPTY = -4;

    private final AuthDevice parent;
    /**
     * Held weakly, so each press reads it again and skips the call when the callback is gone.
     */
    private final WeakReference<AuthCallback> callbackRef;
    private final AuthConfig config;
    /**
     * When nonzero, OK on field 0 closes the parent; the value also goes out with every onValues.
     */
    private final int flag;
    private final char[][] input = new char[2][];
    private final List<Button> keys = new ArrayList<>();
    private Button deleteKey, okKey;
    private char[] chars;
    private int charset, field, count;
    // The next touch presses this key (AuthView's programmatic OK, delete and switch presses)
    private boolean pressOk, pressDelete, pressSwitch;

    AuthOverlayView(Activity activity, AuthDevice parent, AuthCallback callback, AuthConfig config, int flag) {
        super(activity);
        this.parent = parent;
        this.callbackRef = new WeakReference<>(callback);
        this.config = config;
        this.flag = flag;
        setOrientation(VERTICAL);
        setBackgroundColor(config.getSeparatorColor());
        // Both buffers are sized once here, so a later change to the config's maximum does not
        // resize them.
        input[0] = new char[config.getMaxInputLength()];
        input[1] = new char[config.getMaxInputLength()];
    }

    // Selects the charset the keys show
    void AuthResultCode(int charset) {
        this.charset = charset;
    }

    // Lays the keys out in the given size; false when there is nothing to show
    boolean values(int width, int height) {
        removeAllViews();
        keys.clear();
        List<CharsetConfig> entries = config.getEntries();
        int rows = config.getRowCount();
        int columns = config.getColumnCount();
        // A zero or negative size or count, or no charsets, leaves the view empty and returns
        // false.
        if (width <= 0 || height <= 0 || entries == null || entries.isEmpty() || rows <= 0 || columns <= 0) {
            return false;
        }
        // The charset is taken modulo the entry count, e.g. charset 3 with two entries selects
        // entry 1.
        CharsetConfig entry = entries.get(charset % entries.size());
        chars = PinCipher.mix(entry.getPermuted(), entry.getKeys());
        // Cells hold indexes into chars, not characters, so shuffling moves only the indexes.
        List<Integer> order = new ArrayList<>();
        for (int i = 0; i < chars.length; i++) {
            order.add(i);
        }
        if (config.isKeysShuffled()) {
            // SecureRandom shuffles the key positions again on every layout.
            Collections.shuffle(order, new SecureRandom());
        }
        List<Integer> specials = new ArrayList<>();
        if (config.hasMultipleEntries() && config.isSwitchKeyEnabled()) {
            specials.add(KEY_SWITCH);
        }
        // The default order is delete then OK, and the alternate layout puts OK first; either way
        // both take the last cells.
        specials.add(config.isAlternateLayout() ? KEY_OK : KEY_DELETE);
        specials.add(config.isAlternateLayout() ? KEY_DELETE : KEY_OK);
        // Empty cells pad the characters so the specials land at the end, e.g. 10 digits and 2
        // specials in 4x3 cells need no padding, while a 4x4 grid adds 4 empty cells.
        while (order.size() + specials.size() < rows * columns) {
            order.add(KEY_EMPTY);
        }
        order.addAll(specials);

        int spacing = config.getKeySpacing();
        // The rows share the height left after rows+1 spacings, e.g. height 400, spacing 10 and 4
        // rows give (400-50)/4 = 87 pixels per key, with the remainder dropped.
        int keyHeight = (height - spacing * (rows + 1)) / rows;
        int cell = 0;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(width, keyHeight + spacing);
            rowParams.topMargin = r == 0 ? spacing : 0;
            row.setLayoutParams(rowParams);
            for (int c = 0; c < columns; c++, cell++) {
                Button key = makeKey(order.get(cell));
                LayoutParams keyParams = new LayoutParams(0, keyHeight, 1.0F);
                // Every key has a left margin and the last column also a right one, giving
                // columns+1 gaps across a row.
                keyParams.setMargins(spacing, 0, c == columns - 1 ? spacing : 0, spacing);
                row.addView(key, keyParams);
            }
            addView(row);
        }
        setLayoutParams(new LayoutParams(width, height));
        // Reapplies the current field and count so the new delete and OK keys start in the right
        // enabled state.
        valueOf(field, count);
        return true;
    }

    private Button makeKey(final int code) {
        Button key = new Button(getContext());
        key.setAllCaps(false);
        key.setGravity(Gravity.CENTER);
        key.setPadding(0, 0, 0, 0);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getKeyTextSize());
        key.setTextColor(config.getLabelColor());
        key.setBackground(background(config.getKeyColor(), config.getKeyPressedColor()));
        if (config.getKeyTypeface() != null) {
            key.setTypeface(config.getKeyTypeface());
        }
        // Character keys show chars[code]; special keys then override the background, colours and
        // text.
        if (code >= 0) {
            key.setText(String.valueOf(chars[code]));
        } else if (code == KEY_DELETE) {
            deleteKey = key;
            key.setBackground(background(config.getDeleteKeyColor(), config.getDeleteKeyPressedColor()));
            key.setTextColor(config.getDeleteKeyLabelColor());
            key.setText(config.getDeleteKeyText());
            if (config.getDeleteKeyIconResId() != -1) {
                key.setCompoundDrawablesWithIntrinsicBounds(0, config.getDeleteKeyIconResId(), 0, 0);
            }
        } else if (code == KEY_OK) {
            okKey = key;
            key.setBackground(background(config.getDoneKeyColor(), config.getDoneKeyPressedColor()));
            key.setTextColor(config.getDoneKeyLabelColor());
            key.setText(config.getDoneKeyText());
            if (config.getDoneKeyIconResId() != -1) {
                key.setCompoundDrawablesWithIntrinsicBounds(0, config.getDoneKeyIconResId(), 0, 0);
            }
            // No text and zero icon alpha, as DialogDelegate sets them for an invisible OK button,
            // hide the key but keep its cell.
            if (config.getDoneKeyText() == null && config.getDoneKeyIconAlpha() == 0.0F) {
                key.setVisibility(INVISIBLE);
            }
        } else if (code == KEY_SWITCH) {
            key.setBackground(background(config.getSwitchKeyColor(), config.getSwitchKeyPressedColor()));
            key.setText(config.getSwitchKeyText());
            if (config.getSwitchKeyIconResId() != -1) {
                key.setCompoundDrawablesWithIntrinsicBounds(0, config.getSwitchKeyIconResId(), 0, 0);
            }
        } else {
            // Empty cells are disabled, get the plain surface colour and no click listener, and
            // stay out of keys.
            key.setEnabled(false);
            key.setBackgroundColor(config.getSurfaceColor());
            return key;
        }
        key.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                press(code);
            }
        });
        keys.add(key);
        return key;
    }

    private static StateListDrawable background(int color, int pressedColor) {
        StateListDrawable drawable = new StateListDrawable();
        // The pressed state must come before the empty catch-all state, because the first matching
        // state wins.
        drawable.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(pressedColor));
        drawable.addState(new int[]{}, new ColorDrawable(color));
        return drawable;
    }

    private void press(int code) {
        AuthCallback callback = callbackRef.get();
        if (code >= 0) {
            // A full buffer ignores further characters, e.g. with maximum 6 and count 6 nothing is
            // stored.
            if (count >= input[field].length) {
                return;
            }
            input[field][count] = chars[code];
            parent.reset(field, count + 1);
        } else if (code == KEY_DELETE) {
            if (count == 0) {
                return;
            }
            input[field][count - 1] = '\0';
            parent.reset(field, count - 1);
        } else if (code == KEY_OK) {
            // OK below the minimum length does nothing, also when it is pressed through
            // dispatchTouchEvent.
            if (count < config.getMinInputLength()) {
                return;
            }
            if (callback != null) {
                callback.onResultCode(field);
            }
            // With a nonzero flag, OK on field 0 closes the parent; OK never sends onValues.
            if (field == 0 && flag != 0) {
                parent.close();
            }
            return;
        } else if (code == KEY_SWITCH) {
            parent.reset();
            return;
        }
        // Sent only after character and delete presses, with the field, the count field as it now
        // stands, and flag.
        if (callback != null) {
            callback.onValues(field, count, flag);
        }
    }

    // The selected input field and how many characters it holds
    void valueOf(int field, int count) {
        this.field = field;
        this.count = count;
        // Delete is enabled from one character on and OK from the minimum length, each with the
        // matching alpha, e.g. minimum 4 and count 3 leave OK disabled.
        if (deleteKey != null) {
            deleteKey.setEnabled(count > 0);
            deleteKey.setAlpha(count > 0 ? config.getDeleteKeyIconAlpha() : config.getDeleteKeyIconDisabledAlpha());
        }
        if (okKey != null) {
            boolean enough = count >= config.getMinInputLength();
            okKey.setEnabled(enough);
            okKey.setAlpha(enough ? config.getDoneKeyIconAlpha() : config.getDoneKeyIconDisabledAlpha());
        }
    }

    // The keypad is laid out: the keys take presses
    void AuthMode() {
        // Enables every listed key; valueOf then disables delete and OK again if the count calls
        // for it.
        for (Button key : keys) {
            key.setEnabled(true);
        }
        valueOf(field, count);
    }

    // The keypad is being laid out: no presses until it is done
    void AuthResultCode() {
        for (Button key : keys) {
            key.setEnabled(false);
        }
    }

    // Clears what was typed into both fields
    void AuthInput() {
        // Overwrites both buffers with '\0' instead of dropping them, and returns to field 0 with
        // count 0.
        Arrays.fill(input[0], '\0');
        Arrays.fill(input[1], '\0');
        field = 0;
        count = 0;
    }

    // The keypad is closed: wipes what was typed and drops the keys
    void values() {
        AuthInput();
        removeAllViews();
        keys.clear();
        deleteKey = null;
        okKey = null;
        // Also overwrites the charset array before dropping it; the special keys were forgotten
        // just before, so valueOf stops touching them.
        if (chars != null) {
            Arrays.fill(chars, '\0');
            chars = null;
        }
    }

    /**
     * Arms a forced OK press for the next touch release; the two methods below arm delete and
     * switch.
     */
    void AuthResultCode(boolean press) {
        pressOk = press;
    }

    void AuthMode(boolean press) {
        pressDelete = press;
    }

    void AuthInput(boolean press) {
        pressSwitch = press;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // With nothing armed, touches reach the keys as usual.
        if (!pressOk && !pressDelete && !pressSwitch) {
            return super.dispatchTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A release presses one armed key, OK first, then delete, then switch, and disarms all
            // three; every other touch event is swallowed.
            int code = pressOk ? KEY_OK : pressDelete ? KEY_DELETE : KEY_SWITCH;
            pressOk = pressDelete = pressSwitch = false;
            press(code);
        }
        return true;
    }
}
