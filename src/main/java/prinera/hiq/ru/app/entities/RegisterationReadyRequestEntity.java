/*
 * Carries BankGroup, UserId, DeviceId and OobsId. The constructor takes them in the order
 * bankGroup, userId, deviceId, oobsId, which differs from the field order.
 */
package prinera.hiq.ru.app.entities;

public class RegisterationReadyRequestEntity {

    private String BankGroup;
    private String DeviceId;
    private String OobsId;
    private String UserId;

    public RegisterationReadyRequestEntity(String bankGroup, String userId, String deviceId, String oobsId) {
        BankGroup = bankGroup;
        UserId = userId;
        DeviceId = deviceId;
        OobsId = oobsId;
    }

}
