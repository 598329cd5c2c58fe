package util.mapping;

import util.functions.Producer;

/**
 * Generic supplier interface that produces a result
 * without any arguments.
 */
public interface Supplier<V> extends ValueTag<V>, Producer<V> {
  /**
   * Returns the result.
   *
   * @see Producer#get()
   */
  V get();
}
