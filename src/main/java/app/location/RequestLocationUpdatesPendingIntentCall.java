/*
 * Legacy GoogleApiClient method that starts location updates delivered to a PendingIntent. The
 * constructor takes the request before the intent. doExecute passes the intent first to
 * requestLocationUpdatesWithIntent, then the request and the TaskCompletionSource that TaskSources
 * links to this method.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestLocationUpdatesPendingIntentCall extends LocationResultMethod {
    public final PendingIntent pendingIntent;
    public final LocationRequest locationRequest;

    public RequestLocationUpdatesPendingIntentCall(GoogleApiClient googleApiClient, LocationRequest locationRequest2, PendingIntent pendingIntent2) {
        super(googleApiClient);
        this.pendingIntent = pendingIntent2;
        this.locationRequest = locationRequest2;
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        LocationServiceClient locationClient = (LocationServiceClient) anyClient;
        LocationRequest request = this.locationRequest;
        TaskCompletionSource taskCompletionSource = TaskSources.forApiMethod(this);
        // Both fields are final, so every execution of this method sends the same intent and
        // request pair.
        locationClient.requestLocationUpdatesWithIntent(pendingIntent, request, taskCompletionSource);
    }
}
