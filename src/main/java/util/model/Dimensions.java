package util.model;

/**
 * The PIN length rule.
 */
public interface Dimensions extends Kind {
}
