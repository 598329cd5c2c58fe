/*
 * Supplies DeviceInfo for injection. get() takes a Context from applicationContextProvider and
 * passes it, with the held ServiceModule, to the static provideDeviceInfo, which calls the module
 * and null-checks the result. The factory stores no result, so any sharing of DeviceInfo depends
 * on the module and on how the factory is wrapped.
 */
package util.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import util.device.DeviceInfo;

/**
 * Creates DeviceInfo through ServiceModule.provideDeviceInfo, one instance per provider.
 */
public final class ServiceModule_ProvideDeviceInfoFactory implements Factory<DeviceInfo> {
    public final ServiceModule module;
    public final Provider<Context> applicationContextProvider;

    public ServiceModule_ProvideDeviceInfoFactory(ServiceModule module, Provider<Context> applicationContextProvider) {
        this.module = module;
        this.applicationContextProvider = applicationContextProvider;
    }

    @Override
    public DeviceInfo get() {
        // Creating the factory never calls applicationContextProvider; the Context is first
        // requested here.
        return provideDeviceInfo(module, applicationContextProvider.get());
    }

    public static ServiceModule_ProvideDeviceInfoFactory create(ServiceModule module, Provider<Context> applicationContextProvider) {
        return new ServiceModule_ProvideDeviceInfoFactory(module, applicationContextProvider);
    }

    public static DeviceInfo provideDeviceInfo(ServiceModule instance, Context applicationContext) {
        return Preconditions.checkNotNullFromProvides(instance.provideDeviceInfo(applicationContext));
    }
}
