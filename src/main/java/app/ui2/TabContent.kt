/*
 * Lays out tab content as a centered column of three parts, each under its own content color: the
 * leading content in onSurfaceVariant, the header slot in onSurface and the body slot in primary.
 */
package app.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment

class TabContent(
    private val headerSlot: ComposableLambda,
    private val bodySlot: ComposableLambda
) : Function2<Composer?, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer?, flags: Int) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurfaceVariant) {
                TabLeadingContent()
            }
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
                // The slots are called directly with the current composer and flags 0, so each one
                // picks up the content color provided just around it.
                headerSlot(currentComposer, 0)
            }
            CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.primary) {
                bodySlot(currentComposer, 0)
            }
        }
    }
}
