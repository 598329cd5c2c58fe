/*
 * Supplies the LinkStore binding by taking a StateHolder from its provider and passing it to
 * AppModule.provideSchedulerProvider, which hands back that same StateHolder as the LinkStore.
 * get() and the static method share one path, and a null result fails in checkNotNullFromProvides.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.errors.StateHolder;
import util.mvp.LinkStore;

/**
 * Creates LinkStore through AppModule.provideSchedulerProvider, one instance per provider.
 */
public final class AppModule_ProvideSchedulerProviderFactory implements Factory<LinkStore> {
    public final AppModule module;
    public final Provider<StateHolder> stateHolderProvider;

    public AppModule_ProvideSchedulerProviderFactory(AppModule module, Provider<StateHolder> stateHolderProvider) {
        this.module = module;
        this.stateHolderProvider = stateHolderProvider;
    }

    @Override
    public LinkStore get() {
        // The StateHolder is fetched on every call, so the LinkStore returned is whatever that
        // provider yields at that moment.
        return provideSchedulerProvider(module, stateHolderProvider.get());
    }

    public static AppModule_ProvideSchedulerProviderFactory create(AppModule module, Provider<StateHolder> stateHolderProvider) {
        return new AppModule_ProvideSchedulerProviderFactory(module, stateHolderProvider);
    }

    public static LinkStore provideSchedulerProvider(AppModule instance, StateHolder stateHolder) {
        return Preconditions.checkNotNullFromProvides(instance.provideSchedulerProvider(stateHolder));
    }
}
