/*
 * Lets the dependency graph obtain the AccessibilityManager. get reads the context from its
 * provider and hands it with the module to the static provideAccessibilityManager, which calls the
 * module and checks the result.
 */
package util.di;

import android.content.Context;
import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Creates AccessibilityManager through AccessibilityModule.provideAccessibilityManager, one instance per provider.
 */
public final class AccessibilityModule_ProvideAccessibilityManagerFactory implements Factory<AccessibilityManager> {
    public final AccessibilityModule module;
    public final Provider<Context> contextProvider;

    public AccessibilityModule_ProvideAccessibilityManagerFactory(AccessibilityModule module, Provider<Context> contextProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public AccessibilityManager get() {
        // The context provider is consulted on every call, and nothing here caches the manager
        // between calls.
        return provideAccessibilityManager(module, contextProvider.get());
    }

    public static AccessibilityModule_ProvideAccessibilityManagerFactory create(AccessibilityModule module, Provider<Context> contextProvider) {
        return new AccessibilityModule_ProvideAccessibilityManagerFactory(module, contextProvider);
    }

    public static AccessibilityManager provideAccessibilityManager(AccessibilityModule instance, Context context) {
        // If the system service lookup yields null, checkNotNullFromProvides throws
        // NullPointerException here.
        return Preconditions.checkNotNullFromProvides(instance.provideAccessibilityManager(context));
    }
}
