/*
 * Checks which aircraft a FilterMatcher lets through for altitude, airline, squawk, registration
 * and route rules, and that AllOfMatcher tests the aircraft it is handed. Each test builds a
 * Filter and uses the matcher as the predicate of List.filter over a small fleet. It then compares
 * what remains, in fleet order, as ICAO hex codes or routes.
 */
package filter.matcher

import app.aircraft.Aircraft
import com.dorvenia.planefinder.data.filters.models.DestinationDescriptor
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.data.filters.models.FilterRegistrationRule
import com.dorvenia.planefinder.data.filters.models.FilterRouteRule
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRange
import com.dorvenia.planefinder.data.filters.models.FilterSquawkRule
import com.dorvenia.planefinder.data.filters.models.FilterStringValue
import com.dorvenia.planefinder.data.filters.models.FlightRoute
import filter.FilterStringMatchType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FilterMatcherTest {
    /**
     * Four aircraft picked so each rule splits them. The airlines are BAW at 30000, 5000 and 38000
     * ft, and EZY at 31000. The squawks are 7700, 1200, 2000 and 7600. Three registrations start
     * G-E and one is N123AB.
     */
    private val fleet = listOf(
        aircraft("400001", altitude = 30000, airline = "BAW", squawk = "7700", reg = "G-EUPA"),
        aircraft("400002", altitude = 5000, airline = "BAW", squawk = "1200", reg = "G-EUPB"),
        aircraft("400003", altitude = 31000, airline = "EZY", squawk = "2000", reg = "G-EZAA"),
        aircraft("400004", altitude = 38000, airline = "BAW", squawk = "7600", reg = "N123AB"),
    )

    /**
     * Only hex, altitude, airline, squawk and registration vary. The callsign is CS plus the hex,
     * and every other field is fixed.
     */
    private fun aircraft(hex: String, altitude: Long, airline: String, squawk: String, reg: String) = Aircraft(
        hex, 51.5, -0.1, "CS$hex", "", altitude, 90, 420, 0, 0, squawk, "", reg, "A320", airline, "", 1,
    )

    private fun matching(filter: Filter) = fleet.filter(FilterMatcher(filter)).map { it.icaoHex }

    @Test
    fun altitudeRangeAndAirlineMatchExactlyTheAircraftThatFit() {
        val filter = Filter(
            title = "High BA",
            altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 25000.0, maxValue = 35000.0))),
            airlineRule = FilterAirlineRule(listOf("BAW")),
        )
        // Only 400001 is both BAW and within 25000..35000. 400002 (5000) and 400004 (38000) fall
        // outside the band, and 400003 is EZY.
        assertEquals(listOf("400001"), matching(filter))
    }

    @Test
    fun aFilterWithoutRulesMatchesEveryAircraft() {
        // A Filter with only a title sets no rule, so the whole fleet comes back in its own order.
        assertEquals(fleet.map { it.icaoHex }, matching(Filter(title = "All")))
    }

    @Test
    fun squawkRangesMatchASingleCodeOrABand() {
        val single = Filter(squawkRule = FilterSquawkRule(listOf(FilterSquawkRange(minValue = 7700))))
        // A range with only a minimum matches that one code, so 7700 gives 400001 alone.
        assertEquals(listOf("400001"), matching(single))
        val band = Filter(squawkRule = FilterSquawkRule(listOf(FilterSquawkRange(minValue = 7500, maxValue = 7777))))
        // The band 7500..7777 takes 7700 and 7600 and leaves out 1200 and 2000.
        assertEquals(listOf("400001", "400004"), matching(band))
    }

    @Test
    fun registrationValuesMatchByTheirMatchType() {
        val beginsWith = FilterStringValue(value = "g-eu", matchType = FilterStringMatchType.BeginsWith)
        // BeginsWith ignores case here. The lower-case g-eu picks up G-EUPA and G-EUPB but not
        // G-EZAA or N123AB.
        assertEquals(listOf("400001", "400002"), matching(Filter(registrationRule = FilterRegistrationRule(listOf(beginsWith)))))
        val exact = FilterStringValue(value = "G-EU", matchType = FilterStringMatchType.Exact)
        // Exact needs the whole registration, so the bare prefix G-EU matches nothing.
        assertEquals(emptyList<String>(), matching(Filter(registrationRule = FilterRegistrationRule(listOf(exact)))))
    }

    @Test
    fun aRouteMatchesFlightsFromItsDepartureEndToItsArrivalEnd() {
        // Routes as the feed gives them: Northfield and Southbay are in XT, Torwick and Everdale in XE.
        val flights = listOf("NFD-TRW", "TRW-NFD", "NFD-SBY", "SBY-EVR").mapIndexed { i, route ->
            Aircraft("50000$i", 51.5, -0.1, "CS$i", "", 30000, 90, 420, 0, 0, "1200", route, "G-ABC$i", "A320", "BAW", "", 1)
        }
        // Domestic and International ends take no code, so code defaults to empty.
        fun end(type: DestinationType, code: String = "") = DestinationDescriptor(type, Direction.Both, code)
        fun matching(from: DestinationDescriptor, to: DestinationDescriptor) =
            flights.filter(FilterMatcher(Filter(routeRule = FilterRouteRule(listOf(FlightRoute(arrival = to, departure = from)))))).map { it.route }
        val northfield = end(DestinationType.IATA, "NFD")
        // From NFD to country XE leaves only NFD-TRW, because SBY, the other destination from NFD,
        // is in XT.
        assertEquals(listOf("NFD-TRW"), matching(northfield, end(DestinationType.Country, "XE")))
        assertEquals(listOf("TRW-NFD"), matching(end(DestinationType.Country, "XE"), northfield))
        // Domestic keeps only NFD-SBY, since both ends are in XT.
        assertEquals(listOf("NFD-SBY"), matching(northfield, end(DestinationType.Domestic)))
        assertEquals(listOf("NFD-SBY"), matching(end(DestinationType.Domestic), end(DestinationType.IATA, "SBY")))
        // International keeps NFD-TRW, which runs from XT to XE, and drops the domestic NFD-SBY.
        assertEquals(listOf("NFD-TRW"), matching(northfield, end(DestinationType.International)))
        // Only SBY-EVR arrives at EVR, and it crosses from XT to XE.
        assertEquals(listOf("SBY-EVR"), matching(end(DestinationType.International), end(DestinationType.IATA, "EVR")))
    }

    @Test
    fun bothMatchersTestTheAircraftTheyAreGiven() {
        // The third argument is fleet[1] (400002, at 5000 ft), yet the result keeps the three
        // aircraft above 20000 ft. So each call tests the aircraft passed in.
        val high = AllOfMatcher({ it.altitude > 20000 }, { true }, fleet[1])
        assertEquals(listOf("400001", "400003", "400004"), fleet.filter(high).map { it.icaoHex })
    }
}
