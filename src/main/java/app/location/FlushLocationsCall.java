/*
 * Legacy GoogleApiClient method that sends the service an unregisterCallback call carrying a
 * ListenerCallback with a null first argument.
 */
package app.location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class FlushLocationsCall extends LocationResultMethod {
    public FlushLocationsCall(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }

    @Override // com.google.android.gms.common.api.internal.BaseImplementation.ApiMethodImpl
    public final void doExecute(Api.AnyClient anyClient) {
        BaseGmsClient client = (LocationServiceClient) anyClient;
        // The TaskCompletionSource that TaskSources links to this method is the only completion
        // handle handed to the service.
        TaskCompletionSource taskCompletionSource = TaskSources.forApiMethod(this);
        ((LocationGmsClient) client.getService()).unregisterCallback(new ListenerCallback(null, taskCompletionSource));
    }
}
