/*
 * Describes a filter destination by type, direction and identifier, and turns it into display text
 * or a country code. For IATA entries it looks up the airport by identifier.
 */
package com.dorvenia.planefinder.data.filters.models

import app.airport.Airport
import app.airport.AirportRepository
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dorvenia.planefinder.R
import com.squareup.moshi.JsonClass
import filter.matcher.DestinationType
import filter.matcher.Direction

@JsonClass(generateAdapter = true)
data class DestinationDescriptor(
	val type: DestinationType,
	val direction: Direction,
	val identifier: String
) {
	@Composable
	fun label(brief: Boolean = false): String {
		return when (type) {
			DestinationType.IATA -> if (brief) identifier else findAirport()?.name ?: identifier
			DestinationType.Country -> stringResource(R.string.any_airport_fmt, identifier)
			DestinationType.International -> stringResource(
				if (brief) R.string.international
				else R.string.any_international_airport
			)
			DestinationType.Domestic -> stringResource(
				if (brief) R.string.domestic
				else R.string.any_domestic_airport
			)
		}
	}

	/**
	 * Gives the airport's country code for IATA, the identifier itself for Country, and null for
	 * other types or for airports that are not found.
	 */
	fun resolveCode(): String? {
		return when(type) {

			DestinationType.IATA -> findAirport()?.let { airport ->  airport.countryCode}
			DestinationType.Country -> identifier
			else -> null
		}
	}

	fun findAirport(): Airport? {
		return AirportRepository.apiV2.findAirport(identifier)?.airport
	}
}
