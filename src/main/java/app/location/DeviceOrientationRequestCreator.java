/*
 * Rebuilds a DeviceOrientationRequestInternal from a safe-parcel by walking field headers until
 * the object's end. Field 1 is the orientation request, field 2 the list of client identities and
 * field 3 a string. Any field absent from the parcel keeps its starting value.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.DeviceOrientationRequest;

import java.util.List;

public final class DeviceOrientationRequestCreator implements Parcelable.Creator<DeviceOrientationRequestInternal> {
    @Override // android.os.Parcelable.Creator
    public final DeviceOrientationRequestInternal createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Starting values are the static defaults on DeviceOrientationRequestInternal, used when
        // field 1 or 2 is missing; the string defaults to null.
        DeviceOrientationRequest deviceOrientationRequest = DeviceOrientationRequestInternal.request;
        List<ClientIdentity> list = DeviceOrientationRequestInternal.clientIdentities;
        String str = null;
        // validateObjectHeader returned this object's end offset, so the loop stops at the object
        // boundary even if more data follows.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                deviceOrientationRequest = (DeviceOrientationRequest) SafeParcelReader.createParcelable(parcel, readHeader, DeviceOrientationRequest.CREATOR);
            } else if (fieldId == 2) {
                list = SafeParcelReader.createTypedList(parcel, readHeader, ClientIdentity.CREATOR);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                str = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        // Throws if reading ended anywhere but exactly at the object's end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new DeviceOrientationRequestInternal(deviceOrientationRequest, list, str);
    }

    @Override // android.os.Parcelable.Creator
    public final DeviceOrientationRequestInternal[] newArray(int i) {
        return new DeviceOrientationRequestInternal[i];
    }
}
