/*
 * Parcelable.Creator that reads a LocationRequestInternal from a safe-parcel stream. It walks
 * field headers up to the end position returned by validateObjectHeader. Each field goes into a
 * local that starts at the same default the constructor treats as unset, so absent fields change
 * nothing. All values are then handed to the LocationRequestInternal constructor in its parameter
 * order.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

public final class LocationRequestInternalCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
	{
		int objectStart = SafeParcelReader.validateObjectHeader(parcel);
		LocationRequest request = null;
		ArrayList<ClientIdentity> list = null;
		boolean coarseOverride = false;
		boolean lowPower = false;
		boolean hideFromAppOps = false;
		boolean adjustPrivileged = false;
		long maxAge = Long.MAX_VALUE;

		// Unknown field ids are skipped rather than rejected, so parcels that carry extra fields
		// still decode; field 13 is read only to move past it.
		while (parcel.dataPosition() < objectStart) {
			int fieldHeader = SafeParcelReader.readHeader(parcel);
			final int fieldId = SafeParcelReader.getFieldId(fieldHeader);
			switch (fieldId) {
				case 1:
					request = SafeParcelReader.createParcelable(parcel, fieldHeader, LocationRequest.CREATOR);
					break;
				case 5:
					list = SafeParcelReader.createTypedList(parcel, fieldHeader, ClientIdentity.CREATOR);
					break;
				case 8:
					coarseOverride = SafeParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 9:
					lowPower = SafeParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 11:
					hideFromAppOps = SafeParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 12:
					adjustPrivileged = SafeParcelReader.readBoolean(parcel, fieldHeader);
					break;
				case 13:
					// é removido da "construcao"
					SafeParcelReader.createString(parcel, fieldHeader);
					break;
				case 14:
					maxAge = SafeParcelReader.readLong(parcel, fieldHeader);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldHeader);
			}
		}

		// Throws if the read position does not land exactly on the object's end.
		SafeParcelReader.ensureAtEnd(parcel, objectStart);
		LocationRequestInternal result = new LocationRequestInternal(request, list, coarseOverride, lowPower, hideFromAppOps, adjustPrivileged, maxAge);
		return result;
	}

	public final Object[] newArray(int length)
	{
		return new LocationRequestInternal[length];
	}
}
