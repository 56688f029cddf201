/*
 * Ties a fixed ListenerHolder to a Void task. The holder is set only at construction, so
 * setListenerHolder always throws IllegalStateException. complete finishes the task with null via
 * trySetResult, so repeat calls have no further effect.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerTaskHolder implements ListenerTaskSink
{
	public ListenerTaskHolder(final ListenerHolder listenerHolder, final TaskCompletionSource<Void> taskSource)
	{
		this.listenerHolder = listenerHolder;
		this.taskSource = taskSource;
	}

	public final void setListenerHolder(final ListenerHolder listenerHolder)
	{
		throw new IllegalStateException();
	}

	public final void complete()
	{
		this.taskSource.trySetResult(null);
	}

	public final ListenerHolder getListenerHolder()
	{
		return this.listenerHolder;
	}

	public final ListenerHolder listenerHolder;
	public final TaskCompletionSource<Void> taskSource;
}
