package util.a.y.m;

/**
 * Marks the parameters (keys) that a cipher or MAC is initialised with.
 */
public interface ByteSource {
}
