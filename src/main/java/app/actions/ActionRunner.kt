package app.actions

import hk.FetchResult

/** A request the app runs for one result. */
fun interface ResultAction<T> {
    suspend fun run(): FetchResult<T>
}

/** Runs [ResultAction]s for the view models. */
object ActionRunner {
    suspend fun <T> run(action: ResultAction<T>): FetchResult<T> = action.run()
}
