/*
 * Walks the groups map in its iteration order. For each entry it passes a StickyHeaderContent for
 * the Int key to the scope's e call. It then passes the result of no.e0_2.c0 on that group's items
 * to b, with its size as count and a MonthPickerItem that shares enabledState.
 */
package app.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance

class GroupedListBuilder(
    val groups: Map<Int, List<Any>>,
    val enabledState: MutableState<Boolean>
) : (g0.g0_2) -> Unit {

    override fun invoke(lazyListScope: g0.g0_2) {
        groups.forEach { (headerRes, items) ->
            val itemsAsList = no.e0_2.c0(items)

            // Each group reuses the same fixed integer keys for its header and item lambdas.
            lazyListScope.e(
                content = composableLambdaInstance(
                    -394159274,
                    true,
                    StickyHeaderContent(headerRes)
                )
            )

            // Items of the current group
            lazyListScope.b(
                count = itemsAsList.size,
                contentType = ContentTypeLambda(itemsAsList),
                itemContent = composableLambdaInstance(
                    802480018,
                    true,
                    MonthPickerItem(itemsAsList, enabledState)
                )
            )
        }
    }
}
