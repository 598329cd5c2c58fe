/*
 * Wraps the application context in a DeviceInfo and that DeviceInfo in a DeviceSecurityInfo
 * returned as SecurityInfo; AppComponent memoizes only the SecurityInfo.
 */
package util.di;

import android.content.Context;

import javax.inject.Singleton;

import util.device.DeviceInfo;
import util.device.DeviceSecurityInfo;
import util.device.SecurityInfo;

public class ServiceModule {

    public DeviceInfo provideDeviceInfo(Context applicationContext) {
        return new DeviceInfo(applicationContext);
    }

    @Singleton
    public SecurityInfo provideSecurityInfo(DeviceInfo remoteProvider) {
        return new DeviceSecurityInfo(remoteProvider);
    }

}
