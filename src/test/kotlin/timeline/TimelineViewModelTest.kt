package timeline

import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.AircraftFlight.FlightStatus2
import com.dorvenia.planefinder.standin.StandInServer
import com.dorvenia.planefinder.ui.timeline.TimelineMode
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timeline of an aircraft, loaded from the stand-in server and grouped by date. */
@RunWith(RobolectricTestRunner::class)
class TimelineViewModelTest {
    private val server = StandInServer.startForApp()

    @After
    fun stop() {
        server.stop()
        System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
    }

    @Test
    fun aircraftTimelineListsItsFlightsByDateAndUnknownHexIsAnError() = runBlocking {
        val viewModel = TimelineViewModel()
        viewModel.fetchData(TimelineMode.ADSHEX, "4CA1F2")

        val state = viewModel.state.value
        assertFalse(state.loading)
        val timeline = state.data
        // Newest first: the next (scheduled) leg, the one in the air, yesterday's.
        assertEquals(listOf(FlightStatus2.Scheduled, FlightStatus2.Live, FlightStatus2.Landed), timeline.flights.map { it.status })
        assertEquals(timeline.flights[1], timeline.latestFlight)
        assertEquals(timeline.flights[0], timeline.nextFlight)
        val yesterday = timeline.flights[2].depDate
        // Each flight sits in its departure day's group (the live leg may share that day, by the airport's clock).
        assertTrue(timeline.flights[2] in timeline.dayGroups[yesterday]!!)
        assertEquals(timeline.flights.size, timeline.dayGroups.values.sumOf { it.size })
        assertTrue(timeline.dayGroups.keys.all { day -> timeline.dayGroups[day]!!.all { it.depDate == day } })

        viewModel.fetchData(TimelineMode.ADSHEX, "ZZZZZZ")
        assertEquals(404, viewModel.state.value.errorCode)
        assertTrue(viewModel.state.value.data.flights.isEmpty())
    }
}
