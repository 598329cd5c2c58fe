/*
 * Converts an IBinder into a TrustedWebActivityCallback: asInterface returns an in-process
 * implementation when the binder has one registered under the callback descriptor, and otherwise
 * wraps the binder in a proxy that only hands it back through asBinder.
 */
package util.trusted;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface TrustedWebActivityCallback extends IInterface {
    abstract class TrustedWebActivityCallbackStub extends Binder implements TrustedWebActivityCallback {


        public static TrustedWebActivityCallback asInterface(IBinder obj){
            // A null binder yields null rather than a proxy.
            if ((obj==null)) return null;
            IInterface iInterface = obj.queryLocalInterface("android.support.customtabs.trusted.ITrustedWebActivityCallback");
            if (((iInterface!=null)&&(iInterface instanceof TrustedWebActivityCallback))) return ((TrustedWebActivityCallback)iInterface);
            return new TrustedWebActivityCallbackProxy(obj);
        }
        public static class TrustedWebActivityCallbackProxy implements TrustedWebActivityCallback {
            public IBinder binder;
            public TrustedWebActivityCallbackProxy(IBinder remote){
                binder = remote;
            }
            @Override
            public IBinder asBinder() {
                return binder;
            }
        }
    }
}
