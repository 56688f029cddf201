package app.aircraft

import android.content.res.Resources
import com.dorvenia.planefinder.PlaneFinderApplication
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * What an aircraft needs to name its own icon and route: the marker icon names by aircraft type
 * (assets PFMetadata/.../markers.json; "short" keyed by the type's last three characters, "long" by
 * the full type) and the app's resources. ResourcesManager, which draws the map's markers, reads
 * the same names.
 */
object AircraftIcons {
    const val ASSET = "PFMetadata/Sources/PFMetadata/Resources/markers.json"

    val resources: Resources get() = PlaneFinderApplication.instance.resources

    private val names: Map<String, Map<String, String>> by lazy {
        val type = Types.newParameterizedType(Map::class.java, String::class.java,
            Types.newParameterizedType(Map::class.java, String::class.java, String::class.java))
        val json = PlaneFinderApplication.instance.assets.open(ASSET).bufferedReader().use { it.readText() }
        // Hyphens go and the name is lowercased, so "B737-800" becomes "b737800", a valid resource name.
        Moshi.Builder().build().adapter<Map<String, Map<String, String>>>(type).fromJson(json).orEmpty()
            .mapValues { (_, byType) -> byType.mapValues { it.value.replace("-", "").lowercase() } }
    }

    val shortMarkerNames: Map<String, String> get() = names["short"].orEmpty()

    val longMarkerNames: Map<String, String> get() = names["long"].orEmpty()
}
