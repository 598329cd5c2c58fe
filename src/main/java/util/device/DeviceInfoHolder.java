package util.device;

import util.context.AppContextHolder;

public final class DeviceInfoHolder {
    private static DeviceInfo instance;

    /**
     * Lazily creates one shared DeviceInfo on the application context.
     */
    public static synchronized DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo(AppContextHolder.getContext());
        }
        return instance;
    }
}
