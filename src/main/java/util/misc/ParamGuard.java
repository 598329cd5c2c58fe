package util.misc;

/**
 * Guard class to ensure that arguments to methods and constructors are not null.
 */
public class ParamGuard {

    /**
     * Check that all the arguments passed are not null.
     * 
     * @param params
     *            The parameters that should be checked for null
     * @throws NullPointerException
     *             if any of the parameters are null
     */
    public static void checkAllPresent(final Object... params) {
        // Varargs arrives as an array, so a direct null array makes the loop itself throw;
        // otherwise checks stop at the first null argument.
        for (final Object param : params)
            if (param == null) throw new NullPointerException();
    }
}
