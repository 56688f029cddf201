package com.dorvenia.planefinder.api.models

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A country code and the coordinates of the location.
 */
@JsonClass(generateAdapter = true)
data class Location(
    @Json(name = "country_code")
    val countryCode: String?,
    val latitude: Double,
    val longitude: Double
) : Parcelable {
    /**
     * Describes the kinds of special objects contained in this Parcelable's marshaled
     * representation.
     */
    override fun describeContents(): Int = 0

    /**
     * Flatten this object in to a [Parcel].
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel: country code, then
        // latitude, then longitude. Reordering either side swaps or corrupts values.
        dest.run {
            // writeString accepts null, so a missing country code round-trips as null.
            writeString(countryCode)
            writeDouble(latitude)
            writeDouble(longitude)
        }
    }

    companion object {
        /**
         * Static field used to regenerate object, individually or as arrays.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Location> = LocationCreator()
    }

    /**
     * [CREATOR] is used to regenerate objects, individually or as arrays.
     */
    private class LocationCreator : Parcelable.Creator<Location> {
        /**
         * Create a new instance of the Parcelable class, instantiating it from the given Parcel
         * whose data had previously been written by Parcelable.writeToParcel().
         *
         * @param source The Parcel to read the object's data from.
         * @return Returns a new instance of the Parcelable class.
         */
        override fun createFromParcel(source: Parcel) = Location(
            countryCode = source.readString(),
            latitude = source.readDouble(),
            longitude = source.readDouble()
        )

        /**
         * Create a new array of the Parcelable class.
         *
         * @param size Size of the array.
         * @return Returns an array of the Parcelable class, with every entry initialized to null.
         */
        override fun newArray(size: Int): Array<Location?> = arrayOfNulls(size)
    }
}
