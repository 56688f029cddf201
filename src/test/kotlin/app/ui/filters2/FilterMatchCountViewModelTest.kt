package app.ui.filters2

import android.os.Looper
import app.http.ApiEndpoints
import com.dorvenia.planefinder.data.filters.models.Filter
import com.dorvenia.planefinder.data.filters.models.FilterAirlineRule
import com.dorvenia.planefinder.data.filters.models.FilterAltitudeRule
import com.dorvenia.planefinder.data.filters.models.FilterRangeValue
import com.dorvenia.planefinder.standin.StandInServer
import filter.matcher.matcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** The filters list's live match count: each filter against the stand-in server's aircraft feed. */
@RunWith(RobolectricTestRunner::class)
class FilterMatchCountViewModelTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun eachFilterCountsTheLiveAircraftItMatches() {
        // The feed is fetched once the shared cache is two minutes old; the device has been up for longer.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(3))
        val viewModel = FilterMatchCountViewModel()
        val deadline = System.currentTimeMillis() + 10_000
        while (viewModel.allAircraft.value.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val aircraft = viewModel.allAircraft.value
        fun count(filter: Filter) = aircraft.count(filter.matcher())

        // The stand-in flies two SMP aircraft (34,000 and 36,000 ft), two EXA ones, a glider and Santa's sleigh.
        val highSample = Filter(airlineRule = FilterAirlineRule(listOf("SMP")),
            altitudeRule = FilterAltitudeRule(listOf(FilterRangeValue(minValue = 35_000.0, maxValue = 40_000.0))))
        assertEquals(1, count(highSample))
        assertEquals(2, count(Filter(airlineRule = FilterAirlineRule(listOf("EXA")))))
        assertEquals(6, count(Filter()))
    }
}
