/*
 * Supplies the system AccessibilityManager and an AccessibilityHelper that pairs it with the app's
 * package name; only the helper is marked @Singleton.
 */
package util.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import javax.inject.Singleton;

import util.errors.AccessibilityHelper;

/**
 * The system's accessibility manager and the helper that announces through it.
 */
public class AccessibilityModule {

    /**
     * A null result from getSystemService is rejected with NullPointerException by the generated
     * factory.
     */
    public AccessibilityManager provideAccessibilityManager(Context context) {
        return (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    @Singleton
    public AccessibilityHelper provideAccessibilityHelper(AccessibilityManager manager, Context context) {
        return new AccessibilityHelper(manager, context.getPackageName());
    }
}
