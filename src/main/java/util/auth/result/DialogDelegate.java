/*
 * Turns each KeypadView setter call into a field of one AuthConfig. Halves of colour and icon
 * pairs are kept in fields, so a later call can send the whole pair again. buildKeypad then fills
 * in the digit charset and the layout, validates the config and hands it to a new
 * AuthDialogFragment together with a KeypadCallback. The DialogHost it returns reads the current
 * fragment field. wipe releases that fragment and clears the charset entries, so a keypad has to
 * be built again after a wipe.
 */
package util.auth.result;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import util.auth.callback2.AuthCallback;
import util.dialog.AuthDialogFragment;
import util.dialog2.DialogHost;
import util.dialog2.KeypadView;
import util.dialog2.RangeListener;
import util.settings.AuthConfig;
import util.settings.CharsetConfig;

/**
 * The keypad the app's PIN screens build: each setting goes into an AuthConfig, and buildKeypad
 * attaches an AuthDialogFragment (which shows the AuthView) to it.
 */
public class DialogDelegate extends KeypadView {

    // A 3x4 grid: ten digits, the delete key and the OK key.
    private static final int ROWS = 4;
    private static final int COLUMNS = 3;

    private final AuthConfig config = new AuthConfig();
    private AuthDialogFragment fragment;
    // The fragment and the AuthView hold the callback weakly: this keeps it alive while the keypad is up
    private KeypadCallback callback;
    /**
     * Read only in buildKeypad; when the behavior is invisible, the done key loses its text and
     * icon there.
     */
    private OkButtonBehavior okButtonBehavior = OkButtonBehavior.OK_BUTTON_ENABLED;

    // Key colours come in (normal, pressed) pairs in AuthConfig, so each half is kept until set.
    private int labelColor;
    private int labelPressedColor;
    private int keyColor;
    private int keyPressedColor;
    /**
     * -1 means no icon: AuthOverlayView draws an icon only when the resource id differs from -1.
     */
    private int okImageResId = -1;
    private float okImageAlpha = 1.0F;
    private int deleteImageResId = -1;
    private float deleteImageAlpha = 1.0F;

    /**
     * Seeds the kept colour halves from AuthConfig's defaults, and the pressed label colour from
     * the normal one, so a single setKeyColor call already sends a full pair.
     */
    public DialogDelegate() {
        labelColor = config.getLabelColor();
        keyColor = config.getKeyColor();
        keyPressedColor = config.getKeyPressedColor();
        labelPressedColor = labelColor;
    }

    @Override
    public void setKeypadWidth(int width) {
        // The int width goes in unchanged as a float, e.g. 320 becomes 320.0F.
        config.setWidthScale((float) width);
    }

    @Override
    public void showTopScreen(boolean show) {
        // Hiding the top screen turns compact layout on; showing it turns compact layout off.
        config.setCompactLayout(!show);
    }

    @Override
    public void swapOkAndDeleteButton() {
        // Toggles rather than sets, so two calls restore the original order; with the alternate
        // layout on, AuthOverlayView places OK before delete.
        config.setAlternateLayout(!config.isAlternateLayout());
    }

    @Override
    public void setMaximumAndMinimumInputLength(int maximum, int minimum) {
        config.setMaxInputLength(maximum);
        config.setMinInputLength(minimum);
    }

    @Override
    public void setKeypadFrameColor(int color) {
        config.setPanelColor(color);
    }

    @Override
    public void setKeypadGridGradientColors(int startColor, int endColor) {
        config.setSeparatorColor(startColor);
    }

    /**
     * KEY_NORMAL and KEY_SELECTED each replace one half of the label pair and resend both halves;
     * any other key type sets the disabled text colour instead.
     */
    @Override
    public void setKeyColor(KeyType keyType, int color) {
        switch (keyType) {
            case KEY_NORMAL:
                labelColor = color;
                config.setLabelColors(labelColor, labelPressedColor);
                break;
            case KEY_SELECTED:
                labelPressedColor = color;
                config.setLabelColors(labelColor, labelPressedColor);
                break;
            default:
                config.setDisabledTextColor(color);
                break;
        }
    }

    @Override
    public void setOkButtonBehavior(OkButtonBehavior behavior) {
        okButtonBehavior = behavior;
    }

    @Override
    public void setOkButtonImage(int resId) {
        okImageResId = resId;
        config.setDoneKeyIcon(okImageResId, okImageAlpha);
    }

