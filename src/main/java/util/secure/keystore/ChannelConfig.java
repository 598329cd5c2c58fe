/*
 * Holds a channel's transport type, authentication context and provider configuration, all set by
 * the constructor. The provider configuration is passed through SecurityMapper.map before it is
 * stored. Each getter steps the shared static stateA and stateB fields.
 */
package util.secure.keystore;

import util.device.SecurityMapper;
import util.base.ConfigBase;
import util.mode.AuthContext;
import util.provider.ProviderConfig;

/**
 * This class is a container for configuration information 
 * 
 */
public class ChannelConfig extends ConfigBase {

    private static int stateB;
    private static int stateA = 1;

    public ChannelConfig(TransportType transportType, AuthContext authContext,
        ProviderConfig providerConfig) {
        // Field initializers run after super() and before the assignments below, so the
        // constructor arguments replace the default values.
        super();
        this.transportType = transportType;
        this.authContext = authContext;
        this.providerConfig = SecurityMapper.map(providerConfig);
    }

private TransportType transportType = TransportType.DEFAULT;
private ProviderConfig providerConfig = ProviderConfig.DEFAULT;
private AuthContext authContext = new AuthContext();

public ProviderConfig GetProviderConfig() {
    int state = stateB;
    // This reduces to stateB + 101. From the initial stateB of 0, it gives 101, which is odd, so
    // the configuration is returned and stateB is left at 64.
    int step = (state & ~0x65 | ~state & 0x65) + ((state & 0x65) << 1);
    int next = step % 128;
    stateA = next;
    if ((step % 2 == 0 ? 28 : 68) != 28) {
        ProviderConfig config = providerConfig;
        next += 93;
        int shifted = next - 1;
        int mixed = (shifted & ~0) + (shifted | 0xffffffff);
        stateB = mixed % 128;
        int parity = mixed % 2;
        return config;
    }
    try {
        throw null;
    } catch (Throwable e) {
        throw e;
    }
}

public AuthContext GetAuthContext() {
    int step = stateA + 81;
    int next = step % 128;
    stateB = next;
    int parity = step % 2;
    AuthContext context = authContext;
    // This reduces to next + 97, and unlike the other two getters this one returns without a
    // parity check.
    int mixed = ((next | 0x61) << 1) - ~-(~next & 0x61 | next & ~0x61) - 1;
    stateA = mixed % 128;
    int mixedParity = mixed % 2;
    return context;
}

public TransportType GetTransportType() {
    int state = stateA;
    int low = state & 0x55;
    int high = -(-(state ^ 0x55 | low));
    // This reduces to stateA + 85, and the field is returned only when the sum is even. From the
    // initial stateA of 1, the sum is 86.
    int sum = ((low | high) << 1) - (high ^ low);
    stateB = sum % 128;
    if ((sum % 2 != 0 ? 66 : 13) == 13) {
        return transportType;
    }
    try {
        throw null;
    } catch (Throwable e) {
        throw e;
    }
}
}
