/*
 * Scaffold body chosen by kind: kind 0 lays out a LazyColumn padded by the scaffold's inner
 * padding and filled with the release notes list; other kinds draw nothing.
 */
package app.settings

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composer

class ScaffoldContent(private val kind: Int) : Function3<PaddingValues, Composer, Int, Unit> {
    /**
     * The cast works because LazyListBuilder(0) treats its single argument as the LazyListScope
     * receiver.
     */
    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(paddingValues: PaddingValues, composer: Composer, changed: Int): Unit = when (kind) {
    0 -> {
        LazyColumn(
            contentPadding = paddingValues,
            content = LazyListBuilder(0) as LazyListScope.() -> Unit,
        )
    }
    else -> Unit
}
}
