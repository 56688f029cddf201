/*
 * Binder stub under the ILocationStatusCallback descriptor that holds the TaskCompletionSource
 * given at construction.
 */
package app.location;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationStatusStub extends ParcelStubBase
{
	public LocationStatusStub(TaskCompletionSource task)
	{
		super("com.google.android.gms.location.internal.ILocationStatusCallback");
		this.taskSource = task;
	}

	public final TaskCompletionSource taskSource;
}
