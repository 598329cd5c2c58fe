/*
 * Sends spoken announcements and moves accessibility focus through a supplied
 * AccessibilityManager. It does nothing when that manager is null or reports accessibility as off.
 * announce and focusView both ask isEnabled first, so callers need no checks of their own.
 * isTalkBackEnabled separately scans the enabled services for a fixed package-name substring.
 */
package util.errors;

import android.accessibilityservice.AccessibilityServiceInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.List;

public class AccessibilityHelper {

    public String packageName;
    public AccessibilityManager manager;

    public AccessibilityHelper(AccessibilityManager manager, String packageName) {
        this.manager = manager;
        this.packageName = packageName;
    }

    /**
     * Builds a TYPE_ANNOUNCEMENT event that carries the stored package name and the given class
     * name, with the message as its only text, and hands it to the manager to deliver.
     */
    public void announce(String className, String message) {
        if(isEnabled()) {
            AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(className);
            event.setPackageName(packageName);
            event.getText().add(message);
            manager.sendAccessibilityEvent(event);
        }
    }


    /**
     * Gives the view accessibility focus, then sends a selection event from it; a null view is
     * ignored.
     */
    public void focusView(final View view) {
        if (isEnabled()) {
            if (view != null) {
                view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
                view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
            }
        }
    }

    public boolean isEnabled() {
        if (manager != null) {
            return manager.isEnabled();
        }
        return false;
    }

    /**
     * Checks enabled services of every feedback type and returns true on the first enabled one
     * whose package name contains the fixed substring; a null manager or no match gives false.
     */
    public boolean isTalkBackEnabled() {
        if(manager != null) {
            List<AccessibilityServiceInfo> list =
                    manager.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK);
            for (AccessibilityServiceInfo info :
                    list) {
                ResolveInfo resolveInfo = info.getResolveInfo();
                ServiceInfo serviceInfo = resolveInfo.serviceInfo;
                if(serviceInfo.enabled && serviceInfo.packageName.contains("com.samsung.android.app.talkback"))
                    return true;
            }
        }

        return false;
    }

}
