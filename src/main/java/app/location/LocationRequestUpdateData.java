/*
 * Safe-parcel record that carries an operation code, a LocationRequestInternal, a PendingIntent, a
 * listener id and up to three callback binders between processes. The creator reads raw IBinders,
 * and this constructor wraps each one in its interface. writeToParcel unwraps them again with
 * asBinder and writes null for any that is absent. The constructor takes field 5 before field 4,
 * and LocationRequestUpdateDataCreator passes its arguments in that same order, so any change to
 * the parameter list must be mirrored there.
 */
package app.location;

import android.app.PendingIntent;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.location.zzv;
import com.google.android.gms.location.zzw;
import com.google.android.gms.location.zzy;
import com.google.android.gms.location.zzz;

@Deprecated
@SafeParcelable.Class(creator="LocationRequestUpdateDataCreator")
@SafeParcelable.Reserved(1000)
public final class LocationRequestUpdateData extends AbstractSafeParcelable
{
	@SafeParcelable.Field(defaultValueUnchecked="LocationRequestUpdateData.OPERATION_ADD", getter="getOperation", id=1)
	public final int operation;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getLocationRequest", id=2)
	public final LocationRequestInternal locationRequest;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getLocationListenerAsBinder", id=3, type="android.os.IBinder")
	public final zzz locationListener;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getPendingIntent", id=4)
	public final PendingIntent pendingIntent;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getLocationCallbackAsBinder", id=5, type="android.os.IBinder")
	public final zzw locationCallback;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getFusedLocationProviderCallbackAsBinder", id=6, type="android.os.IBinder")
	public final FusedLocationCallbackInterface fusedCallback;

	@SafeParcelable.Field(defaultValueUnchecked="null", getter="getListenerId", id=8)
	public final String listenerId;

	@SafeParcelable.Constructor
	public LocationRequestUpdateData(@SafeParcelable.Param(id=1) int operation, @SafeParcelable.Param(id=2) LocationRequestInternal locationRequest, @SafeParcelable.Param(id=3) IBinder listenerBinder, @SafeParcelable.Param(id=5) IBinder callbackBinder, @SafeParcelable.Param(id=4) PendingIntent pendingIntent, @SafeParcelable.Param(id=6) IBinder fusedCallbackBinder, @SafeParcelable.Param(id=8) String listenerId)
	{
		this.operation = operation;
		this.locationRequest = locationRequest;

		// Non-null binders are wrapped through zzy.zzb and zzv.zzb; a null binder leaves its field
		// null.
		this.locationListener = listenerBinder != null ? zzy.zzb(listenerBinder) : null;
		this.pendingIntent = pendingIntent;
		this.locationCallback = callbackBinder != null ? zzv.zzb(callbackBinder) : null;

		FusedLocationCallbackInterface fusedLocationCallback = null;
		if (fusedCallbackBinder != null) {
			// If the binder lives in this process and its local interface already implements
			// FusedLocationCallbackInterface, that object is used directly. Otherwise
			// FusedLocationCallbackProxy wraps the binder and sends transactions 1 and 2 across
			// it.
			IInterface localInterface = fusedCallbackBinder.queryLocalInterface("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
			fusedLocationCallback = localInterface instanceof FusedLocationCallbackInterface ? (FusedLocationCallbackInterface) localInterface : new FusedLocationCallbackProxy(fusedCallbackBinder);
		}

		this.fusedCallback = fusedLocationCallback;
		this.listenerId = listenerId;
	}

	public final void writeToParcel(Parcel parcel, int flags)
	{
		// With the last argument false, null fields are left out of the parcel, so the reader
		// keeps its defaults for them. Ids 1 to 6 and 8 are written; 7 is unused.
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeInt(parcel, 1, this.operation);
		SafeParcelWriter.writeParcelable(parcel, 2, this.locationRequest, flags, false);
		SafeParcelWriter.writeIBinder(parcel, 3, this.locationListener == null ? null : this.locationListener.asBinder(), false);
		SafeParcelWriter.writeParcelable(parcel, 4, this.pendingIntent, flags, false);
		SafeParcelWriter.writeIBinder(parcel, 5, this.locationCallback == null ? null : this.locationCallback.asBinder(), false);
		SafeParcelWriter.writeIBinder(parcel, 6, this.fusedCallback != null ? this.fusedCallback.asBinder() : null, false);
		SafeParcelWriter.writeString(parcel, 8, this.listenerId, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public static final Parcelable.Creator<LocationRequestUpdateData> CREATOR = new LocationRequestUpdateDataCreator();
}
