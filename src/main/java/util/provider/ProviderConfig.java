package util.provider;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

/**
 * How a protected item is bound: its custom data and the session flags that are set for it.
 */
public class ProviderConfig {

    public enum SessionFlag {
        BIT_1,
        BIT_2,
        BIT_4,
        CLEAR_HELPER,
        CHECK_FINGERPRINT
    }

    public static final ProviderConfig DEFAULT = new ProviderConfig(null);

    private final byte[] customData;
    private final Set<SessionFlag> flags;

    public ProviderConfig(byte[] customData, SessionFlag... flags) {
        this.customData = customData;
        this.flags = EnumSet.noneOf(SessionFlag.class);
        if (flags != null) {
            this.flags.addAll(Arrays.asList(flags));
        }
    }

    public byte[] getCustomData() {
        return customData;
    }

    public boolean isActive(SessionFlag flag) {
        return flags.contains(flag);
    }
}
