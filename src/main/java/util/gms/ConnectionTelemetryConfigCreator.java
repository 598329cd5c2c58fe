/*
 * Decodes a ConnectionTelemetryConfiguration from safe-parcel data. The header gives the end
 * offset, and each tagged field up to it is matched by id: 1 is a nested
 * RootTelemetryConfiguration read through its own CREATOR, 2 and 3 are booleans, 4 and 6 are int
 * arrays, and 5 is an int. Unknown ids are skipped, so a parcel with extra fields still decodes.
 */
package util.gms;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator
{
    @Override
    public final Object createFromParcel(final Parcel parcel)
    {
        final int end = SafeParcelReader.validateObjectHeader(parcel);
        // These are the defaults for fields the parcel omits: null for the nested config and both
        // arrays, and 0 or false for the rest.
        RootTelemetryConfiguration configuration = null;
        int value5 = 0;
        int[] values6 = null;
        int[] values4 = null;
        boolean flag3 = false;
        boolean flag2 = false;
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
                    // The nested object carries its own header and length, so this call consumes
                    // exactly its span before the loop continues.
                    configuration = SafeParcelReader.createParcelable(parcel, header, RootTelemetryConfiguration.CREATOR);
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
                    values4 = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
                case 5: {
                    value5 = SafeParcelReader.readInt(parcel, header);
                    continue;
                }
                case 6: {
                    values6 = SafeParcelReader.createIntArray(parcel, header);
                    continue;
                }
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Constructor order differs from declaration order: the config comes first, then flag2,
        // flag3, values4, value5 and values6.
        return new ConnectionTelemetryConfiguration(configuration, flag2, flag3, values4, value5, values6);
    }

    @Override
    public final Object[] newArray(final int n)
    {
        return new ConnectionTelemetryConfiguration[n];
    }
}
