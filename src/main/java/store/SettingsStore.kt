package store

import com.dorvenia.planefinder.data.settings.AirportCodeType

/**
 * The settings that aircraft read synchronously while they are built and moved (no suspending
 * read of the settings store there): the latest values set from the settings store, defaults
 * until then.
 */
object SettingsStore {
    data class Display(val airportCodeType: AirportCodeType = AirportCodeType.IATA)

    data class Values(val predictPositions: Boolean = true, val display: Display = Display())

    @Volatile
    var current: Values = Values()
}
