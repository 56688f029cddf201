/*
 * Executor that runs each task immediately on the calling thread, with no queue.
 */
package app.location;

import java.util.concurrent.Executor;

public final class InlineExecutor implements Executor
{
	public InlineExecutor()
	{
	}

	public final void execute(final Runnable runnable)
	{
		runnable.run();
	}

	public static final InlineExecutor INSTANCE = new InlineExecutor();
}
