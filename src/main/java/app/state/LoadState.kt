package app.state

/** The state of a load a screen waits on: in flight, failed, or its data. */
sealed class LoadState<out T> {
    object Loading : LoadState<Nothing>()

    data class Error(val error: Throwable? = null) : LoadState<Nothing>()

    data class Success<out T>(val data: T) : LoadState<T>()
}
