package app.ui2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's dropdown menu (rounded corners) shown while show is true; ListDialogs' ConfirmDialog is the same menu. */
@Composable
fun AppDropdownMenu(
    show: Boolean,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) = ConfirmDialog(show = show, onDismissRequest = onDismissRequest, modifier = modifier, content = content)
