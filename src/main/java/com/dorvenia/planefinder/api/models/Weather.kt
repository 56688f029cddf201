/*
 * Holds one weather observation decoded from snake_case JSON keys such as temp_c and
 * wind_speed_kt, and turns its status string into an icon drawable and a localized label. It also
 * implements Parcelable by hand. writeToParcel emits the fields in declaration order, and the
 * Parcel constructor reads them back in that same order, so the two must always change together.
 * Nullable numbers and lists carry a leading int flag so that null survives the round trip, while
 * the two strings rely on Parcel's own null handling.
 */
package com.dorvenia.planefinder.api.models

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.dorvenia.planefinder.R
import kotlin.collections.firstOrNull
import kotlin.text.contains
import kotlinx.parcelize.parcelableCreator
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Weather
    (
    val ts: Long,
    @Json(name = "temp_c") val tempC: Double?,
    @Json(name = "dewpoint_c") val dewpointC: Double?,
    @Json(name = "visibility_statute_mi") val visibilityStatuteMi: Double?,
    @Json(name = "altim_in_hPa") val altimInHPa: Double?,
    @Json(name = "wind_dir_degrees") val windDirDegrees: Double?,
    @Json(name = "wind_speed_kt") val windSpeedKt: Double?,
    @Json(name = "wind_gust_kt") val windGustKt: Double?,
    val status: String?,
    @Json(name = "flight_category") val flightCategory: String?,
    @Json(name = "sky_condition") val skyCondition: List<SkyCondition>?,
    @Json(name = "raw_reports") val rawReports: List<RawReport>?
):Parcelable {
    // Mirrors writeToParcel step for step: a flag of 0 means null, and anything else means a value
    // follows. Each list then reads its element count and rebuilds that many elements through the
    // element type's Parcelable creator. Reading one field out of order would shift every later
    // value.
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        if (parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<SkyCondition>().createFromParcel(parcel) },
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { parcelableCreator<RawReport>().createFromParcel(parcel) }
    )

    // Timestamp of the selected raw report, or the weather's own timestamp when there is none
    val latestTs: Long
        get() = rawReports?.firstOrNull()?.ts ?: ts

    // Expects a condition plus a -day or -night suffix, so "rain-night" picks weather_rain_night.
    // A null status, or any unlisted value such as an unsuffixed "rain", falls back to the
    // clear-day icon.
    val weatherIconRes: Int
        get() {
            return when (status) {

                "clear-day" -> R.drawable.weather_clear_day
                "clear-night" -> R.drawable.weather_clear_night

                "cloudy-day" -> R.drawable.weather_cloudy_day
                "cloudy-night" -> R.drawable.weather_cloudy_night

                "overcast-day" -> R.drawable.weather_overcast_day
                "overcast-night" -> R.drawable.weather_overcast_night

                "thunderstorm-day" -> R.drawable.weather_thunderstorm_day
                "thunderstorm-night" -> R.drawable.weather_thunderstorm_night

                "snow-day" -> R.drawable.weather_snow_day
                "snow-night" -> R.drawable.weather_snow_night

                "hail-day" -> R.drawable.weather_hail_day
                "hail-night" -> R.drawable.weather_hail_night

                "drizzle-day" -> R.drawable.weather_drizzle_day
                "drizzle-night" -> R.drawable.weather_drizzle_night

                "rain-day" -> R.drawable.weather_rain_day
                "rain-night" -> R.drawable.weather_rain_night

                "fog-day" -> R.drawable.weather_fog_day
                "fog-night" -> R.drawable.weather_fog_night

                "wind-day" -> R.drawable.weather_wind_day
                "wind-night" -> R.drawable.weather_wind_night

                "haze-day" -> R.drawable.weather_haze_day
                "haze-night" -> R.drawable.weather_haze_night

                else -> R.drawable.weather_clear_day
            }
        }

    // Statute miles converted to metres
    val visibilityMeters: Double?
        @Suppress("MagicNumber")
        get() = visibilityStatuteMi?.let { it * 1609.34 }

    // A null status gives the n_a string. Otherwise each check looks for its keyword anywhere in
    // the status, case-sensitively, and the first hit wins. So "thunderstorm-day" yields
    // weather_thunderstorms, and a status with no known keyword, such as "sleet-day", also ends at
    // n_a.
    fun getLocalizedStatus(context: Context): String {
        return when (status) {
            null -> context.getString(R.string.n_a)
            else -> context.getString(when {
                status.contains("clear", false) -> R.string.weather_clear
                status.contains("cloudy", false) -> R.string.weather_cloudy
                status.contains("overcast", false) -> R.string.weather_overcast
                status.contains("thunderstorm", false) -> R.string.weather_thunderstorms
                status.contains("snow", false) -> R.string.weather_snow
                status.contains("hail", false) -> R.string.weather_hail
                status.contains("drizzle", false) -> R.string.weather_drizzle
                status.contains("rain", false) -> R.string.weather_rain
                status.contains("misty", false) -> R.string.weather_misty
                // This check must stay above the plain "fog" test at the end, because any status
                // containing "foggy" also contains "fog"; moving that test up would make
                // "foggy-day" yield weather_fog.
                status.contains("foggy", false) -> R.string.weather_foggy
                status.contains("wind", false) -> R.string.weather_windy
                status.contains("haze", false) -> R.string.weather_haze
                status.contains("fog", false) -> R.string.weather_fog
                else -> R.string.n_a
            })
        }
    }

    // Returns 0 because no field written here is a file descriptor.
    override fun describeContents(): Int {
        return 0
    }

    // The write order here is the read order in the Parcel constructor, so adding, removing or
    // reordering a field means editing both.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(ts)

        // Each nullable Double is written as a presence flag: 0 alone for null, or 1 followed by
        // the value. For example, tempC = 12.5 writes 1 then 12.5.
        tempC.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        dewpointC.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        visibilityStatuteMi.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        altimInHPa.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        windDirDegrees.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        windSpeedKt.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        windGustKt.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeDouble(it)
            }
        }

        // Parcel.writeString accepts null itself, so the strings need no flag, and readString in
        // the constructor returns null for them.
        parcel.writeString(status)

        parcel.writeString(flightCategory)

        // Lists write a presence flag, then the element count, then each element in turn. Two sky
        // conditions write 1, 2 and two element blocks, while an empty list writes 1 and 0, so it
        // comes back empty rather than null.
        skyCondition.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (p in it) {
                    p.writeToParcel(parcel, flags)
                }
            }
        }

        rawReports.let {
            if (it == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(it.size)
                for (p in it) {
                    p.writeToParcel(parcel, flags)
                }
            }
        }
    }

    // Naming the companion CREATOR exposes it as the static CREATOR field that Android's
    // Parcelable contract looks up; createFromParcel delegates to the Parcel constructor.
    companion object CREATOR : Parcelable.Creator<Weather> {
        override fun createFromParcel(parcel: Parcel): Weather {
            return Weather(parcel)
        }

        /**
         * Returns an array of the requested size filled with nulls, as Parcelable.Creator.newArray
         * expects.
         */
        override fun newArray(size: Int): Array<Weather?> {
            return arrayOfNulls(size)
        }
    }
}
