package app.chart2

import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import app.http.ApiEndpoints
import com.dorvenia.planefinder.api.models.FlightPathConverter
import com.dorvenia.planefinder.standin.StandInServer
import el.FlightPlaybackQuery
import el.FlightPlaybackRequest
import flightpath.FlightPaths
import hk.FetchResult
import hk.fetchFlight
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The altitude/speed chart of a flight the stand-in server serves gets one point per step of its path. */
@RunWith(RobolectricTestRunner::class)
class AltitudeSpeedChartDataLoaderTest {
    // The chart state is written outside a composition: let Compose's apply notification run before the next test.
    @After
    fun drainMainLooper() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun flightPathBecomesAltitudeAndSpeedFractionsOfRoundedMaxima() = runBlocking {
        val server = StandInServer.startForApp()
        val found = try {
            fetchFlight(FlightPlaybackQuery("flt-4ca1f3"), FlightPlaybackRequest("flt-4ca1f3", null))
        } finally {
            server.stop()
            System.clearProperty(ApiEndpoints.SERVER_PROPERTY)
        }
        val payload = (found as FetchResult.SuccessResult).data

        val chartData = mutableStateOf<ChartData?>(null)
        AltitudeSpeedChartDataLoader(FlightPaths.fromApiPoints(FlightPathConverter.convert(payload.path!!)), chartData).load()

        val data = chartData.value!!
        // The flight cruises at 36,000 ft and 460 kt: maxima round up to 45,000 ft and 550 kt.
        assertEquals(45000.0, data.maxAltitude, 0.0)
        assertEquals(550.0, data.maxSpeed, 0.0)
        assertEquals(61, data.points.size)
        assertEquals(0.8, data.altitudePoints.first().y, 1e-9)
        assertEquals(460.0 / 550.0, data.speedPoints.last().y, 1e-9)
        assertEquals(payload.path!!.last()[5], data.points.last().timestamp, 0.0)
    }

    @Test
    fun noPathLeavesTheChartEmpty() = runBlocking {
        val chartData = mutableStateOf<ChartData?>(null)
        AltitudeSpeedChartDataLoader(null, chartData).load()
        assertNull(chartData.value)
    }
}
