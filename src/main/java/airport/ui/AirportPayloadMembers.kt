package airport.ui

import app.airport.Airport
import com.dorvenia.planefinder.api.models.AirportPayload
import com.dorvenia.planefinder.api.models.Overview
import com.dorvenia.planefinder.api.models.TimezoneData
import com.dorvenia.planefinder.api.models.Weather
import java.time.ZoneOffset

// The overview screens read the airport models under these names; each is the model's own value.

/** The airport's code as the navigation actions carry it: IATA, else ICAO. */
val Overview.code: String? get() = iata ?: icao

/** The offset in force at the airport now; UTC when the server sent no time zone. */
val Overview.zoneOffset: ZoneOffset get() = utcOffset ?: ZoneOffset.UTC

val Overview.timezoneData: TimezoneData? get() = timeZoneData

/** The time zone with its short code (e.g. "CET"). */
val Overview.timezone: TimezoneData? get() = timeZoneData

val AirportPayload.latestWeatherReport: Weather? get() = getLatestWeatherReport()

val Weather.iconRes: Int get() = weatherIconRes

/** The airport's names, its full name first, then its city. */
val Airport.names: List<String> get() = listOf(name, city)

/** The report's condition as the server names it (e.g. "rain-day"), read out for the weather icon. */
val Weather.description: String? get() = status

/** The zone's short code (e.g. "CET"). */
val TimezoneData.abbreviation: String? get() = code
