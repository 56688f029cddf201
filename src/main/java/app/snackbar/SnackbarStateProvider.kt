package app.snackbar

import androidx.compose.material3.SnackbarHostState

/** The snackbar host the app's full-screen offers show their messages in. */
object SnackbarStateProvider {
    val hostState = SnackbarHostState()
}
