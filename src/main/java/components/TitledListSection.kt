package components

import androidx.compose.runtime.Composable

/** A list row with a title over a subtitle, an optional leading icon and the trailing arrow (app.ui2.TitledListSection). */
@Composable
fun TitledListSection(
    title: String,
    subtitle: String,
    leadingContent: (@Composable () -> Unit)? = null,
    showChevron: Boolean = true,
    onClick: () -> Unit,
) = app.ui2.TitledListSection(
    title = title,
    subtitle = subtitle,
    content = leadingContent,
    showEmptyState = showChevron,
    onClick = onClick,
)
