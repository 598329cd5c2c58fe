/*
 * A Gson model that reads lock states per authentication method from the JSON keys FTN, vpn and
 * PASSWORD; the PASSWORD entry is exposed through the Tan getter.
 */
package prinera.hiq.ru.app.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivationLockConfigEntity {

    @SerializedName("FTN")
    @Expose
    private AuthMethodLockStateEntity ftnLockConfig;

    @SerializedName("vpn")
    @Expose
    private AuthMethodLockStateEntity vpnLockConfig;

    @SerializedName("PASSWORD")
    @Expose
    private AuthMethodLockStateEntity tanLockConfig;

    /**
     * Each getter unboxes the nested Boolean, so a missing key or a null lockState throws
     * NullPointerException.
     */
    public boolean getFtnLockStatus() { return ftnLockConfig.getLockState(); }

    public boolean getTanLockStatus() { return tanLockConfig.getLockState(); }

    public boolean getVpnLockStatus() { return vpnLockConfig.getLockState(); }
}
