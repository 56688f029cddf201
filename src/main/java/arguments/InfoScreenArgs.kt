package arguments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.dorvenia.planefinder.ui.timeline.TimelineMode

/**
 * Navigation arguments for the info screen: what to show ([mode] and [identifier], an aircraft's
 * adshex or callsign or a flight number) and the screen's [title].
 */
data class InfoScreenArgs(
    val mode: TimelineMode,
    val identifier: String,
    val title: String,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): InfoScreenArgs {
            bundle.classLoader = InfoScreenArgs::class.java.classLoader
            // The mode arrives as its enum value (Serializable) or, from a link, as its name.
            val mode = when (val value = bundle.get("mode")) {
                is TimelineMode -> value
                is String -> TimelineMode.valueOf(value)
                else -> throw IllegalArgumentException("Required argument \"mode\" is missing")
            }
            val identifier = requireNotNull(bundle.getString("identifier")) { "Required argument \"identifier\" is missing" }
            return InfoScreenArgs(mode, identifier, bundle.getString("title") ?: identifier)
        }
    }
}
