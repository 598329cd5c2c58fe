package util.mpm;

/**
 * What a {@link Decoder} returns: the decoded merchant-presented data.
 */
public interface Source {
}
