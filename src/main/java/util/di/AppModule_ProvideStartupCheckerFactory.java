/*
 * Supplies the SecurityChecker by calling AppModule.provideStartupChecker, which builds a checker
 * and has the app component inject it before returning it.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import util.auth7.SecurityChecker;

/**
 * Creates SecurityChecker through AppModule.provideStartupChecker, one instance per provider.
 */
public final class AppModule_ProvideStartupCheckerFactory implements Factory<SecurityChecker> {
    public final AppModule module;

    public AppModule_ProvideStartupCheckerFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SecurityChecker get() {
        // Each call runs the module method again, so App.getDiComponent() must already be
        // available, and each call yields a new checker.
        return provideStartupChecker(module);
    }

    public static AppModule_ProvideStartupCheckerFactory create(AppModule module) {
        return new AppModule_ProvideStartupCheckerFactory(module);
    }

    public static SecurityChecker provideStartupChecker(AppModule instance) {
        return Preconditions.checkNotNullFromProvides(instance.provideStartupChecker());
    }
}
