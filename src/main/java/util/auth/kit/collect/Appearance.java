package util.auth.kit.collect;

/**
 * The look of a keypad text: the keys use the primary one, the title the secondary one.
 */
public final class Appearance {

    private static final Appearance PRIMARY = new Appearance();
    private static final Appearance SECONDARY = new Appearance();

    public static Appearance primary() {
        return PRIMARY;
    }

    public static Appearance secondary() {
        return SECONDARY;
    }
}
