/*
 * Checked exception that declares nothing and is built only through the implicit constructor,
 * carrying no message or cause.
 */
package util.auth.fault;

public class TransformFailure extends Exception {
}
