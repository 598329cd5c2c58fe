/*
 * Writes and reads GetServiceRequest in the safe-parcel format. writeToParcel emits fields with
 * ids 1 to 8 and 10 to 15, then fills in the object length. createFromParcel reads tagged fields
 * back in any order until the recorded end and hands them to the constructor. The two methods must
 * agree on each field id; changing one side alone makes the reader skip that value or store it in
 * the wrong slot. Neither method uses id 9.
 */
package util.gms;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GetServiceRequestCreator implements Parcelable.Creator
{
    public static void writeToParcel(final GetServiceRequest getServiceRequest, final Parcel parcel, final int flags)
    {
        // beginObjectHeader reserves room for the header and returns its position.
        // finishObjectHeader must receive that same position after the last field so it can write
        // the total length, which readers use to find the object's end.
        final int start = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 1, getServiceRequest.zzc);
        SafeParcelWriter.writeInt(parcel, 2, getServiceRequest.zzd);
        SafeParcelWriter.writeInt(parcel, 3, getServiceRequest.zze);
        // The false flag means a null value is left out instead of written as an explicit null, so
        // the reader keeps its default for that id.
        SafeParcelWriter.writeString(parcel, 4, getServiceRequest.zzf, false);
        SafeParcelWriter.writeIBinder(parcel, 5, getServiceRequest.zzg, false);
        SafeParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.zzh, flags, false);
        SafeParcelWriter.writeBundle(parcel, 7, getServiceRequest.zzi, false);
        SafeParcelWriter.writeParcelable(parcel, 8, getServiceRequest.zzj, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.zzk, flags, false);
        SafeParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.zzl, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 12, getServiceRequest.zzm);
        SafeParcelWriter.writeInt(parcel, 13, getServiceRequest.zzn);
        SafeParcelWriter.writeBoolean(parcel, 14, getServiceRequest.zzo);
        // Field 15 comes from zza() rather than from a stored field, so the value written is
        // whatever that call returns at write time.
        SafeParcelWriter.writeString(parcel, 15, getServiceRequest.zza(), false);
        SafeParcelWriter.finishObjectHeader(parcel, start);
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // Defaults for ids missing from the parcel: the scopes and both feature arrays start from
        // the class's static arrays, and the bundle starts as a fresh empty Bundle. An omitted
        // array or bundle therefore does not come back null.
        Scope[] scopes = GetServiceRequest.zza;
        Bundle bundle = new Bundle();
        Feature[] features10 = GetServiceRequest.zzb;
        // features11 starts as the very same array object as features10, so the two share one
        // default until field 10 or 11 replaces either.
        Feature[] features11 = features10;
        int value1 = 0;
        int value2 = 0;
        int value3 = 0;
        boolean flag12 = false;
        int value13 = 0;
        boolean flag14 = false;
        String text4 = null;
        IBinder binder = null;
        Account account = null;
        String text15 = null;
        // Example: a parcel holding only fields 1 and 4 yields value1 and text4 from the data,
        // value2 and value3 as 0, binder and account as null, and scopes equal to
        // GetServiceRequest.zza.
        while (parcel.dataPosition() < end)
        {
            final int header = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(header))
            {
                default: {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    continue;
                }
                case 1: {
                    value1 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 2: {
                    value2 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 3: {
                    value3 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 4: {
                    text4 = SafeParcelReader.createString(parcel, header);
                    continue;
                }
                case 5: {
                    binder = SafeParcelReader.readIBinder(parcel, header);
                    continue;
                }
                case 6: {
                    scopes = SafeParcelReader.createTypedArray(parcel, header, Scope.CREATOR);
                    continue;
                }
                case 7: {
                    bundle = SafeParcelReader.createBundle(parcel, header);
                    continue;
                }
                case 8: {
                    account = SafeParcelReader.createParcelable(parcel, header, Account.CREATOR);
                    continue;
                }
                case 10: {
                    features10 = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 11: {
                    features11 = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 12: {
                    flag12 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 13: {
                    value13 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 14: {
                    flag14 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 15: {
                    text15 = SafeParcelReader.createString(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow ascending field id: 1 through 8, then 10 through 15.
        return new GetServiceRequest(value1, value2, value3, text4, binder, scopes, bundle, account, features10, features11, flag12, value13, flag14, text15);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new GetServiceRequest[n];
    }
}
