package util.auth4;

/**
 * The device's security state as the SDK last found it (rooted, compromised, restricted,
 * blocked) and the context that goes with it. Nothing in the tree sets it: every flag keeps its
 * plain default (false) and the key derivation is null.
 */
public final class DeviceState {

    private static final DeviceState INSTANCE = new DeviceState();

    private static boolean enabled;

    private boolean rooted;

    private boolean compromised;

    private boolean restricted;

    private boolean blocked;

    private Object keyDerivation;

    private DeviceState() {
    }

    public static DeviceState getInstance() {
        return INSTANCE;
    }

    public static DeviceState use() {
        return INSTANCE;
    }

    public static DeviceState context() {
        return INSTANCE;
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public boolean isRooted() {
        return rooted;
    }

    public boolean isCompromised() {
        return compromised;
    }

    public boolean isRestricted() {
        return restricted;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public Object getKeyDerivation() {
        return keyDerivation;
    }
}
