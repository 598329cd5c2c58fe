package util.crypto.keys;

/**
 * Where a held key comes from.
 */
public interface KeySource {
}
