package util.mapping;

import kotlin.jvm.functions.Function1;

import util.binding.Bindable;

/**
 * Mapper interface.
 *
 * @param <T> - input value.
 * @param <V> - mapped value.
 */
public interface Mapper<T, V> extends ValueTag<V>, Function1<T, V> {
  /**
   * Represents function that can be bound.
   *
   * @param <T>
   * @param <V>
   */
  interface Spec<T, V> extends Tagged, Bindable, Function1<T, V> {}

  /**
   * Returns the mapper's spec.
   */
  Spec<T, V> getSpec();

  /**
   * Plain lookup that takes the input directly; unlike getSpec it returns the mapped value rather
   * than a bindable function.
   */
  V get(T data);
}
