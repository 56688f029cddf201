package app.cache

import app.map5.AircraftMarker
import com.dorvenia.planefinder.data.settings.MarkerSettings

/** The marker settings last collected from the settings store (MainActivity's collector keeps them). */
object SettingsCache {
    val current: MarkerSettings get() = AircraftMarker.settings
}
