/*
 * Supplies SecurityInfo for injection. get() obtains a DeviceInfo from remoteProviderProvider and
 * passes it, with the held ServiceModule, to the static provideSecurityInfo, which calls the
 * module and throws NullPointerException on a null result. A DeviceInfo is therefore requested
 * before each SecurityInfo is built.
 */
package util.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.device.DeviceInfo;
import util.device.SecurityInfo;

/**
 * Creates SecurityInfo through ServiceModule.provideSecurityInfo, one instance per provider.
 */
public final class ServiceModule_ProvideSecurityInfoFactory implements Factory<SecurityInfo> {
    public final ServiceModule module;
    public final Provider<DeviceInfo> remoteProviderProvider;

    public ServiceModule_ProvideSecurityInfoFactory(ServiceModule module, Provider<DeviceInfo> remoteProviderProvider) {
        this.module = module;
        this.remoteProviderProvider = remoteProviderProvider;
    }

    @Override
    public SecurityInfo get() {
        // Nothing is cached: every call asks the module again, using whatever DeviceInfo the
        // provider returns at that moment.
        return provideSecurityInfo(module, remoteProviderProvider.get());
    }

    public static ServiceModule_ProvideSecurityInfoFactory create(ServiceModule module, Provider<DeviceInfo> remoteProviderProvider) {
        return new ServiceModule_ProvideSecurityInfoFactory(module, remoteProviderProvider);
    }

    public static SecurityInfo provideSecurityInfo(ServiceModule instance, DeviceInfo remoteProvider) {
        return Preconditions.checkNotNullFromProvides(instance.provideSecurityInfo(remoteProvider));
    }
}
