/*
 * Parcelable wrapper that accepts the legacy field set of a location request and folds it into one
 * LocationRequest. The constructor copies the given request into a LocationRequest.Builder and
 * applies each legacy field only when it differs from its default. A parcel that lacks those
 * fields therefore rebuilds the request unchanged. Only field 1 is written back, so the legacy
 * fields never survive a round trip. Equality, hashing and toString all defer to the built
 * request.
 */
package app.location;

import android.os.Parcel;
import android.os.Parcelable;
import android.os.WorkSource;

import com.google.android.gms.common.internal.ClientIdentity;
import com.google.android.gms.common.internal.Objects;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.internal.safeparcel.SafeParcelable;
import com.google.android.gms.common.util.WorkSourceUtil;
import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;

@Deprecated
@SafeParcelable.Class(creator="LocationRequestInternalCreator")
@SafeParcelable.Reserved({2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 1000})
public final class LocationRequestInternal extends AbstractSafeParcelable
{
	@SafeParcelable.Field(defaultValueUnchecked="null", id=1)
	public final LocationRequest locationRequest;

	@SafeParcelable.Constructor
	public LocationRequestInternal(@SafeParcelable.Param(id=1) LocationRequest request, @SafeParcelable.RemovedParam(defaultValueUnchecked="null", id=5) ArrayList<ClientIdentity> clients, @SafeParcelable.RemovedParam(defaultValue="false", id=8) boolean coarseOverride, @SafeParcelable.RemovedParam(defaultValue="false", id=9) boolean lowPower, @SafeParcelable.RemovedParam(defaultValue="false", id=11) boolean hideFromAppOps, @SafeParcelable.RemovedParam(defaultValue="false", id=12) boolean adjustPrivileged, @SafeParcelable.RemovedParam(defaultValueUnchecked="Long.MAX_VALUE", id=14) long maxAge) {
		var builder = new LocationRequest.Builder(request);

		if (clients != null) {
			// A null list leaves the builder alone. An empty list still calls builder.zzc, but
			// with a null WorkSource. A non-empty list gets a fresh WorkSource, and
			// WorkSourceUtil.add receives each client's uid and package name.
			WorkSource workSource = clients.isEmpty() ? null : new WorkSource();

			for (ClientIdentity client : clients) {
				WorkSourceUtil.add(workSource, client.uid, client.packageName);
			}

			builder.zzc(workSource);
		}

		if (coarseOverride) {
			builder.setGranularity(1);
		}
		if (lowPower) {
			builder.zza(2);
		}
		if (hideFromAppOps) {
			builder.zzb(true);
		}
		if (adjustPrivileged) {
			builder.setWaitForAccurateLocation(true);
		}
		// Long.MAX_VALUE means no max age is set; e.g. 5000 leads to setMaxUpdateAgeMillis(5000).
		if (maxAge != Long.MAX_VALUE) {
			builder.setMaxUpdateAgeMillis(maxAge);
		}

		this.locationRequest = builder.build();
	}

	@Deprecated
	public static LocationRequestInternal fromRequest(LocationRequest request)
	{
		// Every legacy field is passed at its default, so only the builder copy of the request
		// applies.
		return new LocationRequestInternal(request, null, false, false, false, false, Long.MAX_VALUE);
	}

	public final boolean equals(final Object object)
	{
		if (object instanceof LocationRequestInternal) {
			LocationRequestInternal that = (LocationRequestInternal)object;
			return Objects.equal(this.locationRequest, that.locationRequest);
		}

		return false;
	}

	public final int hashCode()
	{
		return this.locationRequest.hashCode();
	}

	public final String toString()
	{
		return this.locationRequest.toString();
	}

	public final void writeToParcel(Parcel parcel, int flags)
	{
		int start = SafeParcelWriter.beginObjectHeader(parcel);
		SafeParcelWriter.writeParcelable(parcel, 1, this.locationRequest, flags, false);
		SafeParcelWriter.finishObjectHeader(parcel, start);
	}

	public static final Parcelable.Creator<LocationRequestInternal> CREATOR = new LocationRequestInternalCreator();
}
