package app.location;

import android.os.IBinder;
import android.os.Parcel;

public final class FusedLocationCallbackProxy extends BinderProxyBase implements FusedLocationCallbackInterface
{
	/**
	 * The descriptor must match the one the stub and queryLocalInterface use.
	 */
	public FusedLocationCallbackProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}

	/**
	 * Sent as transaction 1 with the result, in the order FusedLocationCallbackStub reads it.
	 */
	public final void onLocationResult(final FusedLocationProviderResult result)
	{
		Parcel obtainParcel = obtainParcel();
		ParcelUtils.writeParcelable(obtainParcel, result);
		transact(1, obtainParcel);
	}

	/**
	 * Sent as transaction 2, which carries nothing.
	 */
	public final void onCompleted()
	{
		transact(2, obtainParcel());
	}
}
