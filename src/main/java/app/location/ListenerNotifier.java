/*
 * Forwards listener notifications to LocationClient.notifyListener and also holds a static range
 * helper, computeAdjusted.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ListenerNotifier implements ListenerCallback2
{
	public ListenerNotifier()
	{
	}

	public final void notify(final LocationClient client, final ListenerHolder.ListenerKey listenerKey, final boolean enable, final TaskCompletionSource<Void> task)
	{
		client.notifyListener(listenerKey, enable, task);
	}

	/**
	 * Traced with start 2 and end 10: forward, value 5 gives 3 and value 1 gives 1; reversed,
	 * value 5 gives 5 and value 9 gives 7. An empty or inverted range gives 0 when reversed, else
	 * end minus start, e.g. start 5 and end 3 give -2.
	 */
	public static final int computeAdjusted(final int value, final int start, final int end, final boolean reverse)
	{
		if (start >= end) {
			return reverse ? 0 : end - start;
		} else if (!reverse ? start <= value : end - start > value) {
			return reverse ? value : value - start;
		} else if (reverse ? start > value : end - start <= value) {
			return reverse ? end - start : 0;
		} else {
			return reverse ? value - start : value;
		}
	}

	public static final ListenerNotifier INSTANCE = new ListenerNotifier();
}
