/*
 * Remote call that asks the client to stop updates sent to the stored PendingIntent and to
 * complete the caller's TaskCompletionSource. accept casts its first argument to
 * LocationServiceClient and its second to TaskCompletionSource, so other argument types throw
 * ClassCastException.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveActivityUpdatesCall implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemoveActivityUpdatesCall(PendingIntent pendingIntent2) {
        this.pendingIntent = pendingIntent2;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        LocationServiceClient locationClient = (LocationServiceClient) obj;
        Api.ClientKey clientKey = LocationApi.CLIENT_KEY;
        locationClient.removePendingIntentUpdates(this.pendingIntent, taskCompletionSource);
    }
}
