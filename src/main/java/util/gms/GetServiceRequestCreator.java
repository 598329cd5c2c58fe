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

import util.safeparcel.ParcelWriter;

public final class GetServiceRequestCreator implements Parcelable.Creator
{
    /**
     * The field ids written here must stay in step with the cases in createFromParcel.
     */
    public static void writeToParcel(final GetServiceRequest getServiceRequest, final Parcel parcel, final int flags)
    {
        // The returned start is passed to endObject at the end, so all writes must happen between
        // these two calls.
        final int start = ParcelWriter.beginObject(parcel);
        ParcelWriter.writeInt(parcel, 1, getServiceRequest.d);
        ParcelWriter.writeInt(parcel, 2, getServiceRequest.e);
        ParcelWriter.writeInt(parcel, 3, getServiceRequest.f);
        ParcelWriter.writeString(parcel, 4, getServiceRequest.g, false);
        ParcelWriter.writeBinder(parcel, 5, getServiceRequest.h, false);
        ParcelWriter.writeTypedArray(parcel, 6, getServiceRequest.i, flags, false);
        ParcelWriter.writeBundle(parcel, 7, getServiceRequest.j, false);
        // Id 9 is never written, and the reader has no case for it.
        ParcelWriter.writeParcelable(parcel, 8, getServiceRequest.k_2, flags, false);
        ParcelWriter.writeTypedArray(parcel, 10, getServiceRequest.l, flags, false);
        ParcelWriter.writeTypedArray(parcel, 11, getServiceRequest.m, flags, false);
        ParcelWriter.writeBoolean(parcel, 12, getServiceRequest.n);
        ParcelWriter.writeInt(parcel, 13, getServiceRequest.o);
        ParcelWriter.writeBoolean(parcel, 14, getServiceRequest.p);
        // Field 15 is taken from the c() result, not read directly from a field.
        ParcelWriter.writeString(parcel, 15, getServiceRequest.c(), false);
        ParcelWriter.endObject(parcel, start);
    }

    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.q(parcel);
        // Fields 6, 10 and 11 default to the class's static arrays when absent, not to null. The
        // bundle defaults to a new empty Bundle.
        Scope[] scopes = GetServiceRequest.r;
        Bundle bundle = new Bundle();
        Feature[] features10 = GetServiceRequest.s;
        // Both feature ids start from the same static default.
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
        while (parcel.dataPosition() < end)
        {
            final int header = SafeParcelReader.k(parcel);
            // Every written id, 1 to 8 and 10 to 15, has a case here. Other ids take the default
            // branch.
            switch (SafeParcelReader.h(header))
            {
                default: {
                    SafeParcelReader.p(parcel, header);
                    continue;
                }
                case 1: {
                    value1 = SafeParcelReader.m(parcel, header);
                    continue;
                }
                case 2: {
                    value2 = SafeParcelReader.m(parcel, header);
                    continue;
                }
                case 3: {
                    value3 = SafeParcelReader.m(parcel, header);
                    continue;
                }
                case 4: {
                    text4 = SafeParcelReader.d(parcel, header);
                    continue;
                }
                case 5: {
                    binder = SafeParcelReader.l(parcel, header);
                    continue;
                }
                case 6: {
                    scopes = SafeParcelReader.f(parcel, header, Scope.CREATOR);
                    continue;
                }
                case 7: {
                    bundle = SafeParcelReader.a(parcel, header);
                    continue;
                }
                case 8: {
                    account = SafeParcelReader.c(parcel, header, Account.CREATOR);
                    continue;
                }
                case 10: {
                    features10 = SafeParcelReader.f(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 11: {
                    features11 = SafeParcelReader.f(parcel, header, Feature.CREATOR);
                    continue;
                }
                case 12: {
                    flag12 = SafeParcelReader.i(parcel, header);
                    continue;
                }
                case 13: {
                    value13 = SafeParcelReader.m(parcel, header);
                    continue;
                }
                case 14: {
                    flag14 = SafeParcelReader.i(parcel, header);
                    continue;
                }
                case 15: {
                    text15 = SafeParcelReader.d(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.g(parcel, end);
        // Arguments follow ascending field-id order.
        return new GetServiceRequest(value1, value2, value3, text4, binder, scopes, bundle, account, features10, features11, flag12, value13, flag14, text15);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new GetServiceRequest[n];
    }
}
