/*
 * Rebuilds a SensorRecord from a SafeParcelable parcel: the header gives the object's end
 * position, then tagged fields are read up to that point, keeping the last value seen for each of
 * ids 1 to 9, and the values are passed to the constructor.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SensorRecordCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String stringField = null;
        long longField = 0;
        short shortField = 0;
        double firstDouble = 0.0d;
        double secondDouble = 0.0d;
        float floatField = 0.0f;
        int firstInt = 0;
        int secondInt = 0;
        // Id 9 defaults to -1 when the parcel omits it, while every other field defaults to zero
        // or null.
        int thirdInt = -1;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    stringField = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 2:
                    longField = SafeParcelReader.readLong(parcel, readHeader);
                    break;
                case 3:
                    shortField = SafeParcelReader.readShort(parcel, readHeader);
                    break;
                case 4:
                    firstDouble = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                case 5:
                    secondDouble = SafeParcelReader.readDouble(parcel, readHeader);
                    break;
                case 6:
                    floatField = SafeParcelReader.readFloat(parcel, readHeader);
                    break;
                case 7:
                    firstInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 8:
                    secondInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                case 9:
                    thirdInt = SafeParcelReader.readInt(parcel, readHeader);
                    break;
                default:
                    // Unknown ids are skipped by their encoded size, so parcels carrying extra
                    // fields still parse.
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        // Throws unless reading stopped exactly at the end recorded in the header, so a bad length
        // is rejected instead of producing a partial record.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Constructor order differs from the field ids: id 7 becomes the second argument and the
        // long from id 2 the seventh. For example, a parcel holding only id 7 = 5 yields
        // SensorRecord(null, 5, 0, 0.0, 0.0, 0.0f, 0, 0, -1).
        return new SensorRecord(stringField, firstInt, shortField, firstDouble, secondDouble, floatField,
                longField, secondInt, thirdInt);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new SensorRecord[size];
    }
}
