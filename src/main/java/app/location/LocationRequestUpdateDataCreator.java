/*
 * Parcelable.Creator that reads a LocationRequestUpdateData from a safe-parcel stream. It collects
 * each field by id into a local and then calls the constructor. Binders are read raw here, and
 * wrapping them in interfaces is left to the constructor.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class LocationRequestUpdateDataCreator implements Parcelable.Creator
{
	public final Object createFromParcel(Parcel parcel)
	{
		int objectStart = SafeParcelReader.validateObjectHeader(parcel);
		// Operation is 1 when field 1 is absent; the other fields stay null.
		int operation = 1;
		LocationRequestInternal locationRequest = null;
		IBinder listenerBinder = null;
		IBinder callbackBinder = null;
		PendingIntent pendingIntent = null;
		IBinder fusedCallbackBinder = null;
		String listenerId = null;

		// Loops until the end position from validateObjectHeader; unknown ids, 7 included, are
		// skipped.
		while (parcel.dataPosition() < objectStart) {
			int fieldHeader = SafeParcelReader.readHeader(parcel);
			switch (SafeParcelReader.getFieldId(fieldHeader)) {
				case 1:
					operation = SafeParcelReader.readInt(parcel, fieldHeader);
					break;
				case 2:
					locationRequest = SafeParcelReader.createParcelable(parcel, fieldHeader, LocationRequestInternal.CREATOR);
					break;
				case 3:
					listenerBinder = SafeParcelReader.readIBinder(parcel, fieldHeader);
					break;
				case 4:
					pendingIntent = SafeParcelReader.createParcelable(parcel, fieldHeader, PendingIntent.CREATOR);
					break;
				case 5:
					callbackBinder = SafeParcelReader.readIBinder(parcel, fieldHeader);
					break;
				case 6:
					fusedCallbackBinder = SafeParcelReader.readIBinder(parcel, fieldHeader);
					break;
				case 8:
					listenerId = SafeParcelReader.createString(parcel, fieldHeader);
					break;
				default:
					SafeParcelReader.skipUnknownField(parcel, fieldHeader);
			}
		}

		SafeParcelReader.ensureAtEnd(parcel, objectStart);
		// Argument order follows the constructor, which takes the callback binder (field 5) before
		// the PendingIntent (field 4).
		var result = new LocationRequestUpdateData(operation, locationRequest, listenerBinder, callbackBinder, pendingIntent, fusedCallbackBinder, listenerId);
		return result;
	}

	public final Object[] newArray(int length)
	{
		return new LocationRequestUpdateData[length];
	}
}
