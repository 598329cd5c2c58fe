/*
 * Defines a Binder interface whose stub decodes incoming transactions by code, calls the matching
 * abstract method and writes its result to the reply parcel. Bundle arguments and results travel
 * through ParcelUtils, which puts an int presence flag before each one so that null can cross the
 * boundary. The caller must write its arguments in the order each case reads them and must use the
 * same interface descriptor the stub attaches.
 */
package util.trusted;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

public interface TrustedWebActivityService extends IInterface {


    void sendBundle(Bundle bundle) throws RemoteException;

    int getVersion() throws RemoteException;


    Bundle requestBundle(Bundle requestBundle) throws RemoteException;


    Bundle fetchBundle() throws RemoteException;


    Bundle transformBundle(Bundle requestBundle) throws RemoteException;


    Bundle runCommand(String commandIdentifier, Bundle requestBundle, IBinder callback) throws RemoteException;


    Bundle fetchExtras() throws RemoteException;

    abstract class TrustedWebActivityServiceStub extends Binder implements TrustedWebActivityService{


        public TrustedWebActivityServiceStub()
        {
            // attachInterface lets queryLocalInterface with this descriptor return this object to
            // callers in the same process; onTransact enforces the same descriptor.
            this.attachInterface(this, "android.support.customtabs.trusted.ITrustedWebActivityService");
        }


        @Override
        public IBinder asBinder() {
            return this;
        }



        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Only application call codes are checked; enforceInterface reads the descriptor token
            // the caller wrote first and throws if it does not match, which leaves data positioned
            // at the arguments.
            if (((code>=FIRST_CALL_TRANSACTION)&&(code<=LAST_CALL_TRANSACTION))) {
                data.enforceInterface("android.support.customtabs.trusted.ITrustedWebActivityService");
            }
            switch(code){
                case INTERFACE_TRANSACTION:{
                    reply.writeString("android.support.customtabs.trusted.ITrustedWebActivityService");
                    return true;
                }
                // writeNoException is written before the result because the caller reads the
                // exception header first; flag 1 is the value of
                // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                case 2:
                    Bundle requestedBundle = requestBundle((Bundle) ParcelUtils.readParcelableWrapper(data, Bundle.CREATOR));
                    reply.writeNoException();
                    ParcelUtils.writeParcelableWrapper(reply, requestedBundle, 1);
                    return true;
                case 3:{
                    sendBundle((Bundle) ParcelUtils.readParcelableWrapper(data, Bundle.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case 4:{
                    int version = getVersion();
                    reply.writeNoException();
                    reply.writeInt(version);
                    return true;
                }
                case 5:{
                    Bundle bundle = fetchBundle();
                    reply.writeNoException();
                    ParcelUtils.writeParcelableWrapper(reply, bundle, 1);
                    return true;
                }
                case 6:{
                    Bundle transformedBundle = transformBundle((Bundle) ParcelUtils.readParcelableWrapper(data, Bundle.CREATOR));
                    reply.writeNoException();
                    ParcelUtils.writeParcelableWrapper(reply, transformedBundle, 1);
                    return true;
                }
                // Reads the command string, then the flagged Bundle, then the callback binder,
                // which may be null.
                case 9:{
                    Bundle commandResponse = runCommand(data.readString(), (Bundle) ParcelUtils.readParcelableWrapper(data, Bundle.CREATOR), data.readStrongBinder());
                    reply.writeNoException();
                    ParcelUtils.writeParcelableWrapper(reply, commandResponse, 1);
                    return true;
                }
                case 7:{
                    Bundle extras = fetchExtras();
                    reply.writeNoException();
                    ParcelUtils.writeParcelableWrapper(reply, extras, 1);
                    return true;
                }
                // Unlisted codes, including 1 and 8, go to Binder.onTransact, which returns false
                // for codes it does not handle.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
    }


    class ParcelUtils {


        /**
         * Takes a raw Creator, so callers must cast the result, as the stub does to Bundle.
         */
        public static Object readParcelableWrapper(Parcel parcel, Parcelable.Creator creator){
            return ParcelUtils.readParcelable(parcel, creator);
        }

        public static void writeParcelableWrapper(Parcel parcel, Parcelable parcelable, int flags){
            ParcelUtils.writeParcelable(parcel, parcelable, flags);
        }
        /**
         * Example: a parcel holding 0 yields null without calling the creator; a parcel holding 1
         * followed by Bundle data yields the Bundle built by createFromParcel.
         */
        public static <T> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator){
            T result = null;
            if((parcel.readInt()!=0)){
                result = creator.createFromParcel(parcel);
            }
            return result;
        }
        /**
         * Writes the matching format: 1 followed by the object's own data, or 0 alone for null,
         * which readParcelable turns back into null.
         */
        public static <T extends Parcelable> void writeParcelable(Parcel parcel, T parcelable, int flags){
            if((parcelable!=null)){
                parcel.writeInt(1);
                parcelable.writeToParcel(parcel, flags);
            }else {
                parcel.writeInt(0);
            }
        }
    }

}
