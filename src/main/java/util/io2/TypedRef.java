/*
 * Declares TypedRef, an empty final generic class with no members.
 */
package util.io2;

public final class TypedRef<T> {}
