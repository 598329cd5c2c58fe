package util.mapping;

/**
 * Tag interface carrying a value type.
 */
public interface ValueTag<V> extends Tagged<V> {}
