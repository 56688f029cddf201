/*
 * Completes a Boolean task from a binder status callback: onResult passes the status to
 * TaskUtil.setResultOrApiException, which sets the Boolean given at construction when the status
 * succeeded and fails the task with an ApiException otherwise.
 */
package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanStatusCallback extends IStatusCallback.Stub
{
	public BooleanStatusCallback(final Boolean result, final TaskCompletionSource<Boolean> task)
	{
		this.result = result;
		this.taskSource = task;
	}

	public final void onResult(final Status status)
	{
		TaskUtil.setResultOrApiException(status, this.result, this.taskSource);
	}

	public final Object result;
	public final TaskCompletionSource taskSource;
}
