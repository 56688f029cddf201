/*
 * Receiving side of geofence status binder callbacks. Each of the three transaction codes reads a
 * status code and then reads and discards its extra payload: a string array for codes 1 and 2, a
 * PendingIntent for code 3. It rejects leftover data and completes the task through
 * TaskUtil.setResultOrApiException, using a Status built from GeofenceStatusCodes.zza. Unknown
 * codes return false, and the reply parcel is never written.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Parcel;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.GeofenceStatusCodes;

public abstract class GeofenceStatusStub extends InterfaceStub
{
	public GeofenceStatusStub(String descriptor)
	{
		super(descriptor);
	}

	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
	{
		switch (code) {
			case 1: {
				int statusCode = parcel.readInt();
				parcel.createStringArray();
				ParcelUtils.enforceNoDataLeft(parcel);
				// The cast requires every concrete subclass to be GeofencingCallbacks; any other
				// subclass throws ClassCastException here.
				GeofencingCallbacks callbacks = (GeofencingCallbacks) this;
				TaskUtil.setResultOrApiException(new Status(GeofenceStatusCodes.zza(statusCode)), callbacks.taskSource);
				return true;
			}
			case 2: {
				int statusCode = parcel.readInt();
				parcel.createStringArray();
				ParcelUtils.enforceNoDataLeft(parcel);
				GeofencingCallbacks callbacks = (GeofencingCallbacks) this;
				TaskUtil.setResultOrApiException(new Status(GeofenceStatusCodes.zza(statusCode)), callbacks.taskSource);
				return true;
			}
			case 3: {
				int statusCode = parcel.readInt();
				ParcelUtils.readParcelable(parcel, PendingIntent.CREATOR);
				ParcelUtils.enforceNoDataLeft(parcel);
				GeofencingCallbacks callbacks = (GeofencingCallbacks) this;
				TaskUtil.setResultOrApiException(new Status(GeofenceStatusCodes.zza(statusCode)), callbacks.taskSource);
				return true;
			}
			default:
				return false;
		}
	}

}
