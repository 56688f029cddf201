package hk

/**
 * The outcome of one request to the app's servers: not started, in flight, answered, or failed.
 */
sealed class FetchResult<out T> {

    object Idle : FetchResult<Nothing>()

    object Loading : FetchResult<Nothing>()

    /** An answer; its one kind is SuccessResult. */
    sealed class Success<out T> : FetchResult<T>() {
        abstract val data: T
    }

    /** A failure; its one kind is ErrorResult. */
    sealed class Error : FetchResult<Nothing>() {
        abstract val code: Int?
        abstract val message: String?
        abstract val error: Throwable?
    }

    data class SuccessResult<out T>(override val data: T) : Success<T>() {
        val value: T get() = data

        val items: T get() = data
    }

    /**
     * code is the HTTP status when the server answered, message a text for the user or the log, and
     * error the exception when the request did not complete or could not be read.
     */
    data class ErrorResult(
        override val code: Int? = null,
        override val message: String? = null,
        override val error: Throwable? = null,
    ) : Error() {
        val cause: Throwable? get() = error
    }
}

/**
 * Runs one request and wraps its answer. An HTTP error status keeps its code and body text; any
 * other failure keeps its exception. Cancellation is passed on, not wrapped.
 */
suspend fun <T> safeCall(block: suspend () -> T): FetchResult<T> = try {
    FetchResult.SuccessResult(block())
} catch (e: kotlinx.coroutines.CancellationException) {
    throw e
} catch (e: retrofit2.HttpException) {
    FetchResult.ErrorResult(e.code(), e.response()?.errorBody()?.string() ?: e.message(), e)
} catch (e: Exception) {
    FetchResult.ErrorResult(null, e.message, e)
}
