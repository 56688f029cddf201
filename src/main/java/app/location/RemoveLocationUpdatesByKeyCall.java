/*
 * Stateless ListenerRemover that forwards the key, flag and TaskCompletionSource unchanged to
 * removeLocationCallback. RemoveListenerOnCancelListener makes the same call with the flag fixed
 * to true.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveLocationUpdatesByKeyCall implements ListenerRemover {
    public static final RemoveLocationUpdatesByKeyCall INSTANCE = new RemoveLocationUpdatesByKeyCall();

    @Override
    public final void removeListener(LocationServiceClient locationClient, ListenerHolder.ListenerKey listenerKey, boolean z, TaskCompletionSource taskCompletionSource) {
        locationClient.removeLocationCallback(listenerKey, z, taskCompletionSource);
    }
}
