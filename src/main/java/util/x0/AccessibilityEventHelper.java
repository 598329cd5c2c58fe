package util.x0;

import android.view.accessibility.AccessibilityEvent;

/**
 * Helper for {@link android.view.accessibility.AccessibilityEvent}.
 */
public final class AccessibilityEventHelper {

    /**
     * Returns the content change types of the event.
     *
     * @return The bitmask of the content change types.
     */
    public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
        return ContentChangeTypesImpl.getContentChangeTypes(accessibilityEvent);
    }

    /**
     * Sets the content change types of the event.
     *
     * @param contentChangeTypes The bitmask of content change types.
     */
    public static void setContentChangeTypes(
            AccessibilityEvent accessibilityEvent, int contentChangeTypes) {
        // Replaces the whole mask rather than adding bits; OR in the existing flags first to keep
        // them.
        ContentChangeTypesImpl.setContentChangeTypes(accessibilityEvent, contentChangeTypes);
    }

    /**
     * Direct platform calls; getContentChangeTypes and setContentChangeTypes exist from API 19, so
     * callers need that level.
     */
    public static class ContentChangeTypesImpl {
        public static int getContentChangeTypes(AccessibilityEvent accessibilityEvent) {
            return accessibilityEvent.getContentChangeTypes();
        }

        public static void setContentChangeTypes(
                AccessibilityEvent accessibilityEvent, int contentChangeTypes) {
            accessibilityEvent.setContentChangeTypes(contentChangeTypes);
        }
    }
}
