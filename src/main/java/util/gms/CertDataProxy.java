/*
 * Client side of a binder interface for certificate data. Each getter gets a request parcel from
 * the base class, sends it with a fixed transaction code, reads one value from the reply and
 * recycles the reply.
 */
package util.gms;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zza;

public final class CertDataProxy extends zza implements ICertData
{
    public CertDataProxy(final IBinder binder)
    {
        super(binder, "com.google.android.gms.common.internal.ICertData");
    }

    @Override
    public final int getHashCode() throws RemoteException
    {
        // Code 2 must match the code CertDataStub answers with getHashCode. The reply is recycled
        // only after the int has been read from it.
        final Parcel reply = this.zzB(2, this.zza());
        final int hashCode = reply.readInt();
        reply.recycle();
        return hashCode;
    }

    @Override
    public final IObjectWrapper getCertificate() throws RemoteException
    {
        // Code 1 returns a binder, wrapped through IObjectWrapper.Stub.asInterface.
        final Parcel reply = this.zzB(1, this.zza());
        final IObjectWrapper certificate = IObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return certificate;
    }
}
