/*
 * Rebuilds a zzj object from safe-parcel data. The object header gives the end offset, and tagged
 * fields are read until that point: field 1 is a Bundle, 2 a Feature array, 3 an int and 4 a
 * ConnectionTelemetryConfiguration. Any other id is skipped, and fields absent from the parcel
 * keep null or 0.
 */
package util.gms;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzj;

public final class ConnectionInfoCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        ConnectionTelemetryConfiguration configuration = null;
        int value3 = 0;
        Feature[] features = null;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, because each
        // branch only assigns.
        while (parcel.dataPosition() < end)
        {
            final int header = SafeParcelReader.readHeader(parcel);
            final int fieldId = SafeParcelReader.getFieldId(header);
            if (fieldId != 1)
            {
                if (fieldId != 2)
                {
                    if (fieldId != 3)
                    {
                        if (fieldId != 4)
                        {
                            SafeParcelReader.skipUnknownField(parcel, header);
                        }
                        else
                        {
                            configuration = SafeParcelReader.createParcelable(parcel, header, ConnectionTelemetryConfiguration.CREATOR);
                        }
                    }
                    else
                    {
                        value3 = SafeParcelReader.readInt(parcel, header);
                    }
                }
                else
                {
                    features = SafeParcelReader.createTypedArray(parcel, header, Feature.CREATOR);
                }
            }
            else
            {
                bundle = SafeParcelReader.createBundle(parcel, header);
            }
        }
        // Rejects the parcel when the read position does not land exactly on the end recorded in
        // the header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzj(bundle, features, value3, configuration);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        // The framework uses this to size arrays of parceled instances; every element starts as
        // null.
        return new zzj[n];
    }
}
