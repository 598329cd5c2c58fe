/*
 * Empty interface; implementers gain a type but no methods to provide.
 */
package util.mvp;

public interface Placeholder {
}
