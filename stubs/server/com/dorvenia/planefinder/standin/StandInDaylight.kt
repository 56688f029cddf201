package com.dorvenia.planefinder.standin

// Stand-in for the server's daylight times: sunrise and sunset computed from an airport's position
// and each date (NOAA solar equations), for the days around a given instant.

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZoneOffset
import kotlin.math.PI
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.tan

object StandInDaylight {
    /** Sunrise and sunset (epoch seconds, UTC) for [date] at [lat]/[lon]; at polar day or night they meet at noon or span the day. */
    fun sunriseSunset(lat: Double, lon: Double, date: LocalDate): Pair<Long, Long> {
        val g = 2 * PI / 365 * (date.dayOfYear - 1)
        val eqTime = 229.18 * (0.000075 + 0.001868 * cos(g) - 0.032077 * sin(g) - 0.014615 * cos(2 * g) - 0.040849 * sin(2 * g))
        val decl = 0.006918 - 0.399912 * cos(g) + 0.070257 * sin(g) - 0.006758 * cos(2 * g) + 0.000907 * sin(2 * g) -
            0.002697 * cos(3 * g) + 0.00148 * sin(3 * g)
        val phi = Math.toRadians(lat)
        val arg = cos(Math.toRadians(90.833)) / (cos(phi) * cos(decl)) - tan(phi) * tan(decl)
        val ha = Math.toDegrees(acos(arg.coerceIn(-1.0, 1.0)))
        val midnight = date.atStartOfDay(ZoneOffset.UTC).toEpochSecond()
        val rise = 720 - 4 * (lon + ha) - eqTime
        val set = 720 - 4 * (lon - ha) - eqTime
        return (midnight + (rise * 60).toLong()) to (midnight + (set * 60).toLong())
    }

    /** Days from [days] after to [days] before the local date of [now], newest first, as the daylight_times JSON list. */
    fun daylightTimes(lat: Double, lon: Double, tzName: String, now: Long, days: Int = 3): List<Map<String, Long>> {
        val zone = ZoneId.of(tzName)
        val today = Instant.ofEpochSecond(now).atZone(zone).toLocalDate()
        return (days downTo -days).map { offset ->
            val date = today.plusDays(offset.toLong())
            val (rise, set) = sunriseSunset(lat, lon, date)
            mapOf("ts" to date.atStartOfDay(zone).toEpochSecond(), "sunrise" to rise, "sunset" to set)
        }
    }
}
