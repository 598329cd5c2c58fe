/*
 * Declares Markers, an empty final class with no members.
 */
package util.executor;

public final class Markers {}
