/*
 * Checked exception with no members, so only a no-argument constructor exists, without message or
 * cause.
 */
package util.auth.fault;

public class CipherFailure extends Exception {
}
