/*
 * A one-argument lambda chosen by kind. Kind 0 ignores a catalog item, and any other kind makes
 * one call on the navigation argument it receives. Both return Unit.
 */
package app.search

import catalog.CatalogItem

class NavArgumentConfig(val kind: Int) : (Any?) -> Any? {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> {
                // The item is ignored.
                o as CatalogItem
                Unit
            }
            else -> {
                val navArgument = o as androidx.navigation.c_2
                navArgument.a()
                Unit
            }
        }
    }
}
