/*
 * Describes a device: alias, last-used text, a blocked flag, an unlock method and a lock reason,
 * all mapped from JSON. The unlock method is stored as the raw string and becomes the nested
 * UnlockMethod enum only when it is read. The block flag is the one field that can change after
 * construction, through setBlocked.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeviceInfoEntity {

    @SerializedName("deviceAlias")
    @Expose
    private String deviceAlias;

    /**
     * Kept as the raw string; no date parsing is done.
     */
    @SerializedName("lastUsed")
    @Expose
    private String lastUsed;

    @SerializedName("block")
    @Expose
    private boolean block;

    @SerializedName("unlockMethod")
    @Expose
    private String unlockMethod;

    @SerializedName("lockReason")
    @Expose
    private String lockReason;

    public DeviceInfoEntity(String deviceAlias, String lastUsed, boolean block, String unlockMethod, String lockReason) {
        this.deviceAlias = deviceAlias;
        this.lastUsed = lastUsed;
        this.block = block;
        this.unlockMethod = unlockMethod;
        this.lockReason = lockReason;
    }

    public String getDeviceAlias() {
        return deviceAlias;
    }

    public String getLastUsed() {
        return lastUsed;
    }

    public String getLockReason() { return lockReason; }

    /**
     * Only the exact string SELF_SERVICE maps to SELF_SERVICE. null, unknown values and other
     * casings all yield CONTACT_BANK; for example, "self_service" gives CONTACT_BANK because a
     * switch on a String is case-sensitive.
     */
    public UnlockMethod getUnlockMethod() {
        if (unlockMethod == null) {
            return UnlockMethod.CONTACT_BANK;
        }

        switch (unlockMethod) {
            case "SELF_SERVICE":
                return UnlockMethod.SELF_SERVICE;
            case "CONTACT_BANK":
            default:
                return UnlockMethod.CONTACT_BANK;
        }
    }

    public boolean isBlocked() {
        return block;
    }

    public void setBlocked(boolean isBlocked) { block = isBlocked; }

    public enum UnlockMethod {
        SELF_SERVICE, CONTACT_BANK
    }
}
