package util.x0;

import android.view.View;
import android.view.accessibility.AccessibilityRecord;

/**
 * Helper for {@link android.view.accessibility.AccessibilityRecord}.
 */
public class AccessibilityRecordScroll {

    /**
     * Sets the max scroll position along the X axis.
     *
     * @param maxScrollX The maxX.
     */
    public static void setMaxScrollX(
            AccessibilityRecord accessibilityRecord, int maxScrollX) {
        // setMaxScrollX and setMaxScrollY exist on AccessibilityRecord from API 15.
        RecordScrollImpl.setMaxScrollX(accessibilityRecord, maxScrollX);
    }

    /**
     * Sets the max scroll position along the Y axis.
     *
     * @param maxScrollY The maxY.
     */
    public static void setMaxScrollY(
            AccessibilityRecord accessibilityRecord, int maxScrollY) {
        RecordScrollImpl.setMaxScrollY(accessibilityRecord, maxScrollY);
    }

    /**
     * Sets the source with a virtual descendant id.
     *
     * @param root the real view root
     * @param virtualDescendantId the ID of the virtual descendant
     */
    public static void setRecordSource(
            AccessibilityRecord accessibilityRecord, View root, int virtualDescendantId) {
        // The record then refers to a virtual child of root rather than to root itself.
        RecordSourceImpl.setSource(accessibilityRecord, root, virtualDescendantId);
    }

    /**
     * getMaxScrollX and getMaxScrollY have no wrapper in the outer class; call them here directly.
     */
    public static class RecordScrollImpl {
        public static int getMaxScrollX(AccessibilityRecord accessibilityRecord) {
            return accessibilityRecord.getMaxScrollX();
        }

        public static int getMaxScrollY(AccessibilityRecord accessibilityRecord) {
            return accessibilityRecord.getMaxScrollY();
        }

        public static void setMaxScrollX(AccessibilityRecord accessibilityRecord, int maxScrollX) {
            accessibilityRecord.setMaxScrollX(maxScrollX);
        }

        public static void setMaxScrollY(AccessibilityRecord accessibilityRecord, int maxScrollY) {
            accessibilityRecord.setMaxScrollY(maxScrollY);
        }
    }

    /**
     * setSource with a virtual descendant id exists on AccessibilityRecord from API 16.
     */
    public static class RecordSourceImpl {
        public static void setSource(
                AccessibilityRecord accessibilityRecord, View root, int virtualDescendantId) {
            accessibilityRecord.setSource(root, virtualDescendantId);
        }
    }
}
