/*
 * Pairs a TaskCompletionSource with a status callback built on the location availability status
 * callback descriptor, keeping the source in a public field for whoever completes it.
 */
package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class AvailabilityStatusCallback extends StatusCallbackBase {
    public final TaskCompletionSource taskSource;

    public AvailabilityStatusCallback(TaskCompletionSource taskCompletionSource) {
        super("com.google.android.gms.location.internal.ILocationAvailabilityStatusCallback");
        this.taskSource = taskCompletionSource;
    }
}
