package util.mapping;

/**
 * Generic supplier interface that produces a result
 * without any arguments.
 */
public interface Supplier<V> extends ValueTag<V>, java.util.function.Supplier<V> {
  /**
   * Returns the result.
   *
   * @see java.util.function.Supplier#get()
   */
  V get();
}
