/*
 * OnComplete listener that copies a failed task's exception into another TaskCompletionSource and
 * ignores successful completions.
 */
package app.location;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class ExceptionForwardingListener implements OnCompleteListener<Void> {
    public final TaskCompletionSource<Void> taskCompletionSource;

    public ExceptionForwardingListener(TaskCompletionSource<Void> taskCompletionSource2) {
        this.taskCompletionSource = taskCompletionSource2;
    }

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(Task<Void> task) {
        // isSuccessful is also false for a canceled task; getException is then null, so
        // requireNonNull throws NullPointerException.
        if (!task.isSuccessful()) {
            TaskCompletionSource<Void> taskCompletionSource2 = this.taskCompletionSource;
            Exception exception = task.getException();
            Objects.requireNonNull(exception);
            // trySetException returns false instead of throwing when the target task is already
            // complete, so whichever completion came first is kept.
            taskCompletionSource2.trySetException(exception);
        }
    }
}
