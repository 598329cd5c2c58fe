package util.binding;

/**
 * Marks a function that can be bound.
 */
public interface Bindable {
}
