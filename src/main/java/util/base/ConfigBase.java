package util.base;

/**
 * Base of the SDK's configuration containers.
 */
public abstract class ConfigBase {
}
