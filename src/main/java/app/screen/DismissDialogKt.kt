/*
 * Passes onDismiss to o_2.d and also to the TopBarContent block supplied with it.
 */
package app.screen

import androidx.compose.runtime.Composable
import app.ui.o_2

@Composable

fun dismissDialog(onDismiss: () -> Unit) {
    o_2.d(onDismiss) { TopBarContent(onDismiss) }
}
