/*
 * Fills a row scope with an item selection sheet built from the given stats; the row scope itself
 * is not used.
 */
package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

class StatsRowContent(private val items: List<Stat>) : ScopedContentLambda<RowScope> {
    @Composable
    override fun invoke(
        scope: RowScope,
        composer: Composer?,
        flags: Int
    ) {
        ItemSelectionSheet(items)
    }
}
