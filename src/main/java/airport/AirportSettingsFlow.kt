/*
 * Maps each map emitted by airportSettingsFlow into one typed AirportSettings, read by key.
 */
package airport

import com.dorvenia.planefinder.data.settings.AirportBreakdown
import com.dorvenia.planefinder.data.settings.AirportDirection
import com.dorvenia.planefinder.data.settings.AirportSettings
import com.dorvenia.planefinder.data.settings.AirportTimeframe
import com.dorvenia.planefinder.data.settings.AirportWeather
import com.dorvenia.planefinder.data.settings.SettingsDataStoreManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The airport screens' stored choices (direction, timeframe, breakdown, weather graph) as one AirportSettings. */
val SettingsDataStoreManager.airportSelectionFlow: Flow<AirportSettings>
    get() = airportSettingsFlow.map {
        // Each cast is unchecked. A missing key or a value of another type throws at this point,
        // and the exception ends the collecting flow.
        AirportSettings(
            direction = it["direction"] as AirportDirection,
            timeframe = it["timeframe"] as AirportTimeframe,
            breakdown = it["breakdown"] as AirportBreakdown,
            weather = it["weather"] as AirportWeather,
        )
    }
