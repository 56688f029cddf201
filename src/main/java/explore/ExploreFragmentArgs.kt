/*
 * Rebuilds ExploreFragmentArgs from a navigation Bundle, reading only the optional sectionName
 * string.
 */
package explore

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Navigation arguments for ExploreFragment.
 */
data class ExploreFragmentArgs(
    val sectionName: String? = null,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExploreFragmentArgs {
            bundle.classLoader = ExploreFragmentArgs::class.java.classLoader
            // When the key is absent, sectionName stays null, the same as the constructor default.
            val sectionName = if (bundle.containsKey("sectionName"))
                bundle.getString("sectionName") else null
            return ExploreFragmentArgs(sectionName = sectionName)
        }
    }

}
