/*
 * Parses Overview with a plain Moshi and checks the time zone and UTC offset it derives. It then
 * writes an Overview to a Parcel and reads it back through CREATOR. Runs under a bare Application,
 * so the app's own onCreate is not part of these tests.
 */
package com.dorvenia.planefinder.api.models

import android.app.Application
import android.os.Parcel
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * An airport's overview as the airport details answer sends it: its time zone comes from the zone
 * name before the numeric offset, and it survives being parcelled between screens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OverviewTest {
    private val adapter = Moshi.Builder().build().adapter(Overview::class.java)

    @Test
    fun zoneNameWinsOverOffsetAndOffsetIsTheFallback() {
        // The offset 0 is ignored here. The named zone Asia/Tokyo gives a utcOffset of 9 × 3600 =
        // 32400 seconds.
        val named = adapter.fromJson(
            """{"timezone":{"offset":0,"name":"Asia/Tokyo"},"iata":"HND","city":"Tokyo","elevation":6.0}"""
        )!!
        assertEquals("Asia/Tokyo", named.timeZone!!.id)
        assertEquals(9 * 3600, named.utcOffset!!.totalSeconds)

        // With no name, the offset of -18000 seconds builds the zone. TimeZone.rawOffset is in
        // milliseconds, so it reads -18000000.
        val offsetOnly = adapter.fromJson("""{"timezone":{"offset":-18000},"iata":"JFK"}""")!!
        assertEquals(-18000, offsetOnly.utcOffset!!.totalSeconds)
        assertEquals(-18000 * 1000, offsetOnly.timeZone!!.rawOffset)

        assertEquals(null, adapter.fromJson("""{"iata":"XXX"}""")!!.timeZone)
    }

    @Test
    fun parcelRoundTripKeepsEveryField() {
        val overview = adapter.fromJson(
            """{"timezone":{"offset":3600,"name":"Europe/Oslo","code":"CET"},"icao":"ENGM","iata":"OSL",
               "city":"Oslo","iso_code":"NO","airport_name":"Gardermoen","elevation":681.0}"""
        )!!
        val parcel = Parcel.obtain()
        overview.writeToParcel(parcel, 0)
        // The position is rewound to the start before reading, because createFromParcel reads from
        // the current position, which is past the written data.
        parcel.setDataPosition(0)
        assertEquals(overview, Overview.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
