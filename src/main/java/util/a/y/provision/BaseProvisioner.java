/*
 * Abstract base over ProvisioningWipeable that passes a status to the super constructor, leaves
 * subclasses to build a ResultFactory from a string, and exposes the inherited value through a_().
 */
package util.a.y.provision;

import com.welrotec.idp.mobile.otp.provisioning.ProvisioningWipeable;

public abstract class BaseProvisioner extends ProvisioningWipeable {
    private static int state = 1;
    private static int index;

    public abstract ResultFactory createResult(String str);

    public BaseProvisioner(int status) {
        super(status);
    }

    public int a_() {
        int status = state;
        // This equals state + 57; state is never reassigned from 1, so i is always 58, even, and
        // a_() returns value.
        int i = (status & 57) + (status | 57);
        index = i % 128;
        // an odd counter value fails with a NullPointerException
        if (i % 2 == 0) {
            return value;
        }
        throw null;
    }
}
