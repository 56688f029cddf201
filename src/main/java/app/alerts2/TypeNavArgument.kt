/*
 * Declares the category route's type argument as a plain string.
 */
package app.alerts2

import androidx.navigation.NavArgumentBuilder

internal class TypeNavArgument : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = androidx.navigation.NavType.StringType
    }
}
