/*
 * Single-method contract for an int result; SessionFactory returns NativeHandle objects through
 * it.
 */
package util.auth.binding;

public interface CodeSource {
    int getCode();
}
