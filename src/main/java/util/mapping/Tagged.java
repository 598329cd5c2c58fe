package util.mapping;

/**
 * Generic marker interface parameterized by a result type.
 *
 * @see Tag
 * @see ValueTag
 * @see TypedTag
 */
public interface Tagged<R> {}
