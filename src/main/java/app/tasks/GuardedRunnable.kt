package app.tasks

import app.requests.PendingRequest
import app.results.FetchedResult

/** Runs a task and reports its exception to the owner, or passes a fetched result to a request's callback. */
internal class GuardedRunnable(
    val kind: Int,
    val first: Any,
    val second: Any,
) : Runnable {
    /**
     * Kind 0 runs the task and sends any Exception to the pending task's owner; any other kind
     * calls the request's callback unguarded.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val task = first as Runnable
                val pendingTask = second as TaskRunner.PendingTask
                try {
                    task.run()
                } catch (e: Exception) {
                    pendingTask.owner.handleError(e)
                }
            }
            else -> {
                val request = first as PendingRequest
                val result = second as FetchedResult
                request.callback.invoke(result)
            }
        }
    }
}
