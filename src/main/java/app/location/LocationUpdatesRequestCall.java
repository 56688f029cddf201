/*
 * Legacy GoogleApiClient method that asks the client to start location updates. doExecute wraps
 * the stored ListenerHolder in jp0. It passes that wrapper to requestLocationUpdates together with
 * the LocationRequest and the TaskCompletionSource that TaskSources links to this method.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.ads.jp0;
import com.google.android.gms.location.LocationRequest;

public final class LocationUpdatesRequestCall extends LocationResultMethod {
    /**
     * A new jp0 wraps this holder on every execution.
     */
    public final ListenerHolder listenerHolder;
    public final LocationRequest locationRequest;

    public LocationUpdatesRequestCall(GoogleApiClient googleApiClient, ListenerHolder listenerHolder2, LocationRequest locationRequest2) {
        super(googleApiClient);
        this.listenerHolder = listenerHolder2;
        this.locationRequest = locationRequest2;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        ((LocationServiceClient) anyClient).requestLocationUpdates(new jp0(this.listenerHolder), this.locationRequest, TaskSources.forApiMethod(this));
    }
}
