/*
 * Builds a Retrofit AircraftApi for the v3 endpoint and decodes its responses with a Moshi
 * instance that extends the shared application configuration. The companion moshi is created once
 * and is already set up when init passes it, with the logging client, into api. The nested
 * adapters map epoch seconds, airport and airline codes, and positional historic arrays onto model
 * types.
 */
package com.dorvenia.planefinder.api.services

import com.dorvenia.planefinder.PlaneFinderApplication
import com.dorvenia.planefinder.data.aircraft.AircraftPollPayload
import com.dorvenia.planefinder.data.aircraft.HistoricNextPosition
import app.http.ApiClients
import app.http.ApiEndpoints
import gk.AircraftApi
import airlines.Airline
import airlines.AirlineRepository
import app.airport.Airport
import app.airport.AirportRepository
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import com.squareup.moshi.FromJson
import com.squareup.moshi.Moshi
import com.squareup.moshi.ToJson
import java.time.Instant
import java.time.ZoneOffset
import java.time.ZonedDateTime

class JsonV3Api {


    val api: AircraftApi

    companion object {
        /**
         * Adding to a builder taken from the shared configuration keeps the adapters it already
         * has and appends these ones.
         */
        val moshi: Moshi = PlaneFinderApplication.sharedConfig.newBuilder().also {
            it.add(ZonedDateTimeAdapter())
            it.add(AirportIATAAdapter())
            it.add(AirlineICAOAdapter())
            it.add(HistoricAircraftAdapter())
            it.add(com.dorvenia.planefinder.api.models.SearchResultPayloadAdapterFactory())
        }.build()
    }

    init {
        api = Retrofit.Builder()
            .baseUrl(ApiEndpoints.url(ApiEndpoints.API_V3))
            .client(ApiClients.loggingClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
            .create(AircraftApi::class.java)
    }

    /**
     * Converts whole epoch seconds in both directions at offset UTC, so 60 reads as one minute
     * past the epoch, and writing drops any sub-second part.
     */
    class ZonedDateTimeAdapter {

        @FromJson
        fun fromJson(timeStamp: Long): ZonedDateTime =
            ZonedDateTime.ofInstant(
                Instant.ofEpochSecond(timeStamp),
                ZoneOffset.UTC,
            )

        @ToJson
        fun toJson(date: ZonedDateTime): Long = date.toEpochSecond()
    }

    class AirportIATAAdapter {
        @FromJson
        fun fromJson(a: String): Airport? {
            // A code the repository does not know yields null instead of failing the parse, and
            // writing emits the airport's IATA code.
            return AirportRepository.findAirport(a)?.airport
        }

        @ToJson
        fun toJson(a: Airport?): String? {
            return a?.iata
        }
    }

    class AirlineICAOAdapter {
        @FromJson
        fun fromJson(a: String): Airline? {
            return AirlineRepository.findAirline(a)
        }

        @ToJson
        fun toJson(a: Airline?): String? {
            return a?.icao
        }
    }

    /**
     * Moshi delivers untyped JSON numbers as Double, so each numeric slot is cast to Double and
     * then narrowed; an altitude of 35000.0 becomes 35000L. A null optional slot falls back to an
     * empty string or zero, while a null lat or lon throws.
     */
    class HistoricAircraftAdapter {
        // Historic positions arrive as a positional array rather than an object
        @FromJson
        fun fromJson(data: List<Any?>): AircraftPollPayload = AircraftPollPayload(
            adshex = data[0] as String,
            dataSource = (data[1] as Double).toLong(),
            planeType = data[2] as String? ?: "",
            reg = data[3] as String? ?: "",
            callsign = data[4] as String? ?: "",
            lat = data[5]!! as Double,
            lon = data[6]!! as Double,
            altitude = (data[7] as Double?)?.toLong() ?: 0L,
            heading = (data[8] as Double?)?.toLong() ?: 0L,
            speed = (data[9] as Double?)?.toLong() ?: 0L,
            posUpdateTime = (data[10] as Double?)?.toLong() ?: 0L,
            flightNumber = data[11] as String? ?: "",
            route = data[12] as String? ?: "",
            squawk = data[13] as String? ?: "",
            historicFlightId = data[14] as String?,
            airlineCode = data[15] as String? ?: "",
            aircraftClass = (data[16] as Double?)?.toInt() ?: 0,
            category = "",
            historicNextPosition = (data[17] as List<*>?)?.run {
                // Slot 17, when present, supplies a latitude, a longitude and a third value
                // narrowed to Long.
                HistoricNextPosition(
                    this[0] as Double,
                    this[1] as Double,
                    (this[2] as Double).toLong()
                )
            }
        )
    }
}
