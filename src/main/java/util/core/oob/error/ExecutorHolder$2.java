/*
 * Forwards a value listener's outcomes to a ResultCallback through ExecutorHolder.notifyListener.
 * An error is wrapped in a Requester built from the AuthException. A result record is first
 * converted by ExecutorHolder.toResponse. After each call, the static counters mode and count are
 * recomputed from each other.
 */
package util.core.oob.error;

import util.api.Response;
import util.api.ResultCallback;
import util.auth4.AuthException;
import util.core.oob.data.ResponseData;
import util.auth.listeners.ValueListener;

class ExecutorHolder$2 implements ValueListener
{
    private static int mode;
    private static int count = 1;
    ResultCallback captured;

    final ExecutorHolder outer;

    @Override
    public void onError(AuthException exception) {
        try {
            // The Requester(Exception) constructor reads the exception reflectively and declares
            // checked reflection exceptions; the catch below rethrows them unchecked.
            Requester requester = new Requester(exception);
            ExecutorHolder.notifyListener(outer, captured, (Response) requester);
            int i8 = count;
            int i4 = i8 & 0x23;
            int i1 = (i8 ^ 0x23);
            int i6 = i1 | i4;
            // (c ^ 35) | (c & 35) is c | 35, and adding c & 35 gives c + 35; count 1 sets mode to
            // 36.
            int i7 = i6 + i4;
            mode = i7 % 128;
            int i9 = i7 % 2;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void onResult(ResponseData.ResultRecord record) {
        int i5 = mode;
        int i4 = (i5 ^ 0x6b);
        int i3 = (i5 & 0x6b);
        int i1 = i4 | i3;
        int i8 = i1 << 1;
        int i0 = -i4;
        // 2 * (m | 107) - (m ^ 107) equals m + 107, so mode 0 sets count to 107.
        int i2 = i8 + i0;
        count = i2 % 128;
        int i16 = i2 % 2;
        Response data = ExecutorHolder.toResponse(outer, record);
        ExecutorHolder.notifyListener(outer, captured, data);
        int i13 = mode;

        int i14 = i13 & 0x7d;
        int i11 = (i13 ^ 0x7d);
        int i10 = i14;
        i10 = i10 | i11;
        i1 = i10 << 1;
        i14 = i1;
        i0 = -i11;
        // Same identity with 125: mode 36 gives 161 and count 33; an odd sum leaves i15 at 8 and
        // the method returns.
        i3 = (i14 + i0);
        count = i3 % 128;
        boolean b1 = i3 % 2 == 0;
        int i15 = 8;

        if (b1) {
            i15 = 0x44;
        }
        if (i15 == 0x44) {
            throw null;
        }
        return;
    }

    public ExecutorHolder$2(ExecutorHolder executorHolder, ResultCallback callback) {
        outer = executorHolder;
        captured = callback;
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
