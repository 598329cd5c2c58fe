/*
 * Class with no fields or methods, so its instances carry no state.
 */
package util.dialog2;

public class EmptyHolder {
}
