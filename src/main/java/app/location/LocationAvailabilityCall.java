/*
 * Stateless remote call that registers a BooleanResultCallback on the service binder. That
 * callback's transaction 1 completes the caller's Task<Boolean> with the flag read from the reply.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationAvailabilityCall implements RemoteCall {
    public static final LocationAvailabilityCall INSTANCE = new LocationAvailabilityCall();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        ((LocationGmsClient) ((LocationServiceClient) obj).getService()).registerResultCallback(new BooleanResultCallback((TaskCompletionSource) obj2));
    }
}
