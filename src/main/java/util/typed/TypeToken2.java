/*
 * Declares TypeToken2, an empty generic class that carries only a type parameter.
 */
package util.typed;

public class TypeToken2<D> {}
