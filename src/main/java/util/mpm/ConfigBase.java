package util.mpm;

/**
 * Base of the MPM decoder configurations.
 */
public class ConfigBase {
}
