/*
 * Maps each Operation.State ordinal to a case number for a switch, with DONE as 1 and every other
 * slot left at 0. The array is sized from values(). The NoSuchFieldError catch keeps class loading
 * going if DONE is missing at runtime.
 */
package util.core.oob.flow;

import util.model.Operation;

class StatusHandler$2
{
    private static int counter = 1;
    static final int[] $SwitchMap$util$model$Operation$State = new int[Operation.State.values().length];
    private static int mode;

    static
    {
        try {
            $SwitchMap$util$model$Operation$State[Operation.State.DONE.ordinal()] = 1;

            int i1 = counter + 77;
            mode = i1 % 128;
            int i2 = i1 % 2;

        } catch (NoSuchFieldError e) {
            // constant absent at runtime: its slot stays unset
        }

        int i3 = counter;
        // Equals counter + 3: counter 1 gives 4, which is even, so the throw is skipped.
        int i4 = (i3 & 3) + (i3 | 3);
        mode = i4 % 128;

        if (i4 % 2 != 0) {
            throw null;
        }
    }
}
