/*
 * Stateless remote call that asks the client to remove location updates, passing only the caller's
 * TaskCompletionSource. A single shared INSTANCE serves every caller.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationUpdatesCall implements RemoteCall {
    public static final RemoveLocationUpdatesCall INSTANCE = new RemoveLocationUpdatesCall();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((LocationServiceClient) obj).removeLocationUpdates(taskCompletionSource);
    }
}
