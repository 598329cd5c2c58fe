package com.welrotec.idp.mobile.otp.provisioning;

/**
 * Abstract class for objects whose data can be wiped. Implementations of
 * {@link #wipe()} should zero or null all sensitive data.
 */
public abstract class ProvisioningWipeable {

    protected int value;
    public ProvisioningWipeable(int value) {
        this.value = value;
    }

    /**
     * Wipes the held data.
     */
    public abstract void wipe();
}
