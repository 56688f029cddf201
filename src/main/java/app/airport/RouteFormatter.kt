/*
 * Turns a dash-separated route of airport codes into a label naming the first and last stops. A
 * known airport shows its city and the chosen code.
 */
package app.airport

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import app.text.build
import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.R
import com.dorvenia.planefinder.data.settings.AirportCodeType

object RouteFormatter {
    fun formatRoute(
        context: Context,
        route: String,
        codeType: AirportCodeType
    ): AnnotatedString {
        val airports = route.split("-").map { it.trim() }
        // split never returns an empty list, so a route with no dash gives one element and shows
        // the unknown-route text.
        if (airports.isEmpty() || airports.size == 1) {
            return AnnotatedString(context.getString(R.string.unknown_route))
        } else {
            val firstCode = airports.first()
            val lastCode = airports.last()

            val builder = AnnotatedString.Builder()
            // Only the two ends are used, so "AAA-BBB-CCC" gives AAA's label, the to-word, then
            // CCC's label.
            for (code in listOf(firstCode, lastCode)) {
                if (builder.length > 0) {
                    builder.append(" " + context.getString(R.string.search_to) + " ")
                }
                val knownAirport = if (PlaneFinderApplication.isInitialized()) AirportRepository.findAirport(code)?.airport else null
                // An unknown code, an empty city or an uninitialized application prints the code
                // as given, for example "Sydney SYD" against "XYZ".
                if (knownAirport != null && knownAirport.city.isNotEmpty()) {
                    builder.append(knownAirport.city + " ")
                    builder.append(knownAirport.codeFor(codeType))
                } else {
                    builder.append(code)
                }
            }
            return builder.build()
        }
    }
}
