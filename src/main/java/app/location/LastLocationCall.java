/*
 * Stateless remote call that asks the client for the last known location, using a
 * LastLocationRequest with builder defaults and the caller's TaskCompletionSource. One shared
 * INSTANCE is reused since it holds no state.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LastLocationCall implements RemoteCall {
    public static final LastLocationCall INSTANCE = new LastLocationCall();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        ((LocationServiceClient) obj).getLastLocation(new LastLocationRequest.Builder().build(), (TaskCompletionSource) obj2);
    }
}
