/*
 * Rebuilds the daylight screen's navigation arguments from a Bundle. fromBundle checks that
 * "payload" is present, that its declared type can be stored in a bundle, and that it is non-null,
 * throwing on the first failure.
 */
package pl

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.dorvenia.planefinder.api.models.AirportPayload
import java.io.Serializable

/**
 * Navigation arguments of the airport daylight screen.
 */
internal data class AirportDaylightScreenArgs(
    val payload: AirportPayload,
) : NavArgs {
    override fun toString(): String =
        "AirportDaylightScreenKt\$AirportDaylightScreenArgs(payload=$payload)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AirportDaylightScreenArgs {
            // Set before any read so the bundle can resolve the payload's class when unmarshalling
            // it.
            bundle.classLoader = AirportDaylightScreenArgs::class.java.classLoader
            if (!bundle.containsKey("payload")) {
                throw IllegalArgumentException(
                    "Required argument \"payload\" is missing and does not have an android:defaultValue",
                )
            }
            // Tests the declared type, not the stored value, so every bundle gets the same result.
            if (!Parcelable::class.java.isAssignableFrom(AirportPayload::class.java) &&
                !Serializable::class.java.isAssignableFrom(AirportPayload::class.java)
            ) {
                throw UnsupportedOperationException(
                    AirportPayload::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            // A present key mapped to null throws here; a value of another type throws
            // ClassCastException.
            val payload = bundle.get("payload") as AirportPayload?
                ?: throw IllegalArgumentException(
                    "Argument \"payload\" is marked as non-null but was passed a null value.",
                )
            return AirportDaylightScreenArgs(payload)
        }
    }
}
