/*
 * Location API call that hands a LocationCallback to the client. doExecute casts the connected
 * client to LocationClient and calls updateListener with true and a key built from the callback
 * and the tag "LocationCallback". The outcome is reported through ResultCallbacks.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackRequestCall extends BaseLocationCall
{
	public LocationCallbackRequestCall(GoogleApiClient client, LocationCallback cb)
	{
		super(client);
		this.locationCallback = cb;
	}

	public final void doExecute(Api.AnyClient anyClient)
	{
		LocationClient client = (LocationClient)anyClient;
		client.updateListener(ListenerHolders.createListenerKey(this.locationCallback, "LocationCallback"), true, ResultCallbacks.toCallback(this));
	}

	public final LocationCallback locationCallback;
}
