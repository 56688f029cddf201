/*
 * Legacy GoogleApiClient method that removes a LocationListener from the client by its listener
 * key.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationListener;

public final class RequestLocationListenerCall extends LocationResultMethod {
    public final LocationListener listener;

    public RequestLocationListenerCall(GoogleApiClient googleApiClient, LocationListener locationListener) {
        super(googleApiClient);
        this.listener = locationListener;
    }

    /**
     * The key is built from the listener and the "LocationListener" type string. It matches only a
     * registration keyed with the same listener object and the same string.
     */
    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        ((LocationServiceClient) anyClient).removeLocationListener(ListenerHolders.createListenerKey(this.listener, "LocationListener"), true, TaskSources.forApiMethod(this));
    }
}
