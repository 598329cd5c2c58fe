/*
 * Binder interface with two calls, one returning a wrapped certificate object and one returning an
 * int hash code.
 */
package util.gms;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ICertData extends IInterface
{
    IObjectWrapper getCertificate() throws RemoteException;

    int getHashCode() throws RemoteException;
}
