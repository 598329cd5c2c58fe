package util.auth.switchmap2;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import util.auth.device.AuthDevice;
import util.settings.AuthConfig;

/**
 * One input field of the keypad (AuthView shows one, or two for a PIN and its confirmation). It shows
 * how many characters were typed, one mask dot each, and scrolls sideways when they don't fit; the
 * characters themselves stay in the key grid (AuthOverlayView). Touching the field selects it.
 */
class ScrollableTextView extends TextView {

    private static final char MASK = '\u2022';

    private final AuthConfig config;
    private int count;

    ScrollableTextView(Context context, final AuthDevice parent, final int index, AuthConfig config, int flag) {
        super(context);
        this.config = config;
        setSingleLine(true);
        setHorizontallyScrolling(true);
        setGravity(Gravity.CENTER);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSubtitleTextSize());
        setTextColor(config.getDotColor());
        setBackgroundColor(config.getTitleBackgroundColor());
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                parent.write(index, true);
            }
        });
        showCount();
    }

    // Sets the number of characters typed into this field
    void AuthMode(int count) {
        this.count = count;
        showCount();
    }

    // The number of characters typed into this field
    int AuthMode() {
        return count;
    }

    // The height the field needs at the given width
    int valueOf(int width) {
        measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        return getMeasuredHeight();
    }

    // Marks the field as the one the keys type into
    void AuthInput(boolean selected) {
        setSelected(selected);
        setTextColor(selected ? config.getDotFilledColor() : config.getDotColor());
    }

    // The keypad is laid out again: the field can be selected
    void AuthInput() {
        setEnabled(true);
    }

    // The keypad is being laid out: no selection until it is done
    void AuthResultCode() {
        setEnabled(false);
    }

    // Clears the field
    void valueOf() {
        AuthMode(0);
    }

    // The keypad is closed
    void values() {
        count = 0;
        setText(null);
        setOnClickListener(null);
    }

    private void showCount() {
        char[] dots = new char[count];
        Arrays.fill(dots, MASK);
        setText(new String(dots));
    }
}
