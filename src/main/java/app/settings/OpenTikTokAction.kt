package app.settings

import androidx.compose.runtime.MutableState

/** A social link row's click: closes the follow-us menu (the row itself opens the link). */
class OpenTikTokAction(private val kind: Int, private val menuState: MutableState<Any?>) : () -> Unit {
    override fun invoke() {
        menuState.value = false
    }
}
