package util.dialog2;

/**
 * The SDK's secure PIN keypad as the app's PIN screens set it up: its keys' colours and images,
 * the input lengths, and the keypad fragment it builds for a listener.
 */
public abstract class KeypadView {

    public enum KeyType {
        KEY_NORMAL,
        KEY_SELECTED,
        KEY_DISABLED
    }

    public enum OkButtonBehavior {
        OK_BUTTON_ENABLED,
        OK_BUTTON_INVISIBLE
    }

    public enum ModeType {
        DEFAULT
    }

    public enum SizeType {
        DEFAULT
    }

    public enum LevelType {
        DEFAULT
    }

    public enum StyleType {
        DEFAULT
    }

    public abstract void setKeypadWidth(int width);

    public abstract void showTopScreen(boolean show);

    public abstract void swapOkAndDeleteButton();

    public abstract void setMaximumAndMinimumInputLength(int maximum, int minimum);

    public abstract void setKeypadFrameColor(int color);

    public abstract void setKeypadGridGradientColors(int startColor, int endColor);

    public abstract void setKeyColor(KeyType keyType, int color);

    public abstract void setOkButtonBehavior(OkButtonBehavior behavior);

    public abstract void setOkButtonImage(int resId);

    public abstract void setOkButtonImageOpacity(KeyType keyType, float opacity);

    public abstract void setDeleteButtonImage(int resId);

    public abstract void setDeleteButtonImageOpacity(KeyType keyType, float opacity);

    public abstract void setDeleteButtonText(String text);

    public abstract void setOkButtonText(String text);

    public abstract void setButtonBackgroundColor(KeyType keyType, int color);

    /**
     * Builds the keypad fragment.
     *
     * @param doubleInput two input fields (a new PIN and its confirmation) instead of one
     * @param shuffled    the digit keys in a random order
     * @param dialog      shown as a dialog instead of inside the screen's container
     * @param listener    receives the typed PIN and the keypad's events
     */
    public abstract DialogHost buildKeypad(boolean doubleInput, boolean shuffled, boolean dialog, RangeListener listener);

    /**
     * Wipes what was typed and the keypad's key data.
     */
    public abstract void wipe();
}
