package util.mapping;

/**
 * No-op marker interface.
 */
public interface Tag {}
