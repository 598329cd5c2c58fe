package util.x0;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/**
 * ClickableSpan that, when clicked, performs its action on the host with
 * the span id passed in the arguments.
 */
public final class AccessibilityClickableSpan extends ClickableSpan {

    public final int spanId;

    public final AccessibilityNodeInfoCompat host;

    public final int actionId;

    public AccessibilityClickableSpan(int spanId, AccessibilityNodeInfoCompat host, int actionId) {
        this.spanId = spanId;
        this.host = host;
        this.actionId = actionId;
    }

    @Override
    public void onClick(View view) {
        // A new Bundle is built for each click, so no arguments carry over; the receiver must read
        // this same key.
        final Bundle args = new Bundle();
        args.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
        host.performAction(actionId, args);
    }
}
