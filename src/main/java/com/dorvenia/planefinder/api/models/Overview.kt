/*
 * Describes an airport that is read from JSON through Moshi and passed between Android components
 * as a Parcelable. Two derived properties turn timeZoneData into an ICU TimeZone or a java.time
 * ZoneOffset, preferring the zone name over the raw offset. Parceling is written by hand, so
 * writeToParcel and ParcelCreator must handle fields in the same order.
 */
package com.dorvenia.planefinder.api.models

import android.icu.util.TimeZone
import android.os.Parcel
import android.os.Parcelable
import com.dorvenia.planefinder.utils.UnitFormatUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.Instant
import java.time.ZoneId
import java.time.ZoneOffset
import kotlinx.parcelize.parcelableCreator

@JsonClass(generateAdapter = true)
data class Overview(
    @Json(name = "timezone") val timeZoneData: TimezoneData?,
    val icao: String?,
    val iata: String?,
    val city: String?,
    @Json(name = "iso_code") val isoCode: String?,
    @Json(name = "airport_name") val airportName: String?,
    val elevation: Double?,
) : Parcelable {
    /**
     * Null when timeZoneData is null or has neither a name nor an offset. A name wins even if an
     * offset is also present.
     */
    val timeZone: TimeZone?
        get() {
            val update = timeZoneData ?: return null

            update.name?.let {
                return TimeZone.getTimeZone(it)
            }

            update.offset?.let {
                return UnitFormatUtils.timeZoneForOffset(it.toLong())
            }
            
            return null
        }
        
    /**
     * Computed fresh from the current instant on each read, so for a named zone the result changes
     * across daylight-saving switches. ZoneId.of throws for an unknown name. The offset is taken
     * as seconds, so 3600 gives +01:00, and values beyond ±64800 throw.
     */
    val utcOffset : ZoneOffset?
        get() {
            val update = timeZoneData ?: return null

            update.name?.let {
                return ZoneId.of(it).rules.getOffset(Instant.now())
            }

            update.offset?.let {
                return ZoneOffset.ofTotalSeconds(it.toLong().toInt())
            }

            return null
        }

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable non-string field gets a 0 or 1 presence flag before its data.
        // createFromParcel reads the flag first to know whether data follows.
        if (timeZoneData == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            timeZoneData.writeToParcel(parcel, flags)
        }
        // writeString accepts null, so the string fields need no flag.
        parcel.writeString(icao)
        parcel.writeString(iata)
        parcel.writeString(city)
        parcel.writeString(isoCode)
        parcel.writeString(airportName)
        if (elevation == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(elevation)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Overview> = ParcelCreator()
    }

    class ParcelCreator: Parcelable.Creator<Overview> {
        override fun createFromParcel(parcel: Parcel): Overview {
            // The arguments are positional and must follow the constructor order, which is also
            // the write order in writeToParcel.
            return Overview(
                if (parcel.readInt() == 0) null else parcelableCreator<TimezoneData>().createFromParcel(parcel),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<out Overview?> {
            return arrayOfNulls(size)
        }

    }
}
