/*
 * Executor that runs each task synchronously on the calling thread, so exceptions reach the
 * caller.
 */
package app.location;

import java.util.concurrent.Executor;

public final class DirectExecutor implements Executor
{
	public DirectExecutor()
	{
	}

	public final void execute(final Runnable runnable)
	{
		runnable.run();
	}

	public static final DirectExecutor INSTANCE = new DirectExecutor();
}
