package app.search

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.material3.Text

/** Content of an ActionButton: the label on a single line, cut off with an ellipsis. */
fun actionButtonLabel(label: String): @Composable RowScope.() -> Unit = {
    Text(label, overflow = TextOverflow.Ellipsis, maxLines = 1)
}

/** Content of a Button: the plain label. */
fun buttonLabel(label: String): @Composable RowScope.() -> Unit = {
    Text(label)
}
