package com.dorvenia.planefinder.ui.map

import android.app.Application
import android.os.Bundle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapFragmentArgsTest {

    @Test
    fun deepLinkNamesFillTheMapArgumentsAndOwnKeysWin() {
        // A deep link such as .../map?flight=BAW12&hex=4CA123&airport=EGLL&number=BA12 arrives as these keys.
        val deepLink = Bundle().apply {
            putString("flight", "BAW12")
            putString("hex", "4CA123")
            putString("airport", "EGLL")
            putString("number", "BA12")
            putString("adshex", "406ABC")
            putString("latLonZoom", "51.47,-0.45,9")
        }

        val args = MapFragmentArgs.fromBundle(deepLink)

        assertEquals("BAW12", args.callsign)
        assertEquals("EGLL", args.airportCode)
        assertEquals("BA12", args.flightNumber)
        // The argument's own key is read before its deep-link name.
        assertEquals("406ABC", args.adshex)
        assertEquals("51.47,-0.45,9", args.latLonZoom)
        // What the map hands on (toBundle) reads back the same.
        assertEquals(args, MapFragmentArgs.fromBundle(args.toBundle()))
    }
}
