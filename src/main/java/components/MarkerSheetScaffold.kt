package components

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable

/**
 * One marker sheet's content for the home map's two sheet views: the preview view ([inPreview])
 * shows [collapsedContent], the full sheet [expandedContent], each between its optional [header]
 * and [footer].
 */
@Composable
fun MarkerSheetScaffold(
    inPreview: Boolean,
    header: (@Composable () -> Unit)?,
    footer: (@Composable () -> Unit)?,
    collapsedContent: @Composable () -> Unit,
    expandedContent: @Composable () -> Unit,
) {
    Column {
        header?.invoke()
        if (inPreview) collapsedContent() else expandedContent()
        footer?.invoke()
    }
}
