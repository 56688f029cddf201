package app.location;

import android.os.IBinder;

public final class FusedLocationCallbackProxy extends BinderProxyBase implements FusedLocationCallbackInterface
{
	/**
	 * The descriptor must match the one the stub and queryLocalInterface use.
	 */
	public FusedLocationCallbackProxy(IBinder binder)
	{
		super(binder, "com.google.android.gms.location.internal.IFusedLocationProviderCallback");
	}
}
