package fetch

import hk.FetchResult
import hk.safeCall

/** Runs [block] as safeCall does; on success hands the value to [onSuccess] before returning the result. */
suspend fun <T> loadResult(onSuccess: (T) -> Unit, block: suspend () -> T): FetchResult<T> =
    safeCall(block).also { if (it is FetchResult.SuccessResult) onSuccess(it.data) }
