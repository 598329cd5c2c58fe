package util.gms;

import android.os.IInterface;
import android.os.RemoteException;

import util.dynamic.RemoteObject;

/**
 * Binder interface whose method codes are fixed by CertDataStub and CertDataProxy.
 */
public interface ICertData extends IInterface
{
    RemoteObject getCertificate() throws RemoteException;

    int getHashCode() throws RemoteException;
}
