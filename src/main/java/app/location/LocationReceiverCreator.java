/*
 * Reads a LocationReceiver back from a safe-parcel, matching each field header to the ids written
 * by LocationReceiver.writeToParcel. Fields not present keep their starting values: 0 for the type
 * and null for the rest. A parcel from forPendingIntent therefore yields type 3 with only the
 * PendingIntent set.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationReceiverCreator implements Parcelable.Creator<LocationReceiver> {
    @Override // android.os.Parcelable.Creator
    public final LocationReceiver createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        IBinder iBinder = null;
        IBinder iBinder2 = null;
        PendingIntent pendingIntent = null;
        String str = null;
        // The type stays 0 only when field 1 is missing; no LocationReceiver factory produces 0.
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                i = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId == 2) {
                iBinder = SafeParcelReader.readIBinder(parcel, readHeader);
            } else if (fieldId == 3) {
                iBinder2 = SafeParcelReader.readIBinder(parcel, readHeader);
            } else if (fieldId == 4) {
                pendingIntent = SafeParcelReader.createParcelable(parcel, readHeader, PendingIntent.CREATOR);
            } else if (fieldId != 6) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                str = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        // Throws if the read position is not exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new LocationReceiver(i, iBinder, iBinder2, pendingIntent, str);
    }

    @Override // android.os.Parcelable.Creator
    public final LocationReceiver[] newArray(int i) {
        return new LocationReceiver[i];
    }
}
