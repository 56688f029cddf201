/*
 * Settings callback that completes a Task<LocationSettingsResponse>. A successful status sets a
 * LocationSettingsResponse that wraps the result; any other status fails the task with an
 * ApiException.
 */
package app.location;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskLocationSettingsCallback extends LocationSettingsCallbackBase {
    public final TaskCompletionSource<LocationSettingsResponse> taskCompletionSource;

    public TaskLocationSettingsCallback(TaskCompletionSource<LocationSettingsResponse> taskCompletionSource2) {
        this.taskCompletionSource = taskCompletionSource2;
    }

    @Override
    public final void onLocationSettingsResult(LocationSettingsResult locationSettingsResult) {
        // The response is built before the status is checked, so it is created even when the task
        // ends up failing.
        TaskUtil.setResultOrApiException(locationSettingsResult.getStatus(), new LocationSettingsResponse(locationSettingsResult), this.taskCompletionSource);
    }
}