    /**
     * A disabled opacity goes straight to AuthConfig; a normal one is kept so that a later
     * setOkButtonImage sends it with the new icon.
     */
    @Override
    public void setOkButtonImageOpacity(KeyType keyType, float opacity) {
        if (keyType == KeyType.KEY_DISABLED) {
            config.setDoneKeyIconDisabledAlpha(opacity);
        } else if (keyType == KeyType.KEY_NORMAL) {
            okImageAlpha = opacity;
            config.setDoneKeyIcon(okImageResId, okImageAlpha);
        }
    }

    @Override
    public void setDeleteButtonImage(int resId) {
        deleteImageResId = resId;
        config.setDeleteKeyIcon(deleteImageResId, deleteImageAlpha);
    }

    @Override
    public void setDeleteButtonImageOpacity(KeyType keyType, float opacity) {
        if (keyType == KeyType.KEY_DISABLED) {
            config.setDeleteKeyIconDisabledAlpha(opacity);
        } else if (keyType == KeyType.KEY_NORMAL) {
            deleteImageAlpha = opacity;
            config.setDeleteKeyIcon(deleteImageResId, deleteImageAlpha);
        }
    }

    @Override
    public void setDeleteButtonText(String text) {
        config.setDeleteKeyText(text);
    }

    @Override
    public void setOkButtonText(String text) {
        config.setDoneKeyText(text);
    }

    /**
     * Pairs colours the same way as setKeyColor, but for key backgrounds; the fallback case sets
     * the surface colour, which AuthOverlayView uses for empty cells.
     */
    @Override
    public void setButtonBackgroundColor(KeyType keyType, int color) {
        switch (keyType) {
            case KEY_NORMAL:
                keyColor = color;
                config.setKeyColors(keyColor, keyPressedColor);
                break;
            case KEY_SELECTED:
                keyPressedColor = color;
                config.setKeyColors(keyColor, keyPressedColor);
                break;
            default:
                config.setSurfaceColor(color);
                break;
        }
    }

    @Override
    public DialogHost buildKeypad(boolean doubleInput, boolean shuffled, boolean dialog, final RangeListener listener) {
        // The ten digits '0' to '9' form the only charset, in natural order; any shuffling happens
        // later, when AuthOverlayView lays out the keys.
        List<Character> digits = new ArrayList<>();
        for (char c = '0'; c <= '9'; c++) {
            digits.add(c);
        }
        config.setRowCount(ROWS);
        config.setColumnCount(COLUMNS);
        config.setEntries(Collections.singletonList(new CharsetConfig(digits, null)));
        config.setKeysShuffled(shuffled);
        config.setFullScreen(!dialog);
        // Null text together with icon alpha 0 is exactly the condition under which
        // AuthOverlayView hides the OK key.
        if (okButtonBehavior == OkButtonBehavior.OK_BUTTON_INVISIBLE) {
            config.setDoneKeyText(null);
            config.setDoneKeyIcon(-1, 0.0F);
        }
        config.validate();

        // Each build replaces the fragment and the callback, so a DialogHost from an earlier build
        // also returns the newest fragment.
        fragment = new AuthDialogFragment();
        callback = new KeypadCallback(listener);
        fragment.attach(callback, config, doubleInput ? 1 : 0);
        return new DialogHost() {
            @Override
            public DialogFragment getDialogFragment() {
                return fragment;
            }

            @Override
            public void selectInputField(int fieldNumber) {
                fragment.setMode(fieldNumber);
            }
        };
    }

    /**
     * Releases and drops the fragment only when one exists; the charset entries are cleared either
     * way, so buildKeypad must run again before digits can be shown.
     */
    @Override
    public void wipe() {
        if (fragment != null) {
            fragment.release();
            fragment = null;
        }
        config.clearEntries();
    }

    /**
     * Passes the keypad's messages on to the PIN screen's listener: the selected input field, the
     * count of typed characters and the error texts. The typed characters stay in the key grid
     * (AuthOverlayView): no AuthCallback member carries them, so no CopyableKey reaches onRangeChanged.
     */
    private static final class KeypadCallback implements AuthCallback {

        private final RangeListener listener;

        KeypadCallback(RangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onInput(int min, int max, int type, int flags) {
        }

        @Override
        public void onMode(int mode) {
        }

        @Override
        public void onMode(int flags, int extra) {
            listener.onProgress(flags);
        }

        @Override
        public void onResultCode(int code) {
        }

        /**
         * Only the text reaches showError; the result code is not passed on.
         */
        @Override
        public void onMessage(String string, int resultCode) {
            listener.showError(string);
        }

        /**
         * The order is swapped: AuthOverlayView sends field, count and flag, so the listener gets
         * the count as its first value and the field as its second.
         */
        @Override
        public void onValues(int first, int second, int third) {
            listener.onSizeChanged(second, first);
        }
    }
}
