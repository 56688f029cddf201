/*
 * Location API call that switches mock mode: doExecute casts the connected client to
 * LocationClient, picks enableMockMode or disableMockMode from the flag, and reports the outcome
 * through ResultCallbacks.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class EnableDisableCall extends BaseLocationCall
{
	public EnableDisableCall(GoogleApiClient client, boolean set)
	{
		super(client);
		this.enable = set;
	}

	public final void doExecute(Api.AnyClient anyClient)
	{
		LocationClient client = (LocationClient)anyClient;
		if (this.enable) {
			client.enableMockMode(ResultCallbacks.toCallback(this));
		} else {
			client.disableMockMode(ResultCallbacks.toCallback(this));
		}
	}

	public final boolean enable;
}
