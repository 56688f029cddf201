package app.airport.board

import app.ui.ye_2

// Waits for the state to finish, then reports true
class BooleanCallbackCoroutine(
    val flow: ye_2,
    val onResult: (Boolean) -> Unit,
) : suspend (mp.i0_2) -> Unit {
    override suspend fun invoke(scope: mp.i0_2) {
        // onResult(true) runs only after flow.c() returns, and an exception there skips it.
        flow.c()
        onResult(true)
    }
}
