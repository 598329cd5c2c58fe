package prinera.hiq.ru.app.entities;

/**
 * The device and user that a device-info request is about.
 */
public class DeviceInfoRequestEntity {

    public String deviceId;
    public String userId;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
