/*
 * Defines a column-scoped composable that places footerContent in a box aligned to the column's
 * start, with 24dp side padding, 16dp above and 20dp below.
 */
package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui2.footerContent

internal val searchFooter: @Composable ColumnScope.() -> Unit = {
    Box(
        modifier = Modifier
            .align(Alignment.Start)
            .padding(horizontal = 24.dp)
            .padding(top = 16.dp, bottom = 20.dp)
    ) {
        footerContent()
    }
}
