/*
 * Single-method contract for objects whose contents can be erased in place by wipe().
 */
package util.io2;

public interface Wipeable {

    public void wipe();
}
