/*
 * Stateless task-API form of the same service call: accept casts its arguments to the client and
 * the caller's TaskCompletionSource, then passes a ListenerCallback with a null first argument to
 * unregisterCallback. One shared INSTANCE serves all callers because it holds no fields.
 */
package app.location;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsCallAlt implements RemoteCall {
    public static final FlushLocationsCallAlt INSTANCE = new FlushLocationsCallAlt();

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        ((LocationGmsClient) ((LocationServiceClient) obj).getService()).unregisterCallback(new ListenerCallback(null, taskCompletionSource));
    }
}
