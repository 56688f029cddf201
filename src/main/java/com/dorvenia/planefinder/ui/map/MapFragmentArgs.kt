package com.dorvenia.planefinder.ui.map

import android.os.Bundle
import androidx.navigation.NavArgs

/** MapFragment reads its arguments under this name too. */
typealias NavArguments = MapFragmentArgs

/**
 * The map's navigation arguments. Deep links name some of them differently (flight, airport, hex,
 * number); those names are read when the argument's own key is absent, as MapFragment's
 * clearArgumentKeys pairs them.
 */
data class MapFragmentArgs(
    val name: String? = null,
    val callsign: String? = null,
    val airportCode: String? = null,
    val adshex: String? = null,
    val flightNumber: String? = null,
    val myFlightId: String? = null,
    val actionName: String? = null,
    val searchQuery: String? = null,
    val latLonZoom: String? = null,
    val playbackModeTimestamp: String? = null,
    val myFlightDeparture: String? = null,
    val myFlightNumber: String? = null
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("name", name)
        putString("callsign", callsign)
        putString("airportCode", airportCode)
        putString("adshex", adshex)
        putString("flightNumber", flightNumber)
        putString("myFlightId", myFlightId)
        putString("actionName", actionName)
        putString("searchQuery", searchQuery)
        putString("latLonZoom", latLonZoom)
        putString("playbackModeTimestamp", playbackModeTimestamp)
        putString("myFlightDeparture", myFlightDeparture)
        putString("myFlightNumber", myFlightNumber)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MapFragmentArgs {
            bundle.classLoader = MapFragmentArgs::class.java.classLoader
            fun read(key: String, deepLinkKey: String? = null): String? =
                bundle.getString(key) ?: deepLinkKey?.let { bundle.getString(it) }
            return MapFragmentArgs(
                name = read("name"),
                callsign = read("callsign", "flight"),
                airportCode = read("airportCode", "airport"),
                adshex = read("adshex", "hex"),
                flightNumber = read("flightNumber", "number"),
                myFlightId = read("myFlightId"),
                actionName = read("actionName"),
                searchQuery = read("searchQuery"),
                latLonZoom = read("latLonZoom"),
                playbackModeTimestamp = read("playbackModeTimestamp"),
                myFlightDeparture = read("myFlightDeparture"),
                myFlightNumber = read("myFlightNumber")
            )
        }
    }
}

/** The map's arguments under the name the aircraft updates observer reads them by. */
typealias PolylineSpan = MapFragmentArgs

/**
 * A shared My Flight the map was opened for: its id, flight number and scheduled departure
 * (epoch seconds), as its share link carries them (share/myflight/{id}/{number}/{departure}). The number has
 * its own key, so the map's flight number deep link does not take it for a live flight to select.
 */
val MapFragmentArgs.selection: String? get() = myFlightId
val MapFragmentArgs.registration: String? get() = myFlightNumber
val MapFragmentArgs.timestamp: String? get() = myFlightDeparture
