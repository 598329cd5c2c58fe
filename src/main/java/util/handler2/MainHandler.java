/*
 * Handler bound to the Looper it is given; its messages run on that looper's thread.
 */
package util.handler2;

import android.os.Handler;
import android.os.Looper;

public final class MainHandler extends Handler {

    public MainHandler(Looper mainLooper) {
        super(mainLooper);
    }
}
