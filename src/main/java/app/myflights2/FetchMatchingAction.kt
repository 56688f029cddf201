package app.myflights2

import app.actions.ResultAction
import com.dorvenia.planefinder.api.models.MFFlight
import hk.FetchResult
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset

/**
 * Finds the flight [carrier] [number] scheduled to depart at [departureTime] (epoch seconds):
 * searches that flight number on the departure date ([timeZone], UTC when null) and keeps the
 * flight with that scheduled departure. No such flight is an ErrorResult with code 404.
 */
class FetchMatchingAction(
    private val carrier: String,
    private val number: String,
    private val departureTime: Long,
    private val timeZone: ZoneId?,
) : ResultAction<MFFlight> {
    override suspend fun run(): FetchResult<MFFlight> {
        val date = Instant.ofEpochSecond(departureTime).atZone(timeZone ?: ZoneOffset.UTC).toLocalDate()
        return when (val result = MyFlightTracker.searchFlight(carrier, number, date)) {
            is FetchResult.SuccessResult -> result.data
                .firstOrNull { it.depSchdTs == departureTime }
                ?.let { FetchResult.SuccessResult(it) }
                ?: FetchResult.ErrorResult(code = 404, message = "No flight $carrier$number departing at $departureTime")
            is FetchResult.ErrorResult -> result
            else -> FetchResult.ErrorResult(message = "Unknown error")
        }
    }
}
