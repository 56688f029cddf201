// Stand-in for androidx.navigation:navigation-fragment-compose (LocalFragment), which no registry serves here.
// Only the members the app calls.
package androidx.navigation.fragment.compose

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.fragment.app.Fragment

/** The fragment hosting the composable destination being shown. */
val LocalFragment = staticCompositionLocalOf<Fragment> { error("No fragment hosts this composable") }
