package app.ui2

import androidx.compose.runtime.Composable

/** The list row and the search ranking of TextSections.kt, as the callers name them through the file. */
object TextSections {
    /** How well text matches a search query: the characters after the query when text starts with it, else null. */
    @JvmStatic
    fun matchRank(input: String?, query: String): Int? = matchOffset(input, query)

    /** A row to open (onClick) or, with isSelected given, to toggle (onSelect). */
    @Composable
    fun TitledListSection(
        title: String,
        subtitle: String,
        content: (@Composable () -> Unit)? = null,
        isSelected: Boolean? = null,
        onSelect: (Boolean) -> Unit = { },
        onClick: () -> Unit = { },
    ) = app.ui2.TitledListSection(
        title = title,
        subtitle = subtitle,
        content = content,
        checked = isSelected,
        onValueChange = onSelect,
        onClick = onClick,
    )
}
