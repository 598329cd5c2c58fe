/*
 * Small integer helpers using Java's truncating division and remainder.
 */
package util.auth.crypto4;

public class IntMath {

    /**
     * Steps x back one, cyclically: wrap(0, 4) is 3.
     */
    public static int wrap(int x, int n) {
        return (x + n - 1) % n;
    }

    public static int mod(int x, int n) {
        return x % n;
    }

    public static int affine(int a, int b, int x) {
        return a * x + b;
    }

    public static int div(int x, int n) {
        return x / n;
    }
}
