/*
 * Decodes a RootTelemetryConfiguration from safe-parcel data. After reading the header's end
 * offset, it loops over tagged fields: ids 1, 4 and 5 are ints, 2 and 3 are booleans, and any
 * other id is skipped. Missing fields stay 0 or false.
 */
package util.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag2 = false;
        int value1 = 0;
        boolean flag3 = false;
        int value4 = 0;
        int value5 = 0;
        // The loop stops at the end recorded in the header, not at the end of the parcel, so any
        // data after this object is left for the caller.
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
                    flag2 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 3: {
                    flag3 = SafeParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 4: {
                    value4 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 5: {
                    value5 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Arguments follow field ids 1 to 5, even though the locals are declared in a different
        // order.
        return new RootTelemetryConfiguration(value1, flag2, flag3, value4, value5);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new RootTelemetryConfiguration[n];
    }
}
