package navargs

import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavType

/** Applied to the "sub_identifier" argument of the "search_sub/…" route: a string, "_" when there is none. */
class SubIdentifierNavArgument(private val variant: Int) : Function1<NavArgumentBuilder, Unit> {
    override fun invoke(p1: NavArgumentBuilder) {
        p1.type = NavType.StringType
    }
}
