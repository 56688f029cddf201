/*
 * Draws the background revealed behind a DismissibleRow while it is swiped. It fills the whole
 * space in the error colour and reads the swipe direction from the shared SwipeToDismissBoxState
 * to place the delete icon.
 */
package app.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * What a swiped [DismissibleRow] uncovers: the error colour with a delete icon on the side the
 * row moves away from.
 */
@Composable
fun RowScope.SwipeDismissBox(state: SwipeToDismissBoxState) {
    // Only a StartToEnd swipe puts the icon at the start. EndToStart and a settled state both put
    // it at the end.
    val alignment = if (state.dismissDirection == SwipeToDismissBoxValue.StartToEnd) Alignment.CenterStart else Alignment.CenterEnd
    // Horizontal padding keeps the icon 16dp from whichever edge it is aligned to.
    Box(Modifier.fillMaxSize().background(MaterialTheme.colorScheme.error).padding(horizontal = 16.dp), contentAlignment = alignment) {
        Icon(Icons.Filled.Delete, contentDescription = null, tint = MaterialTheme.colorScheme.onError)
    }
}
