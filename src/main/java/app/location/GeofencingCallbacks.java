/*
 * Geofencer callback binder stub that holds a TaskCompletionSource for a geofencing call's
 * outcome.
 */
package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofencingCallbacks extends GeofenceStatusStub {
    public final TaskCompletionSource<Void> taskCompletionSource;

    public GeofencingCallbacks(TaskCompletionSource<Void> taskCompletionSource2) {
        // This descriptor must match the interface name the remote side uses, or its transactions
        // are not accepted by this stub.
        super("com.google.android.gms.location.internal.IGeofencerCallbacks");
        this.taskCompletionSource = taskCompletionSource2;
    }
}
