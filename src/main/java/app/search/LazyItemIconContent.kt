/*
 * Draws a loading indicator as a lazy-list item, passing the item's animateItem modifier through
 * ItemModifiers.decorate.
 */
package app.search

import androidx.compose.ui.Modifier
import functions.TriFunction
import lazylist.ListItemScope
import loading.ItemModifiers
import loading.LoadingIndicator
import runtime.Composer

class LazyItemIconContent : TriFunction {

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val itemScope = o as ListItemScope
        val composer = o1 as Composer
        var changed = o2 as Int
        // If the caller left the item-scope bits of changed empty, the composer is asked whether
        // the scope changed. The answer is merged in as 4 or 2 before the skip test.
        if ((changed and 6) == 0) {
            changed = changed or if (composer.changed(itemScope)) 4 else 2
        }
        if (composer.shouldExecute(changed and 1, (changed and 0x13) != 18)) {
            LoadingIndicator.show(ItemModifiers.decorate(ListItemScope.animateItem(itemScope, Modifier.a_2.b, null, 7)), composer)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
