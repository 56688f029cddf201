/*
 * Builds the aircraft from the playback payload, via a historic flight. createOptions draws a flat
 * icon turned to the playback heading when sfpInfo has one, otherwise to the aircraft's own
 * heading. updateLabel creates a top-aligned label captioned with label2, then asks for the
 * airline logo, which LabelTextUpdater puts on the label when it arrives.
 */
package app.map5

import airlines.Airline
import com.google.android.gms.maps.model.MarkerOptions
import app.maplabel.LabelInfo
import com.dorvenia.planefinder.api.models.SFPPayload
import com.dorvenia.planefinder.ui.sfp.SingleFlightPlaybackViewModel

/**
 * Aircraft marker used for single flight playback.
 */
class SfpMarker(data: SFPPayload) : AircraftMarker(
    data
        .toHistoricFlight("")
        .toAircraft()
) {

    var sfpInfo: SingleFlightPlaybackViewModel.PlaybackState? = null

    /**
     * Takes the first non-empty value of flight number, callsign and registration. It is computed
     * once, at construction.
     */
    val label2 =
        aircraft.flightNumber.ifEmpty {
            aircraft.callsign.ifEmpty {
                aircraft.reg
            }
        }

    override fun createOptions(): MarkerOptions {

        val bitmapDescriptor = createBitmapDescriptor()

        return MarkerOptions().apply {

            position(aircraft.position)
            icon(bitmapDescriptor)
            anchor(0.5f, 0.5f)


            flat(true)

            rotation(sfpInfo?.heading?.toFloat() ?: aircraft.heading.toFloat())
        }

    }

    override fun updateLabel() {

        // Unlike AirportMarker, this ignores labelEnabled and builds the label only once; later
        // calls change nothing.
        if (label == null) {

            label =
                LabelInfo(
                    this,
                    align = LabelInfo.LabelAlignment.TOP,
                    text = label2
                )

            // Load the airline logo, passing a callback that puts it on the label
            updateLabelText(
                operator = aircraft.airlineCode,
                shape = Airline.LogoShape.STANDARD,
                callback = LabelTextUpdater(
                    marker = this,
                )
            )
        }
    }
}
