/*
 * Receiving side of the fused-location callback binder. dispatchTransaction decodes code 1 as a
 * result parcel and rejects any trailing data, which matches what FusedLocationCallbackProxy
 * writes. It treats code 2 as completion and reads nothing for it, and it returns false for any
 * other code.
 */
package app.location;

import android.os.Parcel;

public abstract class FusedLocationCallbackStub extends InterfaceStub implements FusedLocationCallbackInterface
{
	public FusedLocationCallbackStub()
	{
		super("com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}

	public final boolean dispatchTransaction(int code, Parcel parcel, Parcel reply, int flags)
	{
		switch (code) {
			case 1:
				FusedLocationProviderResult result = ParcelUtils.readParcelable(parcel, FusedLocationProviderResult.CREATOR);
				ParcelUtils.enforceNoDataLeft(parcel);
				this.onLocationResult(result);
				return true;
			case 2:
				this.onCompleted();
				return true;
			default:
				return false;
		}
	}
}
