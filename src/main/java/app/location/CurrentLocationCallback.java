/*
 * Turns a location delivery into the answer of a one-shot task: onLocationResult hands the batch's
 * last location to the task, then calls the client's updateListener with false for a listener key
 * built from this callback and the tag "GetCurrentLocation".
 */
package app.location;

import android.location.Location;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class CurrentLocationCallback extends LocationCallback
{
	public CurrentLocationCallback(final LocationClient client, final TaskCompletionSource<Location> task)
	{
		this.taskSource = task;
		this.client = client;
	}

	public final void onLocationResult(final LocationResult result)
	{
		this.taskSource.trySetResult(result.getLastLocation());

		// A RemoteException from this call is dropped; by then the task already holds its
		// location.
		try {
			this.client.updateListener(ListenerHolders.createListenerKey(this, "GetCurrentLocation"), false, new TaskCompletionSource<Void>());
		} catch (RemoteException ex) {
		}
	}

	public final LocationClient client;
	public final TaskCompletionSource<Location> taskSource;
}
