package app.settings

import androidx.compose.runtime.MutableState

/** A social link row's click: closes the follow-us menu (the row itself opens the link). */
class OpenInstagramAction(private val menuState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        menuState.value = false
    }
}
