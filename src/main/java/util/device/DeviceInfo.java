package util.device;

import android.content.Context;

import util.io2.SecureBytesFactory;
import util.oob.IdpClient;

/**
 * The SDK core on this device: the application context, and the factory of its secure
 * containers.
 */
public class DeviceInfo implements IdpClient.IdpCore {

    private final Context context;
    private final SecureBytesFactory secureContainerFactory = new SecureContainerFactory();

    public DeviceInfo(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    @Override
    public SecureBytesFactory getSecureContainerFactory() {
        return secureContainerFactory;
    }
}
