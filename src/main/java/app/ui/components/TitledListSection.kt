package app.ui.components

import androidx.compose.runtime.Composable

/** A list row with an icon, a title over a subtitle and the trailing arrow (app.ui2.TitledListSection). */
@Composable
fun TitledListSection(
    title: String,
    subtitle: String,
    icon: (@Composable () -> Unit)? = null,
    onClick: () -> Unit,
) = app.ui2.TitledListSection(
    title = title,
    subtitle = subtitle,
    content = icon,
    onClick = onClick,
)
