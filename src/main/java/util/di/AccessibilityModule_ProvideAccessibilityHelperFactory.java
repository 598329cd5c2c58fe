/*
 * Lets the dependency graph build an AccessibilityHelper. get reads the manager and context from
 * their providers and passes them with the module to the static provideAccessibilityHelper. That
 * method calls the module and checks the result.
 */
package util.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.errors.AccessibilityHelper;

/**
 * Creates AccessibilityHelper through AccessibilityModule.provideAccessibilityHelper, one instance per provider.
 */
public final class AccessibilityModule_ProvideAccessibilityHelperFactory implements Factory<AccessibilityHelper> {
    public final AccessibilityModule module;
    public final Provider<AccessibilityManager> managerProvider;
    public final Provider<Context> contextProvider;

    public AccessibilityModule_ProvideAccessibilityHelperFactory(AccessibilityModule module, Provider<AccessibilityManager> managerProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public AccessibilityHelper get() {
        // Providers are read on each call and the module builds a new helper each time; keeping a
        // single instance is left to whatever wraps this factory.
        return provideAccessibilityHelper(module, managerProvider.get(), contextProvider.get());
    }

    /**
     * create only calls the constructor; the static provide method below serves callers that
     * already hold the arguments.
     */
    public static AccessibilityModule_ProvideAccessibilityHelperFactory create(AccessibilityModule module, Provider<AccessibilityManager> managerProvider, Provider<Context> contextProvider) {
        return new AccessibilityModule_ProvideAccessibilityHelperFactory(module, managerProvider, contextProvider);
    }

    public static AccessibilityHelper provideAccessibilityHelper(AccessibilityModule instance, AccessibilityManager manager, Context context) {
        // checkNotNullFromProvides throws NullPointerException if the module method returns null.
        return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityHelper(manager, context));
    }
}
