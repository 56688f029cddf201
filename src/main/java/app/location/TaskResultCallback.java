/*
 * Fused-location callback stub that completes a Task<Void> from the status of a
 * FusedLocationProviderResult and forwards completion notices to a LocationCallbacksHolder.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends FusedLocationCallbackStub {
    public final LocationCallbacksHolder callbacks;
    public final TaskCompletionSource<Void> taskCompletionSource;

    public TaskResultCallback(TaskCompletionSource<Void> taskCompletionSource2, LocationCallbacksHolder holder) {
        this.taskCompletionSource = taskCompletionSource2;
        this.callbacks = holder;
    }

    @Override
    public final void onLocationResult(FusedLocationProviderResult fusedLocationProviderResult) {
        // A successful status sets a null result; any other status fails the task with an
        // ApiException.
        TaskUtil.setResultOrApiException(fusedLocationProviderResult.status, this.taskCompletionSource);
    }

    @Override
    public final void onCompleted() {
        // This only notifies the holder and leaves the task untouched.
        this.callbacks.notifyCompleted();
    }
}
