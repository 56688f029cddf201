package app.airport.performance

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A lazy list item's content as the compiled list passes it, and one item of many (index first). */
typealias LazyItem = @Composable LazyItemScope.() -> Unit
typealias LazyIndexedItem = @Composable LazyItemScope.(Int) -> Unit

/**
 * A compiled lambda as the function type [T] wants: an `as` cast checks the arity first, which a
 * ComposableLambda (every arity at once) fails.
 */
@Suppress("UNCHECKED_CAST")
fun <T> composable(lambda: Any): T = lambda as T

/** The breakdown list's fixed items: the placeholder shown when no flight is counted, and the closing space. */
object PerformanceScreenSingletons {
    val emptyListContent: LazyItem = { with(NoDataItemContent()) { Content() } }
    val bottomContent: LazyItem = { Spacer(Modifier.height(16.dp)) }
}
