/*
 * Declares a single accessor that supplies a message string.
 */
package util.idp.credential;

public interface ErrorMessageSource {
    String message();
}
