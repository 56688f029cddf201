package app.aircraft

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs [task] in [scope] from start() until stop(); [job] is the running one, if any. */
class ScopedWorker(private val scope: CoroutineScope, private val task: WorkerTask, private var job: Job?) {

    fun start() {
        if (job?.isActive == true) return
        job = scope.launch { task.run() }
    }

    fun stop() {
        job?.cancel()
        job = null
    }
}

/** Redraws the aircraft once a second, so predicted positions move between polls. */
class WorkerTask {
    suspend fun run() {
        while (true) {
            withContext(Dispatchers.Main) { AircraftManager.triggerRefresh() }
            delay(1000)
        }
    }
}
