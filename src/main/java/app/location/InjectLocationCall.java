/*
 * Location API call that pushes a given Location into the client: doExecute casts the connected
 * client to LocationClient and reports the outcome of injectLocation through ResultCallbacks.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class InjectLocationCall extends BaseLocationCall
{
	public InjectLocationCall(GoogleApiClient client, Location location)
	{
		super(client);
		this.location = location;
	}

	public final void doExecute(Api.AnyClient anyClient)
	{
		LocationClient client = (LocationClient)anyClient;
		client.injectLocation(this.location, ResultCallbacks.toCallback(this));
	}

	public final Location location;
}
