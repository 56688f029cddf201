package app.settings.flow

import app.airport.Airport
import com.dorvenia.planefinder.data.settings.SettingsValue
import java.time.ZoneId

/**
 * Timezone settings configuration
 */
data class PlaybackTimezoneSettings(
    val option: SettingsValue = SettingsValue.LOCAL,
    val zoneId: ZoneId = ZoneId.systemDefault(),
    val airport: Airport? = null
) {
    // The airport option is only valid once an airport is set
    val isValid: Boolean = option != SettingsValue.AIRPORT || airport != null

    /**
     * True only when zoneId equals the region id "UTC"; ZoneOffset.UTC ("Z") compares unequal.
     */
    val isUtc: Boolean = zoneId == ZoneId.of("UTC")
}
