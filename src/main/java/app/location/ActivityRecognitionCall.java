/*
 * Remote call that asks the location service to send activity-recognition updates to a
 * PendingIntent. accept receives the connected client and the caller's TaskCompletionSource. It
 * wraps the source in a TaskResultHolder and then a StatusCallback, and passes the stored zzb
 * request and intent to the service binder. The reply status therefore goes to the holder that
 * wraps the caller's task.
 */
package app.location;

import android.app.PendingIntent;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityRecognitionCall implements RemoteCall {
    public final zzb activityRecognitionRequest;
    public final PendingIntent pendingIntent;

    public ActivityRecognitionCall(zzb request, PendingIntent pendingIntent2) {
        this.activityRecognitionRequest = request;
        this.pendingIntent = pendingIntent2;
    }

    @Override // com.google.android.gms.common.api.internal.RemoteCall
    public final void accept(Object obj, Object obj2) {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        // The first argument must be an ActivityRecognitionGmsClient; service calls go through its
        // getService binder.
        BaseGmsClient client = (ActivityRecognitionGmsClient) obj;
        Api api = ActivityRecognitionApiHolder.API;
        TaskResultHolder resultHolder = new TaskResultHolder(taskCompletionSource);
        zzb request = this.activityRecognitionRequest;
        // These checks run before the remote call, so a null request, intent or holder throws
        // NullPointerException with the given message and nothing is sent.
        Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
        PendingIntent intent = this.pendingIntent;
        Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
        Preconditions.checkNotNull(resultHolder, "ResultHolder not provided.");
        StatusCallback callback = new StatusCallback(resultHolder);
        ((LocationGmsClient) client.getService()).requestPendingIntentUpdates(request, intent, callback);
    }
}
