/*
 * Service side of the same certificate-data interface that CertDataProxy calls. asInterface
 * returns the local object when the binder lives in this process and otherwise wraps the binder in
 * a CertDataProxy. The transaction handler maps code 1 to getCertificate and code 2 to
 * getHashCode, and a subclass supplies both.
 */
package util.gms;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.common.zzb;
import com.google.android.gms.internal.common.zzc;

public abstract class CertDataStub extends zzb implements ICertData
{
    public CertDataStub()
    {
        super("com.google.android.gms.common.internal.ICertData");
    }

    public static ICertData asInterface(final IBinder binder)
    {
        // A binder owned by this process answers with its own ICertData, so calls skip parceling;
        // any other result falls through to the proxy.
        final IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.ICertData");
        if (queryLocalInterface instanceof ICertData)
        {
            return (ICertData) queryLocalInterface;
        }
        return new CertDataProxy(binder);
    }

    @Override
    public final boolean zza(final int code, final Parcel data, final Parcel reply, final int flags) throws RemoteException
    {
        // Unknown codes return false, so the transaction counts as not handled. For known codes,
        // the reply carries a no-exception marker before the value.
        if (code != 1)
        {
            if (code != 2)
            {
                return false;
            }
            final int hashCode = this.getHashCode();
            reply.writeNoException();
            reply.writeInt(hashCode);
        }
        else
        {
            final IObjectWrapper certificate = this.getCertificate();
            reply.writeNoException();
            zzc.zzf(reply, certificate);
        }
        return true;
    }
}
