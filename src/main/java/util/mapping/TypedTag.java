package util.mapping;

/**
 * Marker tag interface parameterized by a type.
 */
public interface TypedTag<T> extends Tag {}
