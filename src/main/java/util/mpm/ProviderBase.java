package util.mpm;

/**
 * Hands out the {@link MpmFactory} of a decoder configuration.
 */
public abstract class ProviderBase {
    public abstract MpmFactory createFactory();
}
