/*
 * Location API call that asks the client for updates delivered to a PendingIntent: doExecute casts
 * the connected client to LocationClient and reports the outcome of requestPendingIntentUpdates
 * through ResultCallbacks.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class PendingIntentRequestCall extends BaseLocationCall
{
	public PendingIntentRequestCall(GoogleApiClient client, PendingIntent pi)
	{
		super(client);
		this.pendingIntent = pi;
	}

	public final void doExecute(Api.AnyClient anyClient)
	{
		LocationClient client = (LocationClient)anyClient;
		client.requestPendingIntentUpdates(this.pendingIntent, ResultCallbacks.toCallback(this));
	}

	public final PendingIntent pendingIntent;
}
